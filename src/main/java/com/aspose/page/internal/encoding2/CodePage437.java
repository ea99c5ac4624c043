package com.aspose.page.internal.encoding2;


/**
 * Code page 437, encoded by the JDK charset of that code page.
 */
public class CodePage437 extends CodePageDataEncoding {
    public CodePage437() {
        super(437);
    }
}
