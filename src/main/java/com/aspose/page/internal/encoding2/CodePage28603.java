package com.aspose.page.internal.encoding2;


/**
 * Code page 28603, encoded by the JDK charset of that code page.
 */
public class CodePage28603 extends CodePageDataEncoding {
    public CodePage28603() {
        super(28603);
    }
}
