package com.aspose.page.internal.encoding2;


/**
 * Code page 1145, encoded by the JDK charset of that code page.
 */
public class CodePage1145 extends CodePageDataEncoding {
    public CodePage1145() {
        super(1145);
    }
}
