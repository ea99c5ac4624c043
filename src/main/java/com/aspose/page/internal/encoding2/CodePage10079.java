package com.aspose.page.internal.encoding2;


/**
 * Code page 10079, encoded by the JDK charset of that code page.
 */
public class CodePage10079 extends CodePageDataEncoding {
    public CodePage10079() {
        super(10079);
    }
}
