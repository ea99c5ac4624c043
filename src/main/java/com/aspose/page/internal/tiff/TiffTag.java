/*
 * Registers the TIFF tag names with their numeric tag ids in the EnumBase registry, once, when the
 * class is initialized. The class has no fields or methods of its own and cannot be instantiated.
 * The name and value pairs live only in that registration, keyed to TiffTag.class with Integer as
 * the underlying type. The values are written as long literals, but each fits the 2-byte tag id of
 * a directory entry, which TagValue.readTag reads as an unsigned 16-bit value.
 */
package com.aspose.page.internal.tiff;

import com.aspose.page.internal.runtime.EnumBase;

/**
 * The tags of TIFF directory entries (TIFF 6.0, with the JPEGTables tag and the Exif and GPS directory pointers).
 */
public final class TiffTag extends EnumBase
{
    /**
     * Private, so no instance ever exists; TiffTag serves only as the key its constants are
     * registered under.
     */
    private TiffTag()
    {
    }

    /**
     * The registration below runs when TiffTag is first initialized, not when the program starts.
     */
    static
    {
        // An anonymous subclass whose instance initializer adds the constants in ascending id
        // order, with Integer as the underlying type even though the literals are longs.
        EnumBase.register(new EnumBase.EnumRegistration(TiffTag.class, Integer.class)
        {
            {
                // The ids are not contiguous; the list skips unused numbers, for example jumping
                // from 259 to 262 and from 266 to 269.
                addConstant("NewSubfileType", 254L);
                addConstant("SubfileType", 255L);
                addConstant("ImageWidth", 256L);
                addConstant("ImageLength", 257L);
                addConstant("BitsPerSample", 258L);
                addConstant("Compression", 259L);
                addConstant("PhotometricInterpretation", 262L);
                addConstant("Threshholding", 263L);
                addConstant("CellWidth", 264L);
                addConstant("CellLength", 265L);
                addConstant("FillOrder", 266L);
                addConstant("DocumentName", 269L);
                addConstant("ImageDescription", 270L);
                addConstant("Make", 271L);
                addConstant("Model", 272L);
                addConstant("StripOffsets", 273L);
                addConstant("Orientation", 274L);
                addConstant("SamplesPerPixel", 277L);
                addConstant("RowsPerStrip", 278L);
                addConstant("StripByteCounts", 279L);
                addConstant("MinSampleValue", 280L);
                addConstant("MaxSampleValue", 281L);
                addConstant("XResolution", 282L);
                addConstant("YResolution", 283L);
                addConstant("PlanarConfiguration", 284L);
                addConstant("PageName", 285L);
                addConstant("XPosition", 286L);
                addConstant("YPosition", 287L);
                addConstant("FreeOffsets", 288L);
                addConstant("FreeByteCounts", 289L);
                addConstant("GrayResponseUnit", 290L);
                addConstant("GrayResponseCurve", 291L);
                addConstant("T4Options", 292L);
                addConstant("T6Options", 293L);
                addConstant("ResolutionUnit", 296L);
                addConstant("PageNumber", 297L);
                addConstant("TransferFunction", 301L);
                addConstant("Software", 305L);
                addConstant("DateTime", 306L);
                addConstant("Artist", 315L);
                addConstant("HostComputer", 316L);
                addConstant("Predictor", 317L);
                addConstant("WhitePoint", 318L);
                addConstant("PrimaryChromaticities", 319L);
                addConstant("ColorMap", 320L);
                addConstant("HalftoneHints", 321L);
                addConstant("TileWidth", 322L);
                addConstant("TileLength", 323L);
                addConstant("TileOffsets", 324L);
                addConstant("TileByteCounts", 325L);
                addConstant("InkSet", 332L);
                addConstant("InkNames", 333L);
                addConstant("NumberOfInks", 334L);
                addConstant("DotRange", 336L);
                addConstant("TargetPrinter", 337L);
                addConstant("ExtraSamples", 338L);
                addConstant("SampleFormat", 339L);
                addConstant("SMinSampleValue", 340L);
                addConstant("SMaxSampleValue", 341L);
                addConstant("TransferRange", 342L);
                // JPEGTables at 347 is the only entry between TransferRange and the JPEG tags,
                // which start at 512 and skip 516.
                addConstant("JPEGTables", 347L);
                addConstant("JPEGProc", 512L);
                addConstant("JPEGInterchangeFormat", 513L);
                addConstant("JPEGInterchangeFormatLength", 514L);
                addConstant("JPEGRestartInterval", 515L);
                addConstant("JPEGLosslessPredictors", 517L);
                addConstant("JPEGPointTransforms", 518L);
                addConstant("JPEGQTables", 519L);
                addConstant("JPEGDCTables", 520L);
                addConstant("JPEGACTables", 521L);
                addConstant("YCbCrCoefficients", 529L);
                addConstant("YCbCrSubSampling", 530L);
                addConstant("YCbCrPositioning", 531L);
                addConstant("ReferenceBlackWhite", 532L);
                // The last three ids exceed 32767, so they would be negative if read as a signed
                // 16-bit short; they fit only as unsigned values up to 65535.
                addConstant("Copyright", 33432L);
                // ExifIfd and GpsIfd hold the offsets of further directories rather than image
                // data.
                addConstant("ExifIfd", 34665L);
                addConstant("GpsIfd", 34853L);
            }
        });
    }
}
