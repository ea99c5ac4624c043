package com.aspose.page.internal.encoding2;

import com.aspose.page.internal.encoding.CodePageDataEncoding;

/**
 * Code page 57010, encoded by the JDK charset of that code page.
 */
public class CodePage57010 extends CodePageDataEncoding {
    public CodePage57010() {
        super(57010);
    }
}
