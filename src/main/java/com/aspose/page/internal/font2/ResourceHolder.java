package com.aspose.page.internal.font2;

class ResourceHolder {
    private TableCollection tables = new TableCollection();

    public ResourceHolder() {

    }

    TableCollection getTables() {
        return tables;
    }
}
