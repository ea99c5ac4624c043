package com.aspose.page.internal.encoding2;


/**
 * Code page 936, encoded by the JDK charset of that code page.
 */
public class CodePage936 extends CodePageDataEncoding {
    public CodePage936() {
        super(936);
    }
}
