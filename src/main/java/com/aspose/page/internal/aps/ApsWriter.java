package com.aspose.page.internal.aps;

import com.aspose.page.internal.xml.TokenReader;

/**
 * Receives parse events: Aps markers, element starts and ends, and text.
 */
interface ApsWriter
{
    void endAps();

    void beginAps();

    void beginElement(TokenReader token);

    void endElement(TokenReader token);

    void writeText(String token);
}
