package com.aspose.page.internal.encoding2;


/**
 * Code page 858, encoded by the JDK charset of that code page.
 */
public class CodePage858 extends CodePageDataEncoding {
    public CodePage858() {
        super(858);
    }
}
