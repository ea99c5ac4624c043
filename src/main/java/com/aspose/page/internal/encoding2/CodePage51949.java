package com.aspose.page.internal.encoding2;


/**
 * Code page 51949, encoded by the JDK charset of that code page.
 */
public class CodePage51949 extends CodePageDataEncoding {
    public CodePage51949() {
        super(51949);
    }
}
