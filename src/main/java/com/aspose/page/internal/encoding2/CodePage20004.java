package com.aspose.page.internal.encoding2;


/**
 * Code page 20004, encoded by the JDK charset of that code page.
 */
public class CodePage20004 extends CodePageDataEncoding {
    public CodePage20004() {
        super(20004);
    }
}
