package com.aspose.page.internal.background;

/**
 * Describes a change of a list as ListChangedEventArgs does: the kind of change (0 reset, 1 item
 * added, 2 item deleted, 3 item moved, 4 item changed, ...), the index it concerns and, for an
 * item change, the property that changed (or null).
 */
public class ListChangedEventArgs {

    private final int listChangedType;
    private final int newIndex;
    private final PropertyMember property;

    public ListChangedEventArgs(int listChangedType, int newIndex) {
        this(listChangedType, newIndex, null);
    }

    public ListChangedEventArgs(int listChangedType, int newIndex, PropertyMember property) {
        this.listChangedType = listChangedType;
        this.newIndex = newIndex;
        this.property = property;
    }

    public int getListChangedType() {
        return listChangedType;
    }

    public int getNewIndex() {
        return newIndex;
    }

    public PropertyMember getPropertyDescriptor() {
        return property;
    }
}
