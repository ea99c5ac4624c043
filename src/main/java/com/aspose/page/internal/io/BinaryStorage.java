package com.aspose.page.internal.io;

/**
 * A file stream used as binary storage: data can be loaded into it from bytes, and finishing it
 * releases the file.
 */
public class BinaryStorage extends FileStream {
    public BinaryStorage(String path, int mode, int access) {
        super(path, mode, access);
    }

    public BinaryStorage(String path, int mode, int access, int share) {
        super(path, mode, access, share);
    }

    /**
     * Gets the full path of the file.
     */
    public String getFileName() {
        return getName();
    }

    /**
     * Writes the bytes at the current position.
     */
    public void load(byte[] source, int index, int count) {
        write(source, index, count);
    }

    @Override
    protected final void release(boolean disposing) {
        finish(disposing);
    }

    /**
     * Closes the file; subclasses add their own cleanup after calling this.
     * @param releaseManagedResources Whether the storage is being disposed.
     */
    protected void finish(boolean releaseManagedResources) {
        super.release(releaseManagedResources);
    }
}
