package com.aspose.page.internal.encoding2;


/**
 * Code page 949, encoded by the JDK charset of that code page.
 */
public class CodePage949 extends CodePageDataEncoding {
    public CodePage949() {
        super(949);
    }
}
