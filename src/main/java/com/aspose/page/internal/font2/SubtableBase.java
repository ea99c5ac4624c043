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

    SubtableBase(long offsetToParent, String tableName) {
        super(offsetToParent);
        this.tableName = tableName;
    }


}
