package com.aspose.page.internal.encoding2;


/**
 * Code page 862, encoded by the JDK charset of that code page.
 */
public class CodePage862 extends CodePageDataEncoding {
    public CodePage862() {
        super(862);
    }
}
