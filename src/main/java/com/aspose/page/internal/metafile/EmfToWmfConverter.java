/*
 * Loads two native libraries when the class is first initialized and declares five native methods,
 * overloaded under two names, that take byte arrays, lengths, pointer wrappers and an int flags
 * value. No conversion logic runs on the Java side. The private flags type registers four bit
 * values by name with the enum runtime.
 */
package com.aspose.page.internal.metafile;

import com.aspose.page.internal.blend.SizedElement;
import com.aspose.page.internal.runtime.EnumBase;
import com.aspose.page.internal.runtime.Flags;
import com.aspose.page.internal.runtime.IntPtr;

public class EmfToWmfConverter {

    static {
        // System.loadLibrary resolves each name through java.library.path; if either library is
        // absent, class initialization fails with UnsatisfiedLinkError and none of the native
        // methods can be reached.
        System.loadLibrary("gdiplus");
        System.loadLibrary("gdi32");
        majorVersion = 7;
        minorVersion = 8;
    }

    private static int majorVersion;
    private static int minorVersion;

    private static native long lif(IntPtr emf, long emfLen, byte[] wmfBytes, int wmfLen, int flags);

    private static native long[] lif(long len, byte[] emfBytes);

    private static native IntPtr lif(IntPtr handle, String name);

    private static native boolean lif(byte[] data);

    private static native boolean ll(byte[] data);

    /**
     * The values are distinct bits, so they combine by OR: EMBED_EMF | NO_XOR_CLIP gives 1 | 4 =
     * 5, and DEFAULT, 0, sets none.
     */
    @Flags
    private static final class EmfToWmfBitsFlags extends EnumBase {

        public static final int DEFAULT = 0;
        public static final int EMBED_EMF = 1;
        public static final int INCLUDE_PLACEABLE = 2;
        public static final int NO_XOR_CLIP = 4;

        static {
            register(new EnumBase.RegistrationEntry(EmfToWmfBitsFlags.class, Integer.class) {{
                addConstant("EmfToWmfBitsFlagsDefault", 0L);
                addConstant("EmfToWmfBitsFlagsEmbedEmf", 1L);
                addConstant("EmfToWmfBitsFlagsIncludePlaceable", 2L);
                addConstant("EmfToWmfBitsFlagsNoXORClip", 4L);
            }});
        }

    }

    public void convertRecord(SizedElement element, String parent, int flags) {
        throw new UnsupportedOperationException();
    }

}
