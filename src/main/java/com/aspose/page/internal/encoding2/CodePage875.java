package com.aspose.page.internal.encoding2;


/**
 * Code page 875, encoded by the JDK charset of that code page.
 */
public class CodePage875 extends CodePageDataEncoding {
    public CodePage875() {
        super(875);
    }
}
