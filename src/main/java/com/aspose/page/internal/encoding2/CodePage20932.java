package com.aspose.page.internal.encoding2;


/**
 * Code page 20932, encoded by the JDK charset of that code page.
 */
public class CodePage20932 extends CodePageDataEncoding {
    public CodePage20932() {
        super(20932);
    }
}
