package com.aspose.page.internal.encoding2;


/**
 * Code page 54936, encoded by the JDK charset of that code page.
 */
public class CodePage54936 extends CodePageDataEncoding {
    public CodePage54936() {
        super(54936);
    }
}
