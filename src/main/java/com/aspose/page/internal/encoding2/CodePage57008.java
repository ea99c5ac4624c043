package com.aspose.page.internal.encoding2;


/**
 * Code page 57008, encoded by the JDK charset of that code page.
 */
public class CodePage57008 extends CodePageDataEncoding {
    public CodePage57008() {
        super(57008);
    }
}
