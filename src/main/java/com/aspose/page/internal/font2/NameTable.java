/*
 * Declares indexed string access, adding and removing entries, and serialization to bytes.
 */
package com.aspose.page.internal.font2;

interface NameTable {
    String getName(int compatFlags);

    void setName(String value, int paintHint);

    void add(String name);

    void remove(int index);

    String getString(int index);

    void setString(int index, String value);

    byte[] toBytes();
}
