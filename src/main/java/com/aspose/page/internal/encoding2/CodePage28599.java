package com.aspose.page.internal.encoding2;


/**
 * Code page 28599, encoded by the JDK charset of that code page.
 */
public class CodePage28599 extends CodePageDataEncoding {
    public CodePage28599() {
        super(28599);
    }
}
