package com.aspose.page.internal.encoding2;


/**
 * Code page 20107, encoded by the JDK charset of that code page.
 */
public class CodePage20107 extends CodePageDataEncoding {
    public CodePage20107() {
        super(20107);
    }
}
