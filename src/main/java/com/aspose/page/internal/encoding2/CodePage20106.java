package com.aspose.page.internal.encoding2;


/**
 * Code page 20106, encoded by the JDK charset of that code page.
 */
public class CodePage20106 extends CodePageDataEncoding {
    public CodePage20106() {
        super(20106);
    }
}
