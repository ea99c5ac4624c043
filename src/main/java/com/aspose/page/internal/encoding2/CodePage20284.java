package com.aspose.page.internal.encoding2;


/**
 * Code page 20284, encoded by the JDK charset of that code page.
 */
public class CodePage20284 extends CodePageDataEncoding {
    public CodePage20284() {
        super(20284);
    }
}
