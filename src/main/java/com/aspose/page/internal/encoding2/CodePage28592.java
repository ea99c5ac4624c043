package com.aspose.page.internal.encoding2;


/**
 * Code page 28592, encoded by the JDK charset of that code page.
 */
public class CodePage28592 extends CodePageDataEncoding {
    public CodePage28592() {
        super(28592);
    }
}
