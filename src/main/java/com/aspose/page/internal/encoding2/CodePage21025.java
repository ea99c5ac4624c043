package com.aspose.page.internal.encoding2;


/**
 * Code page 21025, encoded by the JDK charset of that code page.
 */
public class CodePage21025 extends CodePageDataEncoding {
    public CodePage21025() {
        super(21025);
    }
}
