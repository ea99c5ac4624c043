package com.aspose.page.internal.encoding2;

import com.aspose.page.internal.encoding.CodePageDataEncoding;

/**
 * Code page 950, encoded by the JDK charset of that code page.
 */
public class CodePage950 extends CodePageDataEncoding {
    public CodePage950() {
        super(950);
    }
}
