/*
 * An argument exception whose three-argument constructor fills the message pattern's placeholders
 * with the argument name, the rejected integer and the enum TypeInfo, and also passes the argument
 * name on to ArgumentException. The other constructors take a message directly or use a fixed
 * default.
 */
package com.aspose.page.internal.background;

import com.aspose.page.internal.runtime.ArgumentException;
import com.aspose.page.internal.runtime.StringFormatter;
import com.aspose.page.internal.runtime.TypeInfo;

public class InvalidEnumValueException extends ArgumentException {
   private static final String messageFormat = "The value of argument '{0}' ({1}) is invalid for Enum type '{2}'.";

   public InvalidEnumValueException() {
      super("Exception of type System.ComponentModel.InvalidEnumArgumentException was thrown.");
   }

   public InvalidEnumValueException(String message) {
      super(message);
   }

   public InvalidEnumValueException(String message, Throwable cause) {
      super(message, cause);
   }

   public InvalidEnumValueException(String argumentName, int invalidValue, TypeInfo enumType) {
      // For example, argument mode, value 7 and type T give: The value of argument 'mode' (7) is
      // invalid for Enum type 'T'.
      super(StringFormatter.format("The value of argument '{0}' ({1}) is invalid for Enum type '{2}'.", new Object[]{argumentName, Integer.valueOf(invalidValue), enumType}), argumentName);
   }
}
