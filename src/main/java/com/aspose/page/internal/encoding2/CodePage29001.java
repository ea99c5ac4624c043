package com.aspose.page.internal.encoding2;


/**
 * Code page 29001, encoded by the JDK charset of that code page.
 */
public class CodePage29001 extends CodePageDataEncoding {
    public CodePage29001() {
        super(29001);
    }
}
