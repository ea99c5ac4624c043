package com.aspose.page.internal.encoding2;


/**
 * Code page 50227, encoded by the JDK charset of that code page.
 */
public class CodePage50227 extends CodePageDataEncoding {
    public CodePage50227() {
        super(50227);
    }
}
