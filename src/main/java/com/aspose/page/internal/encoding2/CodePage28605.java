package com.aspose.page.internal.encoding2;


/**
 * Code page 28605, encoded by the JDK charset of that code page.
 */
public class CodePage28605 extends CodePageDataEncoding {
    public CodePage28605() {
        super(28605);
    }
}
