/*
 * Integer codes for the object-type byte of a directory entry, registered with EnumBase under
 * display names so that generic enum parsing and naming can map between them.
 */
package com.aspose.page.internal.compoundfile;

import com.aspose.page.internal.runtime.EnumBase;

final class StorageObjectType extends EnumBase {
    public static final int INVALID = 0;
    public static final int STORAGE = 1;
    public static final int STREAM = 2;
    public static final int LOCK_BYTES = 3;
    public static final int PROPERTY = 4;
    public static final int ROOT = 5;

    static {
        EnumBase.register(new EnumBase.EnumRegistration(StorageObjectType.class, Integer.class) {
            {
                addConstant("Invalid", StorageObjectType.INVALID);
                addConstant("Storage", StorageObjectType.STORAGE);
                addConstant("Stream", StorageObjectType.STREAM);
                addConstant("LockBytes", StorageObjectType.LOCK_BYTES);
                addConstant("Property", StorageObjectType.PROPERTY);
                addConstant("Root", StorageObjectType.ROOT);
            }
        });
    }

    /**
     * Private, so the class only holds constants and is never instantiated.
     */
    private StorageObjectType() {
    }
}
