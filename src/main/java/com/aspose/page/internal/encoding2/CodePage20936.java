package com.aspose.page.internal.encoding2;


/**
 * Code page 20936, encoded by the JDK charset of that code page.
 */
public class CodePage20936 extends CodePageDataEncoding {
    public CodePage20936() {
        super(20936);
    }
}
