package com.aspose.page.internal.encoding2;


/**
 * Code page 865, encoded by the JDK charset of that code page.
 */
public class CodePage865 extends CodePageDataEncoding {
    public CodePage865() {
        super(865);
    }
}
