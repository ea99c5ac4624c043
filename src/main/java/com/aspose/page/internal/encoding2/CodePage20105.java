package com.aspose.page.internal.encoding2;


/**
 * Code page 20105, encoded by the JDK charset of that code page.
 */
public class CodePage20105 extends CodePageDataEncoding {
    public CodePage20105() {
        super(20105);
    }
}
