package com.aspose.page.internal.encoding2;


/**
 * Code page 1253, encoded by the JDK charset of that code page.
 */
public class CodePage1253 extends CodePageDataEncoding {
    public CodePage1253() {
        super(1253);
    }
}
