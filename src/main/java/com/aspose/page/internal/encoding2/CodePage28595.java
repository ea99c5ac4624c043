package com.aspose.page.internal.encoding2;


/**
 * Code page 28595, encoded by the JDK charset of that code page.
 */
public class CodePage28595 extends CodePageDataEncoding {
    public CodePage28595() {
        super(28595);
    }
}
