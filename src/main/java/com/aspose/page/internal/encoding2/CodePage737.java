package com.aspose.page.internal.encoding2;


/**
 * Code page 737, encoded by the JDK charset of that code page.
 */
public class CodePage737 extends CodePageDataEncoding {
    public CodePage737() {
        super(737);
    }
}
