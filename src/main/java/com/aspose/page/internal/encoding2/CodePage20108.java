package com.aspose.page.internal.encoding2;


/**
 * Code page 20108, encoded by the JDK charset of that code page.
 */
public class CodePage20108 extends CodePageDataEncoding {
    public CodePage20108() {
        super(20108);
    }
}
