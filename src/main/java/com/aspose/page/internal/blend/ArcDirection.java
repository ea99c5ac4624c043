/*
 * Defines the direction codes ArcCalculator switches on: 0 and 1 fix the sweep's sign, and 2 keeps
 * it within half a turn; each is registered with EnumBase under a display name.
 */
package com.aspose.page.internal.blend;

import com.aspose.page.internal.runtime.EnumBase;

public final class ArcDirection extends EnumBase {
   public static final int CLOCKWISE = 0;
   public static final int COUNTERCLOCKWISE = 1;
   public static final int SHORTEST = 2;

   private ArcDirection() {
   }

   static {
      EnumBase.register(new EnumBase.EnumRegistration(ArcDirection.class, Integer.class) {
         {
            this.addConstant("Clockwise", 0L);
            this.addConstant("Counterclockwise", 1L);
            this.addConstant("Shortest", 2L);
         }
      });
   }
}
