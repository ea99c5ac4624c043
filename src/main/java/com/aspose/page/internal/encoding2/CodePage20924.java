package com.aspose.page.internal.encoding2;


/**
 * Code page 20924, encoded by the JDK charset of that code page.
 */
public class CodePage20924 extends CodePageDataEncoding {
    public CodePage20924() {
        super(20924);
    }
}
