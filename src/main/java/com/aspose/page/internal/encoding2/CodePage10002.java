package com.aspose.page.internal.encoding2;


/**
 * Code page 10002, encoded by the JDK charset of that code page.
 */
public class CodePage10002 extends CodePageDataEncoding {
    public CodePage10002() {
        super(10002);
    }
}
