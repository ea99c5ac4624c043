package com.aspose.page.internal.encoding2;


/**
 * Code page 1255, encoded by the JDK charset of that code page.
 */
public class CodePage1255 extends CodePageDataEncoding {
    public CodePage1255() {
        super(1255);
    }
}
