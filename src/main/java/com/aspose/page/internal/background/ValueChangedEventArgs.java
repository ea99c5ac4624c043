/*
 * Event arguments holding an old value fixed at construction and a settable new value that stays
 * null until set, plus the inherited flag, which starts false.
 */
package com.aspose.page.internal.background;

public class ValueChangedEventArgs extends FlagEventArgs {
   private Object oldValue;
   private Object newValue;

   public ValueChangedEventArgs(Object oldValue) {
      this.oldValue = oldValue;
   }

   public Object getOldValue() {
      return this.oldValue;
   }

   public Object getNewValue() {
      return this.newValue;
   }

   public void setNewValue(Object newValue) {
      this.newValue = newValue;
   }
}
