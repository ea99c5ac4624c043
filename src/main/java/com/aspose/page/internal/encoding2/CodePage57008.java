package com.aspose.page.internal.encoding2;

import com.aspose.page.internal.encoding.CodePageDataEncoding;

/**
 * Code page 57008, encoded by the JDK charset of that code page.
 */
public class CodePage57008 extends CodePageDataEncoding {
    public CodePage57008() {
        super(57008);
    }
}
