package com.aspose.page.internal.encoding2;


/**
 * Code page 1149, encoded by the JDK charset of that code page.
 */
public class CodePage1149 extends CodePageDataEncoding {
    public CodePage1149() {
        super(1149);
    }
}
