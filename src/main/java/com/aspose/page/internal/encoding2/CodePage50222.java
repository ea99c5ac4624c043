package com.aspose.page.internal.encoding2;


/**
 * Code page 50222, encoded by the JDK charset of that code page.
 */
public class CodePage50222 extends CodePageDataEncoding {
    public CodePage50222() {
        super(50222);
    }
}
