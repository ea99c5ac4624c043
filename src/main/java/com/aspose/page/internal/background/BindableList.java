/*
 * A synchronized list that reports its changes to list-change handlers. When its item type extends
 * NotifyingSource, it also subscribes to each item's handlers, so a message from an item becomes
 * an item-changed notification for that item's position. Inserts, removals, replacements and
 * clears all pass through notifyChange, which fires only while raiseEvents is true and relays
 * through itemBroadcaster to the handlers in childListeners. Handlers in itemListeners are asked
 * for a new item before the item type's no-argument constructor is tried. Their presence also
 * decides isAvailable until an explicit value is set.
 */
package com.aspose.page.internal.background;

import com.aspose.page.internal.collection.SyncList;
import com.aspose.page.internal.collections.IndexedList;
import com.aspose.page.internal.logging.Log;
import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.support.ListenerSet;
import com.aspose.page.internal.logging.DebugLog;
import com.aspose.page.internal.runtime.Cached;
import com.aspose.page.internal.runtime.Internal;
import com.aspose.page.internal.runtime.NotSupportedException;
import com.aspose.page.internal.runtime.StringFormatter;
import com.aspose.page.internal.runtime.TypeInfo;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.util.Iterator;

@Internal
public class BindableList<T> extends SyncList<T> implements PositionListener, SortableList<T>, ListSource {
   /**
    * Used three ways: for the nullability check, for bean introspection of property names and for
    * the newInstance fallback in createItem.
    */
   private Class<T> itemType;
   /**
    * Position of the item last handed out by getCurrent, or -1 when there is none; clearItems,
    * insertItem and doRemoveAt reset it before they change the list.
    */
   private int currentIndex = -1;
   /**
    * Gates notifyChange and onItemPropertyChanged; ensureSyncRoot reports it.
    */
   private boolean raiseEvents = true;
   /**
    * True when the item type can be assigned to NotifyingSource; every hook and unhook step checks
    * it first.
    */
   private boolean observable = false;
   /**
    * Bean properties of itemType, read on the first item message and reused for all later ones.
    */
   @Cached
   private PropertyDescriptor[] propertyDescriptors = null;
   /**
    * One handler shared by every hooked item, created on the first hook; it is added and removed
    * by identity.
    */
   @Cached
   private MessageHandler itemChangeListener = null;
   /**
    * Assigned by the ItemListenerSet constructor while itemListeners is initialized.
    */
   @Cached
   ItemListener listBroadcaster;
   /**
    * Assigned by the ChildListSet constructor while childListeners is initialized.
    */
   @Cached
   ActionHandler itemBroadcaster;
   /**
    * Position last resolved for an item that sent a message; it is checked before a full
    * indexOfItem search.
    */
   @Cached
   private int cachedIndex = -1;
   /**
    * Explicit availability once availableSet is true; before that it holds the value derived from
    * the item type.
    */
   private boolean available = true;
   private boolean allowAdd = true;
   private boolean allowRemove = true;
   /**
    * Once true, isAvailable stops falling back to whether item listeners exist.
    */
   private boolean availableSet = false;
   public final ListenerSet<ItemListener> itemListeners = new ItemListenerSet(this);
   public final ListenerSet<ActionHandler> childListeners = new ChildListSet(this);

   public BindableList(Class<T> itemType) {
      this.initialize(itemType);
   }

   public BindableList(IndexedList<T> items, Class<T> itemType) {
      super(items);
      this.initialize(itemType);
   }

   /**
    * Items already held by the wrapped list are hooked here, so a list built over existing items
    * reports their messages too.
    */
   private void initialize(Class<T> itemType) {
      this.itemType = itemType;
      // Starts from the item type's nullability; isAvailable can still report true later through
      // item listeners.
      this.available = this.isNullableType();
      if (CastHelper.typeOf(NotifyingSource.class).isAssignableFrom(CastHelper.typeOf(itemType))) {
         this.observable = true;
         Iterator iterator = this.getWrapped().iterator();

         while (iterator.hasNext()) {
            Object item = iterator.next();
            this.hookItem((T)item);
         }
      }

   }

