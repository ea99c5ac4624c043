package com.aspose.page.internal.encoding2;


/**
 * Code page 708, encoded by the JDK charset of that code page.
 */
public class CodePage708 extends CodePageDataEncoding {
    public CodePage708() {
        super(708);
    }
}
