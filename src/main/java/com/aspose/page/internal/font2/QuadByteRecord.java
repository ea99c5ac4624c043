/*
 * Plain holder of four independent byte values, each with a getter and a setter and no validation
 * or other behaviour.
 */
package com.aspose.page.internal.font2;

class QuadByteRecord {
    private byte first;
    private byte second;
    private byte third;
    private byte fourth;

    public byte getFirst() {
        return first;
    }

    public void setFirst(byte first) {
        this.first = first;
    }

    public byte getSecond() {
        return second;
    }

    public void setSecond(byte second) {
        this.second = second;
    }

    public byte getThird() {
        return third;
    }

    public void setThird(byte third) {
        this.third = third;
    }

    public byte getFourth() {
        return fourth;
    }

    public void setFourth(byte fourth) {
        this.fourth = fourth;
    }
}
