package com.aspose.page.internal.encoding2;


/**
 * Code page 20880, encoded by the JDK charset of that code page.
 */
public class CodePage20880 extends CodePageDataEncoding {
    public CodePage20880() {
        super(20880);
    }
}
