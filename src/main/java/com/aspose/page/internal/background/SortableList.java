/*
 * Contract for a list view that reports its availability, current item, add, remove and edit
 * permissions and its grouping, sort and filter abilities, and that accepts sort requests given as
 * PropertyMember values.
 */
package com.aspose.page.internal.background;

public interface SortableList<T> {
   boolean isAvailable();

   Object getCurrent();

   boolean isAllowAdd();

   boolean isAllowRemove();

   boolean isAllowEdit();

   boolean isGrouping();

   boolean isSortable();

   boolean isFilterable();

   PropertyMember getSortDescription();

   int getSortDepth();

   void addSort(PropertyMember member);

   void insertSort(PropertyMember member, int index);

   int indexOfSort(PropertyMember member, Object key);

   void removeSort(PropertyMember member);

   void clearSort();
}
