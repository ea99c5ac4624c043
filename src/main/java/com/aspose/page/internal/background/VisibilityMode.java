package com.aspose.page.internal.background;

import com.aspose.page.internal.runtime.EnumBase;

/**
 * Declares three integer constants, Hidden 0, Visible 1 and Content 2, and registers the same
 * names and values with EnumBase when the class initializes.
 */
public final class VisibilityMode extends EnumBase {
   public static final int Hidden = 0;
   public static final int Visible = 1;
   public static final int Content = 2;

   static {
      EnumBase.register(new EnumRegistration(VisibilityMode.class, Integer.class) {
         {
            this.addConstant("Hidden", Long.valueOf(0L));
            this.addConstant("Visible", Long.valueOf(1L));
            this.addConstant("Content", Long.valueOf(2L));
         }
      });
   }
}
