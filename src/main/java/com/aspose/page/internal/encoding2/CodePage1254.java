package com.aspose.page.internal.encoding2;


/**
 * Code page 1254, encoded by the JDK charset of that code page.
 */
public class CodePage1254 extends CodePageDataEncoding {
    public CodePage1254() {
        super(1254);
    }
}
