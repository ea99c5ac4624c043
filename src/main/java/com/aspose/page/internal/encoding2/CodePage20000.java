package com.aspose.page.internal.encoding2;


/**
 * Code page 20000, encoded by the JDK charset of that code page.
 */
public class CodePage20000 extends CodePageDataEncoding {
    public CodePage20000() {
        super(20000);
    }
}
