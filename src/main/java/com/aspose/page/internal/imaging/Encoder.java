/*
 * Names a category of encoder setting by a UUID. EncoderParameters.find matches categories through
 * equals, so any Encoder holding the same UUID finds the same setting.
 */
package com.aspose.page.internal.imaging;

import java.util.UUID;

/**
 * An image encoder parameter category, known by its GUID.
 */
public class Encoder {
    /**
     * These constants are parsed by UUID.fromString when the class initialises.
     */
    public static final Encoder COMPRESSION = new Encoder("e09d739d-ccd4-44ee-8eba-3fbf8be4fc58");
    public static final Encoder COLOR_DEPTH = new Encoder("66087055-ad66-4c7c-9a18-38a2310b8337");
    public static final Encoder QUALITY = new Encoder("1d5be4b5-fa4a-452d-9cdd-5db35105e7eb");
    public static final Encoder SAVE_FLAG = new Encoder("292266fc-ac40-47bf-8cfc-a85b89a655de");
    /** The palette index (or colour) written as transparent. */
    public static final Encoder TRANSPARENCY = new Encoder("4a61b2ad-5bb5-4d8f-8c05-9b69bb2f3de1");

    private final UUID guid;

    public Encoder(UUID guid) {
        this.guid = guid;
    }

    private Encoder(String guid) {
        this(UUID.fromString(guid));
    }

    public UUID getGuid() {
        return guid;
    }

    /**
     * Only the UUID is compared, so separately built instances, subclasses included, are equal
     * when their UUIDs match; hashCode follows the same rule.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof Encoder && ((Encoder) obj).guid.equals(guid);
    }

    @Override
    public int hashCode() {
        return guid.hashCode();
    }
}
