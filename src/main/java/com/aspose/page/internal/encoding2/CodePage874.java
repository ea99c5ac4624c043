package com.aspose.page.internal.encoding2;


/**
 * Code page 874, encoded by the JDK charset of that code page.
 */
public class CodePage874 extends CodePageDataEncoding {
    public CodePage874() {
        super(874);
    }
}
