package com.aspose.page.internal.encoding2;


/**
 * Code page 57006, encoded by the JDK charset of that code page.
 */
public class CodePage57006 extends CodePageDataEncoding {
    public CodePage57006() {
        super(57006);
    }
}
