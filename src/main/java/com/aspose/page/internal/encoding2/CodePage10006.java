package com.aspose.page.internal.encoding2;


/**
 * Code page 10006, encoded by the JDK charset of that code page.
 */
public class CodePage10006 extends CodePageDataEncoding {
    public CodePage10006() {
        super(10006);
    }
}
