package com.aspose.page.internal.encoding2;


/**
 * Code page 1258, encoded by the JDK charset of that code page.
 */
public class CodePage1258 extends CodePageDataEncoding {
    public CodePage1258() {
        super(1258);
    }
}
