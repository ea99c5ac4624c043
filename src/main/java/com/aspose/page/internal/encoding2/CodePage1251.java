package com.aspose.page.internal.encoding2;


/**
 * Code page 1251, encoded by the JDK charset of that code page.
 */
public class CodePage1251 extends CodePageDataEncoding {
    public CodePage1251() {
        super(1251);
    }
}
