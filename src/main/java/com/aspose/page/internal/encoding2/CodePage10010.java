package com.aspose.page.internal.encoding2;


/**
 * Code page 10010, encoded by the JDK charset of that code page.
 */
public class CodePage10010 extends CodePageDataEncoding {
    public CodePage10010() {
        super(10010);
    }
}
