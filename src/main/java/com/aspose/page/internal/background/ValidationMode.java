/*
 * Declares three integer constants, Always 0, Never 1 and Advanced 2, and registers the same names
 * and values with EnumBase when the class initializes.
 */
package com.aspose.page.internal.background;

import com.aspose.page.internal.runtime.EnumBase;

public final class ValidationMode extends EnumBase {
   public static final int Always = 0;
   public static final int Never = 1;
   public static final int Advanced = 2;

   static {
      EnumBase.register(new EnumRegistration(ValidationMode.class, Integer.class) {
         {
            this.addConstant("Always", Long.valueOf(0L));
            this.addConstant("Never", Long.valueOf(1L));
            this.addConstant("Advanced", Long.valueOf(2L));
         }
      });
   }
}
