package com.aspose.page.internal.encoding2;


/**
 * Code page 10004, encoded by the JDK charset of that code page.
 */
public class CodePage10004 extends CodePageDataEncoding {
    public CodePage10004() {
        super(10004);
    }
}
