/*
 * Adds a parser tag and a warning or error label in front of a message, then writes the result
 * through Logger.
 */
package com.aspose.page.internal.aps;

import com.aspose.page.internal.logging.Logger;
import com.aspose.page.internal.runtime.StringFormatter;

class ParserLogger
{
    public void warning(String message)
    {
        Logger.log(StringFormatter.concat(new String[]{"[Aps Parser][Warning]: ", message}));
    }

    public void error(String message)
    {
        Logger.log(StringFormatter.concat(new String[]{"[Aps Parser][Error]: ", message}));
    }
}
