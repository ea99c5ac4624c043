package com.aspose.page.internal.encoding2;


/**
 * Code page 38598, encoded by the JDK charset of that code page.
 */
public class CodePage38598 extends CodePageDataEncoding {
    public CodePage38598() {
        super(38598);
    }
}
