package com.aspose.page.internal.encoding2;


/**
 * Code page 50221, encoded by the JDK charset of that code page.
 */
public class CodePage50221 extends CodePageDataEncoding {
    public CodePage50221() {
        super(50221);
    }
}
