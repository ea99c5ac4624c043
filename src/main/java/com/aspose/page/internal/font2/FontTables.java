/*
 * Declares accessors for separate font tables, plus a setter that replaces a table.
 */
package com.aspose.page.internal.font2;

interface FontTables {
    Dictionaries getCmap();

    GraphicsState getHead();

    StateHolder getName();

    OperandStack getPost();

    EmptySection getOs2();

    ErrorReporter getHmtx();

    void setTable(ByteSegmentStack table_);
}
