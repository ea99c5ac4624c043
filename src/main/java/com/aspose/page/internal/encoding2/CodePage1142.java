package com.aspose.page.internal.encoding2;


/**
 * Code page 1142, encoded by the JDK charset of that code page.
 */
public class CodePage1142 extends CodePageDataEncoding {
    public CodePage1142() {
        super(1142);
    }
}
