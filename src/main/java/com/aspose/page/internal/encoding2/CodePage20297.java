package com.aspose.page.internal.encoding2;


/**
 * Code page 20297, encoded by the JDK charset of that code page.
 */
public class CodePage20297 extends CodePageDataEncoding {
    public CodePage20297() {
        super(20297);
    }
}
