package com.aspose.page.internal.encoding2;


/**
 * Code page 1141, encoded by the JDK charset of that code page.
 */
public class CodePage1141 extends CodePageDataEncoding {
    public CodePage1141() {
        super(1141);
    }
}
