package com.aspose.page.internal.encoding2;


/**
 * Code page 57007, encoded by the JDK charset of that code page.
 */
public class CodePage57007 extends CodePageDataEncoding {
    public CodePage57007() {
        super(57007);
    }
}
