package com.aspose.page.internal.encoding2;


/**
 * Code page 20003, encoded by the JDK charset of that code page.
 */
public class CodePage20003 extends CodePageDataEncoding {
    public CodePage20003() {
        super(20003);
    }
}
