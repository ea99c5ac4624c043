package com.aspose.page.internal.encoding2;


/**
 * Code page 857, encoded by the JDK charset of that code page.
 */
public class CodePage857 extends CodePageDataEncoding {
    public CodePage857() {
        super(857);
    }
}
