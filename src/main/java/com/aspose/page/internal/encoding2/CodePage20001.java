package com.aspose.page.internal.encoding2;


/**
 * Code page 20001, encoded by the JDK charset of that code page.
 */
public class CodePage20001 extends CodePageDataEncoding {
    public CodePage20001() {
        super(20001);
    }
}
