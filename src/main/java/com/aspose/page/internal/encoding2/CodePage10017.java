package com.aspose.page.internal.encoding2;


/**
 * Code page 10017, encoded by the JDK charset of that code page.
 */
public class CodePage10017 extends CodePageDataEncoding {
    public CodePage10017() {
        super(10017);
    }
}
