package com.aspose.page.internal.encoding2;


/**
 * Code page 57010, encoded by the JDK charset of that code page.
 */
public class CodePage57010 extends CodePageDataEncoding {
    public CodePage57010() {
        super(57010);
    }
}
