package com.aspose.page.internal.encoding2;


/**
 * Code page 20280, encoded by the JDK charset of that code page.
 */
public class CodePage20280 extends CodePageDataEncoding {
    public CodePage20280() {
        super(20280);
    }
}
