package com.aspose.page.internal.encoding2;


/**
 * Code page 50220, encoded by the JDK charset of that code page.
 */
public class CodePage50220 extends CodePageDataEncoding {
    public CodePage50220() {
        super(50220);
    }
}
