package com.aspose.page.internal.encoding2;


/**
 * Code page 864, encoded by the JDK charset of that code page.
 */
public class CodePage864 extends CodePageDataEncoding {
    public CodePage864() {
        super(864);
    }
}
