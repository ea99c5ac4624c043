package com.aspose.page.internal.encoding2;


/**
 * Code page 1252, encoded by the JDK charset of that code page.
 */
public class CodePage1252 extends CodePageDataEncoding {
    public CodePage1252() {
        super(1252);
    }
}
