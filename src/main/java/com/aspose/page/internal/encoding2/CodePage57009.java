package com.aspose.page.internal.encoding2;


/**
 * Code page 57009, encoded by the JDK charset of that code page.
 */
public class CodePage57009 extends CodePageDataEncoding {
    public CodePage57009() {
        super(57009);
    }
}
