package com.aspose.page.internal.encoding2;


/**
 * Code page 1256, encoded by the JDK charset of that code page.
 */
public class CodePage1256 extends CodePageDataEncoding {
    public CodePage1256() {
        super(1256);
    }
}
