package com.aspose.page.internal.encoding2;


/**
 * Code page 10081, encoded by the JDK charset of that code page.
 */
public class CodePage10081 extends CodePageDataEncoding {
    public CodePage10081() {
        super(10081);
    }
}
