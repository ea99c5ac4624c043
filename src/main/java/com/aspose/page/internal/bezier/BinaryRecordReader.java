/*
 * Keeps the payload of type 3907 records for getData; parseRecord returns true only for types 523
 * and 524.
 */
package com.aspose.page.internal.bezier;

public class BinaryRecordReader extends RecordParser {
    private byte[] data;

    @Override
    protected boolean parseRecord(int recordType, int recordSize) {
        switch (recordType) {
            case 523:
            case 524:
                return true;
            case 3907:
                // skip the 22 bytes that precede the buffer data
                getStream().getStream().setPosition(getStream().getStream().getPosition() + 22);
                // A recordSize of 30 yields 8 payload bytes.
                data = getStream().readBytes(recordSize - 22);
                return false;
        }

        return false;
    }

    /**
     * Null until a 3907 record is parsed; each later one replaces it.
     */
    byte[] getData() {
        return data;
    }
}
