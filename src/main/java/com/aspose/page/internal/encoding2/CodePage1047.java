package com.aspose.page.internal.encoding2;


/**
 * Code page 1047, encoded by the JDK charset of that code page.
 */
public class CodePage1047 extends CodePageDataEncoding {
    public CodePage1047() {
        super(1047);
    }
}
