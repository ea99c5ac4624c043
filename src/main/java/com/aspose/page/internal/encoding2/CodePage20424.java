package com.aspose.page.internal.encoding2;


/**
 * Code page 20424, encoded by the JDK charset of that code page.
 */
public class CodePage20424 extends CodePageDataEncoding {
    public CodePage20424() {
        super(20424);
    }
}
