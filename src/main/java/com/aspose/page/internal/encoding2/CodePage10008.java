package com.aspose.page.internal.encoding2;


/**
 * Code page 10008, encoded by the JDK charset of that code page.
 */
public class CodePage10008 extends CodePageDataEncoding {
    public CodePage10008() {
        super(10008);
    }
}
