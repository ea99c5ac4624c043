package com.aspose.page.internal.encoding2;


/**
 * Code page 57011, encoded by the JDK charset of that code page.
 */
public class CodePage57011 extends CodePageDataEncoding {
    public CodePage57011() {
        super(57011);
    }
}
