package com.aspose.page.internal.encoding2;


/**
 * Code page 10000, encoded by the JDK charset of that code page.
 */
public class CodePage10000 extends CodePageDataEncoding {
    public CodePage10000() {
        super(10000);
    }
}
