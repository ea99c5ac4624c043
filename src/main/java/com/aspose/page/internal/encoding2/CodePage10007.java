package com.aspose.page.internal.encoding2;


/**
 * Code page 10007, encoded by the JDK charset of that code page.
 */
public class CodePage10007 extends CodePageDataEncoding {
    public CodePage10007() {
        super(10007);
    }
}
