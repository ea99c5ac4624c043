package com.aspose.page.internal.encoding2;


/**
 * Code page 20285, encoded by the JDK charset of that code page.
 */
public class CodePage20285 extends CodePageDataEncoding {
    public CodePage20285() {
        super(20285);
    }
}
