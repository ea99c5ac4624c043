package com.aspose.page.internal.encoding2;


/**
 * Code page 20838, encoded by the JDK charset of that code page.
 */
public class CodePage20838 extends CodePageDataEncoding {
    public CodePage20838() {
        super(20838);
    }
}
