package com.aspose.page.internal.encoding2;


/**
 * Code page 1140, encoded by the JDK charset of that code page.
 */
public class CodePage1140 extends CodePageDataEncoding {
    public CodePage1140() {
        super(1140);
    }
}
