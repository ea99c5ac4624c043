package com.aspose.page.internal.encoding2;


/**
 * Code page 20866, encoded by the JDK charset of that code page.
 */
public class CodePage20866 extends CodePageDataEncoding {
    public CodePage20866() {
        super(20866);
    }
}
