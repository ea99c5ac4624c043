package com.aspose.page.internal.encoding2;


/**
 * Code page 932, encoded by the JDK charset of that code page.
 */
public class CodePage932 extends CodePageDataEncoding {
    public CodePage932() {
        super(932);
    }
}
