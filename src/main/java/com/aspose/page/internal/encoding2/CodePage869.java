package com.aspose.page.internal.encoding2;


/**
 * Code page 869, encoded by the JDK charset of that code page.
 */
public class CodePage869 extends CodePageDataEncoding {
    public CodePage869() {
        super(869);
    }
}
