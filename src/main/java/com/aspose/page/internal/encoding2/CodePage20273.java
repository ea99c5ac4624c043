package com.aspose.page.internal.encoding2;


/**
 * Code page 20273, encoded by the JDK charset of that code page.
 */
public class CodePage20273 extends CodePageDataEncoding {
    public CodePage20273() {
        super(20273);
    }
}
