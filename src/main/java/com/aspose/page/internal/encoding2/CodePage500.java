package com.aspose.page.internal.encoding2;


/**
 * Code page 500, encoded by the JDK charset of that code page.
 */
public class CodePage500 extends CodePageDataEncoding {
    public CodePage500() {
        super(500);
    }
}
