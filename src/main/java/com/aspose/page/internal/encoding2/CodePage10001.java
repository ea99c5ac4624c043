package com.aspose.page.internal.encoding2;


/**
 * Code page 10001, encoded by the JDK charset of that code page.
 */
public class CodePage10001 extends CodePageDataEncoding {
    public CodePage10001() {
        super(10001);
    }
}
