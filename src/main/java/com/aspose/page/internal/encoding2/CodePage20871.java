package com.aspose.page.internal.encoding2;


/**
 * Code page 20871, encoded by the JDK charset of that code page.
 */
public class CodePage20871 extends CodePageDataEncoding {
    public CodePage20871() {
        super(20871);
    }
}
