package com.aspose.page.internal.encoding2;


/**
 * Code page 1026, encoded by the JDK charset of that code page.
 */
public class CodePage1026 extends CodePageDataEncoding {
    public CodePage1026() {
        super(1026);
    }
}
