package com.aspose.page.internal.encoding2;


/**
 * Code page 10005, encoded by the JDK charset of that code page.
 */
public class CodePage10005 extends CodePageDataEncoding {
    public CodePage10005() {
        super(10005);
    }
}
