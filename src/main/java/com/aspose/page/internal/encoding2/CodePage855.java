package com.aspose.page.internal.encoding2;


/**
 * Code page 855, encoded by the JDK charset of that code page.
 */
public class CodePage855 extends CodePageDataEncoding {
    public CodePage855() {
        super(855);
    }
}
