package com.aspose.page.internal.encoding2;


/**
 * Code page 20420, encoded by the JDK charset of that code page.
 */
public class CodePage20420 extends CodePageDataEncoding {
    public CodePage20420() {
        super(20420);
    }
}
