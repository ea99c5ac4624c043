package com.aspose.page.internal.encoding2;


/**
 * Code page 861, encoded by the JDK charset of that code page.
 */
public class CodePage861 extends CodePageDataEncoding {
    public CodePage861() {
        super(861);
    }
}
