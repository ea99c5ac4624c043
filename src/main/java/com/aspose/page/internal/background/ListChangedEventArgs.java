package com.aspose.page.internal.background;

import com.aspose.page.internal.runtime.EventArgs;

/**
 * Tells list listeners what changed (System.ComponentModel.ListChangedEventArgs). BindableList
 * uses the change codes 0 for reset, 1 for insert, 2 for remove and 4 for item changed; the index
 * is -1 for a reset.
 */
public class ListChangedEventArgs extends EventArgs {
   private final int listChangedType;
   private final int newIndex;
   private final PropertyMember propertyDescriptor;

   public ListChangedEventArgs(int listChangedType, int newIndex) {
      this(listChangedType, newIndex, null);
   }

   /**
    * The property is the member whose value changed on the item, or null when unknown.
    */
   public ListChangedEventArgs(int listChangedType, int newIndex, PropertyMember propertyDescriptor) {
      this.listChangedType = listChangedType;
      this.newIndex = newIndex;
      this.propertyDescriptor = propertyDescriptor;
   }

   public int getListChangedType() {
      return this.listChangedType;
   }

   public int getNewIndex() {
      return this.newIndex;
   }

   public PropertyMember getPropertyDescriptor() {
      return this.propertyDescriptor;
   }
}
