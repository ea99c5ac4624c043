/*
 * Callbacks that receive the index of an item that was removed or unselected.
 */
package com.aspose.page.internal.background;

public interface PositionListener {
   void onItemRemoved(int index);

   void onItemUnselected(int index);
}
