package com.aspose.page.internal.encoding2;


/**
 * Code page 1146, encoded by the JDK charset of that code page.
 */
public class CodePage1146 extends CodePageDataEncoding {
    public CodePage1146() {
        super(1146);
    }
}
