package com.aspose.page.internal.font2;

/**
 * Name and data are null until set. The setter stores the given array reference.
 */
class NamedBytes {

    /**
     * The name.
     */
    private String name;

    /**
     * Gets the data.
     *
     * @return The data.
     */
    public byte[] getData() {
        return this.data;
    }

    /**
     * Sets the data.
     *
     * @param value The value.
     */
    public void setData(byte[] value) {
        this.data = value;
    }

    /**
     * The data.
     */
    private byte[] data;

    /**
     * Gets the name.
     *
     * @return The name.
     */
    public String getName() {
        return this.name;
    }

    /**
     * Sets the name.
     *
     * @param value The value.
     */
    public void setName(String value) {
        this.name = value;
    }
}
