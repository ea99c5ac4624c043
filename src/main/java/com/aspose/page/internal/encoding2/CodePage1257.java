package com.aspose.page.internal.encoding2;


/**
 * Code page 1257, encoded by the JDK charset of that code page.
 */
public class CodePage1257 extends CodePageDataEncoding {
    public CodePage1257() {
        super(1257);
    }
}
