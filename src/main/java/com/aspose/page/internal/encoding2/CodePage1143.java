package com.aspose.page.internal.encoding2;


/**
 * Code page 1143, encoded by the JDK charset of that code page.
 */
public class CodePage1143 extends CodePageDataEncoding {
    public CodePage1143() {
        super(1143);
    }
}
