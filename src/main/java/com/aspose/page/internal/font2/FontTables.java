package com.aspose.page.internal.font2;

/**
 * Getters for cmap, head, name, post, OS/2 and hmtx tables, plus a setter taking a
 * ByteSegmentStack.
 */
interface FontTables {
    CmapTable getCmap();

    HeadTable getHead();

    StateHolder getName();

    PostTable getPost();

    EmptySection getOs2();

    ErrorReporter getHmtx();

    void setTable(ByteSegmentStack table_);
}
