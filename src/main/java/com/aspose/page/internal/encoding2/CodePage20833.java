package com.aspose.page.internal.encoding2;


/**
 * Code page 20833, encoded by the JDK charset of that code page.
 */
public class CodePage20833 extends CodePageDataEncoding {
    public CodePage20833() {
        super(20833);
    }
}
