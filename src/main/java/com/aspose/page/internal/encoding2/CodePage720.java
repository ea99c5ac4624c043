package com.aspose.page.internal.encoding2;


/**
 * Code page 720, encoded by the JDK charset of that code page.
 */
public class CodePage720 extends CodePageDataEncoding {
    public CodePage720() {
        super(720);
    }
}
