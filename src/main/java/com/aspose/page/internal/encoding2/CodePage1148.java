package com.aspose.page.internal.encoding2;


/**
 * Code page 1148, encoded by the JDK charset of that code page.
 */
public class CodePage1148 extends CodePageDataEncoding {
    public CodePage1148() {
        super(1148);
    }
}