   /**
    * True for a boxed item type, or when the TypeInfo invoke query returns a non-null result;
    * otherwise false.
    */
   private boolean isNullableType() {
      TypeInfo type = CastHelper.typeOf(this.itemType);
      if (type.isBoxed()) {
         return true;
      } else if (type.invoke(532, null, new TypeInfo[0], null) != null) {
         return true;
      } else {
         return false;
      }
   }

   protected void raiseItemEvent(ValueEventArgs args) {
      if (this.listBroadcaster != null) {
         this.listBroadcaster.onItemEvent(this, args);
      }

   }

   /**
    * Raises an item event whose value starts as null; all listeners share one args object, so the
    * last value set wins. Returns null when no listener sets a value.
    */
   private Object fetchRequestedItem() {
      ValueEventArgs args = new ValueEventArgs((Object)null);
      this.raiseItemEvent(args);
      return args.getValue();
   }

   protected void raiseListChanged(ListChangedEventArgs args) {
      if (this.itemBroadcaster != null) {
         this.itemBroadcaster.invoke(this, args);
      }

   }

   /**
    * Returns raiseEvents; onItemPropertyChanged uses it to ignore item messages while events are
    * off.
    */
   public boolean ensureSyncRoot() {
      return this.raiseEvents;
   }

   /**
    * Turning events back on sends no catch-up notification, so changes made while they were off go
    * unreported.
    */
   public void setRaiseEvents(boolean raiseEvents) {
      if (this.raiseEvents != raiseEvents) {
         this.raiseEvents = raiseEvents;
      }

   }

   /**
    * Sends change code 0 with index -1, the same pair that the setters and clearItems send.
    */
   public void notifyReset() {
      this.notifyChange(0, -1);
   }

   public void notifyItemChanged(int index) {
      this.notifyChange(4, index);
   }

   /**
    * For example, insertItem(3, x) arrives here as code 1 with index 3 and is relayed only if
    * raiseEvents is true.
    */
   void notifyChange(int changeType, int index) {
      if (this.raiseEvents) {
         this.raiseListChanged(new ListChangedEventArgs(changeType, index));
      }

   }

   /**
    * Items are unhooked before super.clear() empties the wrapped list, because afterwards nothing
    * is left to iterate and the list would stay subscribed to items it no longer holds.
    */
   protected void clearItems() {
      this.onItemUnselected(this.currentIndex);
      if (this.observable) {
         Iterator iterator = this.getWrapped().iterator();

         while (iterator.hasNext()) {
            Object item = iterator.next();
            this.unhookItem((T)item);
         }
      }

      super.clear();
      this.notifyChange(0, -1);
   }

   @Override
   public void insertItem(int index, T item) {
      // Drops the current position before the insert can shift indexes.
      this.onItemUnselected(this.currentIndex);
      super.insertItem(index, item);
      if (this.observable) {
         this.hookItem(item);
      }

      this.notifyChange(1, index);
   }

   @Override
   public void removeAt(int index) {
      this.doRemoveAt(index);
   }

   /**
    * When removal is disallowed, only the current item can still be removed. For example, with
    * allowRemove false and currentIndex 2, removing 2 succeeds and removing 1 throws
    * NotSupportedException. The item is unhooked first because getItem(index) no longer finds it
    * after the removal.
    */
   protected void doRemoveAt(int index) {
      if (!this.allowRemove && (this.currentIndex < 0 || this.currentIndex != index)) {
         throw new NotSupportedException();
      } else {
         this.onItemUnselected(this.currentIndex);
         if (this.observable) {
            this.unhookItem(this.getItem(index));
         }

         super.removeAt(index);
         this.notifyChange(2, index);
      }
   }

   @Override
   public void setItem(int index, T item) {
      if (this.observable) {
         this.unhookItem(this.getItem(index));
      }

      super.setItem(index, item);
      if (this.observable) {
         this.hookItem(item);
      }

      this.notifyChange(4, index);
   }

