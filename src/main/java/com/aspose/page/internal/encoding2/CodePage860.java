package com.aspose.page.internal.encoding2;


/**
 * Code page 860, encoded by the JDK charset of that code page.
 */
public class CodePage860 extends CodePageDataEncoding {
    public CodePage860() {
        super(860);
    }
}
