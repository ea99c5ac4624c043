package com.aspose.page.internal.encoding2;


/**
 * Code page 21866, encoded by the JDK charset of that code page.
 */
public class CodePage21866 extends CodePageDataEncoding {
    public CodePage21866() {
        super(21866);
    }
}
