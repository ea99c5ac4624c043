package com.aspose.page.internal.encoding2;


/**
 * Code page 866, encoded by the JDK charset of that code page.
 */
public class CodePage866 extends CodePageDataEncoding {
    public CodePage866() {
        super(866);
    }
}
