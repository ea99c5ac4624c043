package com.aspose.page.internal.encoding2;


/**
 * Code page 37, encoded by the JDK charset of that code page.
 */
public class CodePage37 extends CodePageDataEncoding {
    public CodePage37() {
        super(37);
    }
}
