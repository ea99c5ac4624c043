/*
 * Loads three embedded binary resources on first use and caches them for the life of the class.
 * Each getter uses double-checked locking on its own volatile field and lock object. Concurrent
 * first calls therefore load a resource once, and later calls return the cached array without
 * locking. The viewer resource is rebuilt rather than read as is: its first eight bytes are kept,
 * the rest is passed through SwfDecoder, and a slice of the combined stream is cached.
 */
package com.aspose.page.internal.pdfwriter2;

import com.aspose.page.internal.codec2.CommonUtils;
import com.aspose.page.internal.font3.ResourceLoader;
import com.aspose.page.internal.font3.SwfDecoder;
import com.aspose.page.internal.io.BaseStream;
import com.aspose.page.internal.io.ByteStream;
import com.aspose.page.internal.io.LittleEndianWriter;

public class SwfResources
{

    /**
     * Volatile, so a thread that sees a non-null reference also sees the finished array contents.
     */
    private static volatile byte[] viewerSwf = null;

    /**
     * Separate lock objects let the three resources load at the same time without blocking one
     * another.
     */
    private static Object viewerSwfLock = new Object();

    private static volatile byte[] pageAbcData = null;

    private static Object pageAbcDataLock = new Object();

    private static volatile byte[] documentDescriptorAbcData = null;

    private static Object documentDescriptorAbcDataLock = new Object();

    private SwfResources()
    {
    }

    public static byte[] getViewerSwf()
    {
        // The outer check skips locking once the array is loaded. The inner check, inside the
        // lock, stops a thread that waited on the lock from loading a second time.
        if (viewerSwf == null)
        {
            synchronized (viewerSwfLock)
            {
                if (viewerSwf == null)
                {
                    BaseStream result = ResourceLoader.open("/com/aspose/page/internal/foundation/Viewer.swf");
                    try
                    {
                        ByteStream stream = new ByteStream();
                        try
                        {
                            LittleEndianWriter writer = new LittleEndianWriter(stream);
                            try
                            {
                                byte[] swfHeader = new byte[8];
                                result.read(swfHeader, 0, 8);
                                writer.write(swfHeader);
                                // Everything after the 8-byte header is read and decoded in one
                                // call; the length is cast to int, so the resource must fit in a
                                // single array.
                                writer.write(SwfDecoder.decode(CommonUtils.peekBytes(result, (int) (result.getLength() - 8)), 0, 1));
                                writer.getBaseStream().setPosition(38);
                                // The cache is assigned only after the whole slice is built. If
                                // any earlier step throws, the field stays null and the next call
                                // tries again.
                                viewerSwf = CommonUtils.peekBytes(stream, (int) (stream.getLength() - 42));
                            }
                            finally
                            {
                                // The nested finally blocks release the writer, the memory stream
                                // and the resource in reverse order of creation, whether or not
                                // decoding succeeds.
                                if (writer != null)
                                {
                                    writer.dispose();
                                }
                            }
                        }
                        finally
                        {
                            if (stream != null)
                            {
                                stream.dispose();
                            }
                        }
                    }
                    finally
                    {
                        if (result != null)
                        {
                            result.dispose();
                        }
                    }
                }
            }
        }
        // Callers receive the cached array itself, so any change one caller makes is seen by every
        // later caller.
        return viewerSwf;
    }

    public static byte[] getPageAbcData()
    {
        if (pageAbcData == null)
        {
            synchronized (pageAbcDataLock)
            {
                if (pageAbcData == null)
                {
                    BaseStream result = ResourceLoader.open("/com/aspose/page/internal/foundation/PageAbcData.bin");
                    try
                    {
                        // The whole resource is read in one call; an exception leaves the field
                        // null so the next call retries.
                        pageAbcData = CommonUtils.readAllBytes(result);
                    }
                    finally
                    {
                        if (result != null)
                        {
                            result.dispose();
                        }
                    }
                }
            }
        }
        return pageAbcData;
    }

    public static byte[] getDocumentDescriptorAbcData()
    {
        if (documentDescriptorAbcData == null)
        {
            synchronized (documentDescriptorAbcDataLock)
            {
                if (documentDescriptorAbcData == null)
                {
                    BaseStream result = ResourceLoader.open("/com/aspose/page/internal/foundation/DocumentDescriptorAbcData.bin");
                    try
                    {
                        documentDescriptorAbcData = CommonUtils.readAllBytes(result);
                    }
                    finally
                    {
                        if (result != null)
                        {
                            result.dispose();
                        }
                    }
                }
            }
        }
        return documentDescriptorAbcData;
    }
}
