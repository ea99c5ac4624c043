package com.aspose.page.internal.encoding2;


/**
 * Code page 10082, encoded by the JDK charset of that code page.
 */
public class CodePage10082 extends CodePageDataEncoding {
    public CodePage10082() {
        super(10082);
    }
}
