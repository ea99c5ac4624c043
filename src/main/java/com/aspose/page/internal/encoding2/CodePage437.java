package com.aspose.page.internal.encoding2;

import com.aspose.page.internal.encoding.CodePageDataEncoding;

/**
 * Code page 437, encoded by the JDK charset of that code page.
 */
public class CodePage437 extends CodePageDataEncoding {
    public CodePage437() {
        super(437);
    }
}
