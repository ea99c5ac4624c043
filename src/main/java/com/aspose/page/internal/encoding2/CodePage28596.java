package com.aspose.page.internal.encoding2;


/**
 * Code page 28596, encoded by the JDK charset of that code page.
 */
public class CodePage28596 extends CodePageDataEncoding {
    public CodePage28596() {
        super(28596);
    }
}
