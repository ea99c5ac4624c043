package com.aspose.page.internal.encoding2;


/**
 * Code page 20261, encoded by the JDK charset of that code page.
 */
public class CodePage20261 extends CodePageDataEncoding {
    public CodePage20261() {
        super(20261);
    }
}
