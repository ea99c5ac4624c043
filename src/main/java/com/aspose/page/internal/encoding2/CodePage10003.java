package com.aspose.page.internal.encoding2;


/**
 * Code page 10003, encoded by the JDK charset of that code page.
 */
public class CodePage10003 extends CodePageDataEncoding {
    public CodePage10003() {
        super(10003);
    }
}
