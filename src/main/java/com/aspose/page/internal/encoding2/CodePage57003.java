package com.aspose.page.internal.encoding2;


/**
 * Code page 57003, encoded by the JDK charset of that code page.
 */
public class CodePage57003 extends CodePageDataEncoding {
    public CodePage57003() {
        super(57003);
    }
}
