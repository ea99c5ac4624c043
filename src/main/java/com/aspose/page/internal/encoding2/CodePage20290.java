package com.aspose.page.internal.encoding2;


/**
 * Code page 20290, encoded by the JDK charset of that code page.
 */
public class CodePage20290 extends CodePageDataEncoding {
    public CodePage20290() {
        super(20290);
    }
}
