package com.aspose.page.internal.encoding2;


/**
 * Code page 28598, encoded by the JDK charset of that code page.
 */
public class CodePage28598 extends CodePageDataEncoding {
    public CodePage28598() {
        super(28598);
    }
}
