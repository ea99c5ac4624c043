package com.aspose.eps.xmp;

import com.aspose.page.internal.io.BaseStream;

import java.io.InputStream;
import java.nio.charset.Charset;

/**
 * Reads and writes XMP packets.
 */
public final class XmpSerializer {

    private static final String PACKET_BEGIN = "<?xpacket begin=\"\uFEFF\" id=\"W5M0MpCehiHzreSzNTczkc9d\"?>";
    private static final String PACKET_END = "<?xpacket end=\"w\"?>";

    private XmpSerializer() {
    }

    /** Reads the metadata of an XMP packet. */
    public static XmpMetadata parse(InputStream stream) {
        return new XmpMetadata(new XmpDataCollection(BaseStream.fromInputStream(stream)));
    }

    /**
     * Writes the metadata as an XMP packet in UTF-8: the xpacket header, the x:xmpmeta element,
     * padding spaces for in-place editing, and the xpacket trailer.
     */
    public static void serialize(XmpMetadata metadata, BaseStream stream, int padding) {
        StringBuilder packet = new StringBuilder(PACKET_BEGIN);
        packet.append(metadata.getDataCollection().getRoot().toXmpPacket().getOuterXml());
        for (int i = 0; i < padding; i++) {
            packet.append(i % 100 == 99 ? '\n' : ' ');
        }
        packet.append(PACKET_END);
        byte[] bytes = packet.toString().getBytes(Charset.forName("UTF-8"));
        stream.write(bytes, 0, bytes.length);
    }
}
