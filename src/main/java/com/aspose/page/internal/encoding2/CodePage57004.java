package com.aspose.page.internal.encoding2;


/**
 * Code page 57004, encoded by the JDK charset of that code page.
 */
public class CodePage57004 extends CodePageDataEncoding {
    public CodePage57004() {
        super(57004);
    }
}
