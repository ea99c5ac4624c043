package com.aspose.page.internal.encoding2;


/**
 * Code page 20423, encoded by the JDK charset of that code page.
 */
public class CodePage20423 extends CodePageDataEncoding {
    public CodePage20423() {
        super(20423);
    }
}
