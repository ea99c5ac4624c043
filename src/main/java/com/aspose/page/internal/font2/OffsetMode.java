package com.aspose.page.internal.font2;

/**
 * How the Top DICT of a CFF font being written gets its offsets: patched once the data is in place
 * (StrongOffsets), or written into places reserved for them (ReservedEmptyPlaces).
 */
enum OffsetMode {
    StrongOffsets,
    ReservedEmptyPlaces
}
