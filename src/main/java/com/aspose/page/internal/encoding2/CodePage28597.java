package com.aspose.page.internal.encoding2;


/**
 * Code page 28597, encoded by the JDK charset of that code page.
 */
public class CodePage28597 extends CodePageDataEncoding {
    public CodePage28597() {
        super(28597);
    }
}
