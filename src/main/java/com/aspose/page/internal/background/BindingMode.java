/*
 * Declares two integer constants, OneWay 0 and TwoWay 1, and registers the same names and values
 * with EnumBase in a static initializer.
 */
package com.aspose.page.internal.background;

import com.aspose.page.internal.runtime.EnumBase;

public final class BindingMode extends EnumBase {
   public static final int OneWay = 0;
   public static final int TwoWay = 1;

   static {
      EnumBase.register(new EnumRegistration(BindingMode.class, Integer.class) {
         {
            this.addConstant("OneWay", Long.valueOf(0L));
            this.addConstant("TwoWay", Long.valueOf(1L));
         }
      });
   }
}
