package com.aspose.page.internal.encoding2;


/**
 * Code page 10021, encoded by the JDK charset of that code page.
 */
public class CodePage10021 extends CodePageDataEncoding {
    public CodePage10021() {
        super(10021);
    }
}
