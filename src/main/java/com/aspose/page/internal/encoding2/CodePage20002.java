package com.aspose.page.internal.encoding2;


/**
 * Code page 20002, encoded by the JDK charset of that code page.
 */
public class CodePage20002 extends CodePageDataEncoding {
    public CodePage20002() {
        super(20002);
    }
}
