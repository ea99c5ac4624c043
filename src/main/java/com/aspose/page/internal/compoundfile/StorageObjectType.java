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
                addConstant("Invalid", (long) (StorageObjectType.INVALID & 0xffffffffL));
                addConstant("Storage", (long) (StorageObjectType.STORAGE & 0xffffffffL));
                addConstant("Stream", (long) (StorageObjectType.STREAM & 0xffffffffL));
                addConstant("LockBytes", (long) (StorageObjectType.LOCK_BYTES & 0xffffffffL));
                addConstant("Property", (long) (StorageObjectType.PROPERTY & 0xffffffffL));
                addConstant("Root", (long) (StorageObjectType.ROOT & 0xffffffffL));
            }
        });
    }

    private StorageObjectType() {
    }
}
