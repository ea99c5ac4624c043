package com.aspose.page.internal.pdfwriter2;

/**
 * Class writes File attributes tag in SWF format.
 *
 */
public class FileAttributesWriter extends WriterBase {

    public FileAttributesWriter(ExportContext output) {
        super(output);
    }

    /**
     * Write all data into SwfWriter, which is required for FileAttributesTag.
     */
    public void writeFileAttributes() {
        // Writes the SWF FileAttributes tag (69), 32 bits in total.
        TagWriter writer = new TagWriter(getOutput());
        writer.beginTag();

        // In SWF order these bits are a reserved bit, UseDirectBlit, UseGPU, HasMetadata=1 and
        // ActionScript3=1, two reserved bits, then UseNetwork=1 and 24 reserved bits. HasMetadata
        // goes with the Metadata tag that MetadataWriter writes.
        getBitWriter().writeUnsignedBits(0, 1, false);
        getBitWriter().writeUnsignedBits(0, 1, false);
        getBitWriter().writeUnsignedBits(0, 1, false);
        getBitWriter().writeUnsignedBits(1, 1, false);
        getBitWriter().writeUnsignedBits(1, 1, false);
        getBitWriter().writeUnsignedBits(0, 2, false);
        getBitWriter().writeUnsignedBits(1, 1, false);
        getBitWriter().writeUnsignedBits(0, 24, false);

        /* End of tag 69: FileAttributesTag */
        writer.endTag(69);
    }
}
