package com.aspose.page.internal.encoding2;


/**
 * Code page 57005, encoded by the JDK charset of that code page.
 */
public class CodePage57005 extends CodePageDataEncoding {
    public CodePage57005() {
        super(57005);
    }
}
