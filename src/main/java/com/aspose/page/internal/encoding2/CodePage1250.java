package com.aspose.page.internal.encoding2;


/**
 * Code page 1250, encoded by the JDK charset of that code page.
 */
public class CodePage1250 extends CodePageDataEncoding {
    public CodePage1250() {
        super(1250);
    }
}
