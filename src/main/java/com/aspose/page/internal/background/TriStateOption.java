/*
 * Declares three integer constants, No 0, Yes 1 and Default 2, and registers the same names and
 * values with EnumBase when the class initializes.
 */
package com.aspose.page.internal.background;

import com.aspose.page.internal.runtime.EnumBase;

public final class TriStateOption extends EnumBase {
   public static final int No = 0;
   public static final int Yes = 1;
   public static final int Default = 2;

   static {
      EnumBase.register(new EnumRegistration(TriStateOption.class, Integer.class) {
         {
            this.addConstant("No", Long.valueOf(0L));
            this.addConstant("Yes", Long.valueOf(1L));
            this.addConstant("Default", Long.valueOf(2L));
         }
      });
   }
}