   /**
    * Acts only when index is the current position. For example, currentIndex 2 with index 2
    * removes item 2, while any other index, or no current item, does nothing.
    */
   @Override
   public void onItemRemoved(int index) {
      if (this.currentIndex >= 0 && this.currentIndex == index) {
         this.doRemoveAt(this.currentIndex);
         this.currentIndex = -1;
      }

   }

   /**
    * Other indexes are ignored, so callers pass currentIndex itself to clear the current position.
    */
   @Override
   public void onItemUnselected(int index) {
      if (this.currentIndex >= 0 && this.currentIndex == index) {
         this.currentIndex = -1;
      }

   }

   /**
    * Gets a new item through createItem, which passes it to add, then records that item's position
    * as current. When no item can be made, it returns null and currentIndex becomes -1.
    */
   @Override
   public Object getCurrent() {
      Object item = this.createItem();
      this.currentIndex = item != null ? this.indexOfItem((T)item) : -1;
      return item;
   }

   private boolean hasItemListeners() {
      return this.listBroadcaster != null && this.listBroadcaster.getListeners().length > 0;
   }

   /**
    * Item listeners are asked first, then the no-argument constructor is tried. A construction
    * failure is only logged at debug level and leaves the result null. A non-null item is passed
    * to add before it is returned.
    */
   protected Object createItem() {
      Object item = this.fetchRequestedItem();
      if (item == null) {
         try {
            item = this.itemType.newInstance();
         } catch (InstantiationException e) {
            DebugLog.debugWithThrowable(e.toString(), e);
         } catch (IllegalAccessException e) {
            DebugLog.debugWithThrowable(e.toString(), e);
         }
      }

      if (item != null) {
         this.add((T)item);
      }
      return item;
   }

   /**
    * While no explicit value is set and the derived value is false, the result follows whether any
    * item listener exists. For example, a non-nullable item type with one listener reports true;
    * otherwise the stored value is returned.
    */
   @Override
   public boolean isAvailable() {
      return !this.availableSet && !this.available ? this.hasItemListeners() : this.available;
   }

   /**
    * Compares against the effective value from isAvailable, not the stored field, so a change from
    * a listener-derived true to false still sends a reset.
    */
   public void setAvailable(boolean available) {
      boolean wasAvailable = this.isAvailable();
      this.availableSet = true;
      this.available = available;
      if (wasAvailable != available) {
         this.notifyChange(0, -1);
      }

   }

   @Override
   public boolean isAllowAdd() {
      return this.allowAdd;
   }

   /**
    * A reset is sent only when the value actually changes; setAllowRemove does the same.
    */
   public void setAllowAdd(boolean allowAdd) {
      if (this.allowAdd != allowAdd) {
         this.allowAdd = allowAdd;
         this.notifyChange(0, -1);
      }

   }

   @Override
   public boolean isAllowRemove() {
      return this.allowRemove;
   }

   public void setAllowRemove(boolean allowRemove) {
      if (this.allowRemove != allowRemove) {
         this.allowRemove = allowRemove;
         this.notifyChange(0, -1);
      }

   }

   @Override
   public boolean isAllowEdit() {
      return this.computeAllowEdit();
   }

   /**
    * These overridable hooks back the SortableList queries; the base list reports editable, not
    * grouped, not sortable and not filterable, with no sort description and depth 0.
    */
   protected boolean computeAllowEdit() {
      return true;
   }

   @Override
   public boolean isGrouping() {
      return this.computeGrouping();
   }

   protected boolean computeGrouping() {
      return false;
   }

   @Override
   public boolean isSortable() {
      return this.computeSortable();
   }

   protected boolean computeSortable() {
      return false;
   }

   @Override
   public boolean isFilterable() {
      return this.computeFilterable();
   }

   protected boolean computeFilterable() {
      return false;
   }

   @Override
   public PropertyMember getSortDescription() {
      return this.computeSortDescription();
   }

   protected PropertyMember computeSortDescription() {
      return null;
   }

