package com.aspose.page.internal.encoding2;


/**
 * Code page 775, encoded by the JDK charset of that code page.
 */
public class CodePage775 extends CodePageDataEncoding {
    public CodePage775() {
        super(775);
    }
}
