package com.aspose.page.internal.encoding2;


/**
 * Code page 863, encoded by the JDK charset of that code page.
 */
public class CodePage863 extends CodePageDataEncoding {
    public CodePage863() {
        super(863);
    }
}
