package com.aspose.page.internal.encoding2;


/**
 * Code page 20277, encoded by the JDK charset of that code page.
 */
public class CodePage20277 extends CodePageDataEncoding {
    public CodePage20277() {
        super(20277);
    }
}
