package com.aspose.page.internal.encoding2;


/**
 * Code page 1361, encoded by the JDK charset of that code page.
 */
public class CodePage1361 extends CodePageDataEncoding {
    public CodePage1361() {
        super(1361);
    }
}
