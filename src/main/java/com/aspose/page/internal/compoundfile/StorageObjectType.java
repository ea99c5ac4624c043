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
                addValue("Invalid", (long) (StorageObjectType.INVALID & 0xffffffffL));
                addValue("Storage", (long) (StorageObjectType.STORAGE & 0xffffffffL));
                addValue("Stream", (long) (StorageObjectType.STREAM & 0xffffffffL));
                addValue("LockBytes", (long) (StorageObjectType.LOCK_BYTES & 0xffffffffL));
                addValue("Property", (long) (StorageObjectType.PROPERTY & 0xffffffffL));
                addValue("Root", (long) (StorageObjectType.ROOT & 0xffffffffL));
            }
        });
    }

    private StorageObjectType() {
    }
}
