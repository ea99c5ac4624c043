package com.aspose.page.internal.encoding2;


/**
 * Code page 20005, encoded by the JDK charset of that code page.
 */
public class CodePage20005 extends CodePageDataEncoding {
    public CodePage20005() {
        super(20005);
    }
}
