package com.aspose.page.internal.encoding2;


/**
 * Code page 10029, encoded by the JDK charset of that code page.
 */
public class CodePage10029 extends CodePageDataEncoding {
    public CodePage10029() {
        super(10029);
    }
}
