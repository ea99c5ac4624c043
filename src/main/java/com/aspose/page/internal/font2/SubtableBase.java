package com.aspose.page.internal.font2;

/// <summary>
/// base class for all font subtables
/// </summary>
abstract class SubtableBase
    extends FontObject {
    protected final String tableName;

    public String getTableName() {
        return tableName;
    }

    /** The tag (or name) of the subtable. */
    public String getTag() {
        return tableName;
    }

    public String getName() {
        return tableName;
    }

    SubtableBase(long offsetToParent, String tableName) {
        super(offsetToParent);
        this.tableName = tableName;
    }


}
