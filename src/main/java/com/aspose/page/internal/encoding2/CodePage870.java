package com.aspose.page.internal.encoding2;


/**
 * Code page 870, encoded by the JDK charset of that code page.
 */
public class CodePage870 extends CodePageDataEncoding {
    public CodePage870() {
        super(870);
    }
}
