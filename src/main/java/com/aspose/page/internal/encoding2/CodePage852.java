package com.aspose.page.internal.encoding2;


/**
 * Code page 852, encoded by the JDK charset of that code page.
 */
public class CodePage852 extends CodePageDataEncoding {
    public CodePage852() {
        super(852);
    }
}
