/*
 * Event arguments with one mutable value, null by default; BindableList uses it to let item
 * listeners supply a new item.
 */
package com.aspose.page.internal.background;

import com.aspose.page.internal.runtime.EventArgs;

public class ValueEventArgs extends EventArgs {
   private Object value = null;

   public ValueEventArgs() {
   }

   public ValueEventArgs(Object value) {
      this.value = value;
   }

   public Object getValue() {
      return this.value;
   }

   public void setValue(Object value) {
      this.value = value;
   }
}
