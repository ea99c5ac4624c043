package com.aspose.page.internal.font2;

import java.util.ArrayList;
import java.util.Arrays;

class DefaultFontNames extends FontNameList
{
    /** Initializes a new instance of the DefaultFontNames class. */
    public DefaultFontNames()
    {
        // The names are copied into an ArrayList because Arrays.asList is fixed-size and could not
        // be changed later.
        names = new ArrayList<String>(
            Arrays.<String>asList("NotoSansJP-Regular", "NotoSansJP-Bold", "Montserrat-Regular"));
    }
}
