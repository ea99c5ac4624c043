package com.aspose.page.internal.encoding2;


/**
 * Code page 1144, encoded by the JDK charset of that code page.
 */
public class CodePage1144 extends CodePageDataEncoding {
    public CodePage1144() {
        super(1144);
    }
}
