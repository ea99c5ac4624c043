/*
 * Argument checks that throw before any work begins. throwIfNull raises ArgumentNullException for
 * a null reference, and throwIfEmpty raises ArgumentException for a null or empty string, each
 * naming the argument.
 */
package com.aspose.page.internal.guard;

import com.aspose.page.internal.runtime.ArgumentException;
import com.aspose.page.internal.runtime.ArgumentNullException;
import com.aspose.page.internal.runtime.ObjectUtils;
import com.aspose.page.internal.runtime.StringFormatter;

public class Guard {
    public static void throwIfNull(Object argument, String argumentName) {
        if (ObjectUtils.referenceEquals((Object)null, argument)) {
            throw new ArgumentNullException(argumentName);
        }
    }

    public static void throwIfEmpty(String argument, String argumentName) {
        if (StringFormatter.isNullOrEmpty(argument)) {
            throw new ArgumentException(argumentName);
        }
    }
}
