package com.aspose.page.internal.encoding2;


/**
 * Code page 1147, encoded by the JDK charset of that code page.
 */
public class CodePage1147 extends CodePageDataEncoding {
    public CodePage1147() {
        super(1147);
    }
}
