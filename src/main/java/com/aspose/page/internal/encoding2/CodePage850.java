package com.aspose.page.internal.encoding2;


/**
 * Code page 850, encoded by the JDK charset of that code page.
 */
public class CodePage850 extends CodePageDataEncoding {
    public CodePage850() {
        super(850);
    }
}
