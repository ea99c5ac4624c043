package com.aspose.page.internal.encoding2;


/**
 * Code page 20905, encoded by the JDK charset of that code page.
 */
public class CodePage20905 extends CodePageDataEncoding {
    public CodePage20905() {
        super(20905);
    }
}
