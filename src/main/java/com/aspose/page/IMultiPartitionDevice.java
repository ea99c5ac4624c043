package com.aspose.page;

/**
 * This interface represents a multi-page device whose pages are grouped into partitions.
 */
public interface IMultiPartitionDevice extends IMultiPageDevice {
    /** @return Page number relative to the current partition. */
    int getCurrentRelativePageNumber();

    /** Opens a partition. */
    void openPartition();

    /** Closes the partition. */
    void closePartition();
}
