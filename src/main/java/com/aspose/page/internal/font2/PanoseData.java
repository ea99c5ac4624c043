package com.aspose.page.internal.font2;

import com.aspose.page.internal.validation.Guard;

/// <summary>
/// Represents the PANOSE classification data used in OpenType font metadata.
/// PANOSE provides a standardized way to classify fonts based on their visual characteristics
/// such as family kind, serif style, weight, and proportion.
/// </summary>
class PanoseData {
    private byte[] data;

    public byte getFamilyKind() {
        return data[0];
    }

    public byte getSerifStyle() {
        return data[1];
    }

    public byte getWeight() {
        return data[2];
    }

    public byte getProportion() {
        return data[3];
    }

    public byte getContrast() {
        return data[4];
    }

    public byte getStrokeVariation() {
        return data[5];
    }

    public byte getArmStyle() {
        return data[6];
    }

    public byte getLetterform() {
        return data[7];
    }

    public byte getMidline() {
        return data[8];
    }

    public byte getXHeight() {
        return data[9];
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="PanoseData"/> class.
    /// </summary>
    /// <param name="data">A 10-byte array containing PANOSE classification data.</param>
    PanoseData(byte[] data) {
        Guard.check(data != null, "Data cannot be null");
        Guard.check(data.length == 10, "Length of byte array with PANOSE data must be 10");
        this.data = data;
    }
}
