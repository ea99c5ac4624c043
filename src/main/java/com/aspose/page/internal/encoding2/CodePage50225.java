package com.aspose.page.internal.encoding2;


/**
 * Code page 50225, encoded by the JDK charset of that code page.
 */
public class CodePage50225 extends CodePageDataEncoding {
    public CodePage50225() {
        super(50225);
    }
}
