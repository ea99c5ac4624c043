/*
 * Event arguments that carry one mutable boolean flag, which the no-argument constructor sets to
 * false.
 */
package com.aspose.page.internal.background;

import com.aspose.page.internal.runtime.EventArgs;

public class FlagEventArgs extends EventArgs {
   private boolean enabled;

   public FlagEventArgs() {
      this(false);
   }

   public FlagEventArgs(boolean enabled) {
      this.enabled = enabled;
   }

   public boolean getEnabled() {
      return this.enabled;
   }

   public void setEnabled(boolean enabled) {
      this.enabled = enabled;
   }
}
