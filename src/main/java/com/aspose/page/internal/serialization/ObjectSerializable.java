package com.aspose.page.internal.serialization;

/**
 * An object that controls its own serialization (ISerializable).
 */
public interface ObjectSerializable {
    /**
     * Stores the data needed to serialize the object.
     */
    void getObjectData(SerializationInfo info, StreamingContext context);
}
