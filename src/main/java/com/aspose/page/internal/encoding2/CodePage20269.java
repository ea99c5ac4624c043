package com.aspose.page.internal.encoding2;


/**
 * Code page 20269, encoded by the JDK charset of that code page.
 */
public class CodePage20269 extends CodePageDataEncoding {
    public CodePage20269() {
        super(20269);
    }
}