   @Override
   public int getSortDepth() {
      return this.computeSortDepth();
   }

   protected int computeSortDepth() {
      return 0;
   }

   @Override
   public void insertSort(PropertyMember member, int index) {
      this.doInsertSort(member, index);
   }

   /**
    * The base insert, clear and index sort operations all throw NotSupportedException; overriding
    * computeSortable alone does not make them work.
    */
   protected void doInsertSort(PropertyMember member, int index) {
      throw new NotSupportedException();
   }

   @Override
   public void clearSort() {
      this.doClearSort();
   }

   protected void doClearSort() {
      throw new NotSupportedException();
   }

   @Override
   public int indexOfSort(PropertyMember member, Object key) {
      return this.doIndexOfSort(member, key);
   }

   protected int doIndexOfSort(PropertyMember member, Object key) {
      throw new NotSupportedException();
   }

   @Override
   public void addSort(PropertyMember member) {
   }

   @Override
   public void removeSort(PropertyMember member) {
   }

   /**
    * Skips the item when the cast yields null; otherwise it adds the shared listener, creating it
    * on first use.
    */
   private void hookItem(T item) {
      NotifyingSource source = CastHelper.cast(item, NotifyingSource.class);
      if (null != source) {
         if (this.itemChangeListener == null) {
            this.itemChangeListener = new MessageHandler() {
               @Override
               public void invoke(Object sender, MessageArgs args) {
                  BindableList.this.onItemPropertyChanged(sender, args);
               }
            };
         }

         source.handlers.addEntry(this.itemChangeListener);
      }

   }

   /**
    * Does nothing before any item has been hooked, because the shared listener does not exist yet.
    */
   private void unhookItem(T item) {
      NotifyingSource source = CastHelper.cast(item, NotifyingSource.class);
      if (null != source && null != this.itemChangeListener) {
         source.handlers.removeEntry(this.itemChangeListener);
      }

   }

   /**
    * A message whose sender and args are present and whose text is non-empty becomes an
    * item-changed event for the sender's position. Anything else is reported as a full reset.
    */
   private void onItemPropertyChanged(Object sender, MessageArgs args) {
      if (this.ensureSyncRoot()) {
         if (sender != null && args != null && !StringFormatter.isNullOrEmpty(args.getMessage())) {
            Object item = sender;
            // When one item sends several messages in a row, only the first needs a search. For
            // example, an item at index 5 sending twice is looked up once.
            int index = this.cachedIndex;
            // Re-resolve the position when the cached one no longer points at the sender.
            if (index < 0 || index >= this.size() || !this.getItem(index).equals(item)) {
               index = this.indexOfItem((T)item);
               this.cachedIndex = index;
            }

            // The sender is no longer in the list, so the listener is detached from it and a reset
            // tells subscribers to reread the list.
            if (index == -1) {
               Log.warn("Item is no longer in our list but we are still getting change notifications.");
               this.unhookItem((T)item);
               this.notifyReset();
            } else {
               PropertyMember property = null;
               if (null == this.propertyDescriptors) {
                  try {
                     this.propertyDescriptors = Introspector.getBeanInfo(this.itemType).getPropertyDescriptors();
                  } catch (IntrospectionException e) {
                     DebugLog.debugWithThrowable(e.toString(), e);
                  }
               }

               // Matches the message case-insensitively against readable property names, skipping
               // class; the last match wins, and with no match the event carries a null property.
               for (PropertyDescriptor descriptor : this.propertyDescriptors) {
                  if (descriptor.getReadMethod() != null && !"class".equals(descriptor.getName()) && descriptor.getName().equalsIgnoreCase(args.getMessage())) {
                     property = PropertyMember.forDescriptor(descriptor);
                  }
               }

               // Change code 4, the code notifyItemChanged uses, plus the index and the matched
               // property.
               this.raiseListChanged(new ListChangedEventArgs(4, index, property));
            }

         } else {
            this.notifyReset();
         }
      }
   }

   @Override
   public boolean isObservable() {
      return this.observable;
   }
}
