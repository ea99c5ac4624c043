package com.aspose.page.internal.encoding2;


/**
 * Code page 20949, encoded by the JDK charset of that code page.
 */
public class CodePage20949 extends CodePageDataEncoding {
    public CodePage20949() {
        super(20949);
    }
}
