package com.aspose.page.internal.encoding2;


/**
 * Code page 950, encoded by the JDK charset of that code page.
 */
public class CodePage950 extends CodePageDataEncoding {
    public CodePage950() {
        super(950);
    }
}
