/*
 * Holds one NumericList of tables, created with the holder and returned by reference.
 */
package com.aspose.page.internal.font2;

class ResourceHolder {
    private NumericList tables = new NumericList();

    public ResourceHolder() {

    }

    NumericList getTables() {
        return tables;
    }
}
