package com.aspose.page.internal.encoding2;


/**
 * Code page 57002, encoded by the JDK charset of that code page.
 */
public class CodePage57002 extends CodePageDataEncoding {
    public CodePage57002() {
        super(57002);
    }
}
