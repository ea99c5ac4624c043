package com.aspose.page.internal.encoding2;


/**
 * Code page 20278, encoded by the JDK charset of that code page.
 */
public class CodePage20278 extends CodePageDataEncoding {
    public CodePage20278() {
        super(20278);
    }
}
