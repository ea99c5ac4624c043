package com.aspose.page.internal.encoding2;


/**
 * Code page 28594, encoded by the JDK charset of that code page.
 */
public class CodePage28594 extends CodePageDataEncoding {
    public CodePage28594() {
        super(28594);
    }
}
