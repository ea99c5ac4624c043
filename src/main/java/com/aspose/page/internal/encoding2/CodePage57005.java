package com.aspose.page.internal.encoding2;

import com.aspose.page.internal.encoding.CodePageDataEncoding;

/**
 * Code page 57005, encoded by the JDK charset of that code page.
 */
public class CodePage57005 extends CodePageDataEncoding {
    public CodePage57005() {
        super(57005);
    }
}
