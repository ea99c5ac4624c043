package com.aspose.page.internal.encoding2;


/**
 * Code page 28593, encoded by the JDK charset of that code page.
 */
public class CodePage28593 extends CodePageDataEncoding {
    public CodePage28593() {
        super(28593);
    }
}
