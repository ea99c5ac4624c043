package com.aspose.page.internal.codec2;

import com.aspose.page.internal.io.FileHelper;
import com.aspose.page.internal.runtime.EnumBase;

public class BinaryDocument extends com.aspose.page.internal.io.BinaryStorage {
    private boolean flushOnClose = false;

    /**
     * Constructs empty store on a temp file, that will be deleted when this is finished.
     */
    public BinaryDocument()
    {
        // This store always deletes its temp file on finish.
        super(defaultProfile(), 2, 3, 0);
        flushOnClose = true;
    }

    /**
     * Constructs temp storage for specified access mode.
     * When flushOnClose is true, the temp file is deleted when this is finished.
     */
    public BinaryDocument(int fileAccess, boolean flushOnClose)
    {
        // WRITE selects 2 and 2; any other access value, READ included, selects 3 and 1.
        super(defaultProfile(), (fileAccess == AccessMode.WRITE)?2:3, (fileAccess == AccessMode.WRITE)?2:1);
        this.flushOnClose = flushOnClose;
    }

    /**
     * The same as previous constructor, but with the specified file name.
     */
    public BinaryDocument(String options, int fileAccess, boolean flushOnClose)
    {
        // WRITE selects 6 and 2 here; any other access value selects 3 and 1.
        super(options, (fileAccess == AccessMode.WRITE)?6:3, (fileAccess == AccessMode.WRITE)?2:1);
        this.flushOnClose = flushOnClose;
    }

    /**
     * Loads data from the byte array into temporary internal storage.
     */
    public BinaryDocument(byte[] src)
    {
        // Chains to the default constructor, so this temp file is also deleted on finish.
        this();
        load(src, 0, src.length);
    }

    /**
     * Final because the byte-array constructor calls it, so a subclass cannot run an override
     * before its own fields are set.
     */
    @Override
    public final void load(byte[] source, int index, int count) {
        super.load(source, index, count);
    }

    @Override
    protected void finish(boolean releaseManagedResources) {
        super.finish(releaseManagedResources);

        // Deletion runs only after the base finish has completed. A failed delete is swallowed so
        // cleanup never throws from finish.
        if (flushOnClose) {
            try {
                FileHelper.delete(getFileName());
            } catch (RuntimeException ignore) {}
        }
    }

    private static String defaultProfile() {
        // Each instance gets its own new temp file name.
        return com.aspose.page.internal.io.Path.getTempFileName();
    }

    public static final class AccessMode  extends EnumBase{

        public static final int WRITE = 0;
        public static final int READ = 1;


        private AccessMode(){
        }

        static
        {
            // Names must match the constants: WRITE is 0 and READ is 1.
            com.aspose.page.internal.runtime.EnumBase.register(new com.aspose.page.internal.runtime.EnumBase.EnumRegistration(com.aspose.page.internal.codec2.BinaryDocument.AccessMode.class, Integer.class) { {
                addConstant("Write", (long)0);
                addConstant("Read", (long)1);
            } });
        }

    }

}
