/*
 * Holds a file resource's bytes in an in-memory buffer created at construction and filled from a
 * file path, a caller stream or another resource. The static getOrAddResource methods deduplicate
 * resources within a resource manager by a sampled content hash: an existing entry of exactly the
 * requested class is returned, another class throws, and otherwise the given resource is
 * registered. createResource maps a file extension to the image, ICC profile or font loader. After
 * dispose, cloneFor throws.
 */
package com.aspose.xps;

import com.aspose.page.internal.runtime.ObjectUtils;
import com.aspose.page.internal.runtime.StringFormatter;
import com.aspose.page.internal.io.BaseStream;
import com.aspose.page.internal.io.FileHandle;
import com.aspose.page.internal.io.FileUtils;
import com.aspose.page.internal.io.Path;
import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.util.NameTable;
import com.aspose.page.internal.io.MemoryStream;

public class XpsFileResource
{
    private XpsResourceManager context;
    private String source;
    /**
     * True for resources built from a source path; when set, getOrAddResource rewinds the caller's
     * stream instead of closing it.
     */
    private boolean external;
    private BaseStream stream;
    private boolean disposed;
    /**
     * Set and read by callers only; cloneFor does not carry it over.
     */
    private int index;
    // Indices 0-5 are images, 6 is an ICC profile, 7-9 are fonts
    private static final NameTable SUPPORTED_EXTENSIONS = new NameTable("jpg", "jpeg",
            "png", "tif", "tiff", "wdp", "icc", "ttf", "ttc", "odttf");

    XpsFileResource(XpsResourceManager context, String source)
    {
        this(context, true);
        // Fonts skip this early existence check, but loadFile still rejects a missing path.
        if (!CastHelper.isInstanceOf(this, XpsFont.class))
        {
            XpsGeometryParser.checkFileExists(source);
        }

        this.source = source;
        loadFile();
    }

    XpsFileResource(XpsResourceManager context)
    {
        this(context, false);
    }

    XpsFileResource(XpsResourceManager context, boolean external)
    {
        disposed = false;
        // createBuffer is overridable and runs inside this constructor, so a subclass override
        // executes before that subclass's field initializers.
        stream = createBuffer();
        this.context = context;
        this.external = external;
    }

    XpsFileResource(XpsResourceManager context, BaseStream stream)
    {
        this(context, stream, false);
    }

    XpsFileResource(XpsResourceManager context, BaseStream stream, boolean external)
    {
        this(context, external);
        // A null stream leaves the new buffer empty.
        if (stream != null)
        {
            XpsGeometryParser.copyStream(stream, this.stream);
        }
    }

    // used by cloneFor
    XpsFileResource(XpsResourceManager context, XpsFileResource original)
    {
        // The original's bytes are copied into the fresh buffer made for the new context; source
        // and the external flag are kept.
        this(context, original.stream, original.external);
        this.source = original.source;
    }

    XpsResourceManager getContext()
    {
        return this.context;
    }

    BaseStream createBuffer()
    {
        return new MemoryStream(1000000);
    }

    void loadFile()
    {
        // A missing file throws IllegalArgumentException; the handle is closed in finally even if
        // copying fails.
        if (!FileUtils.exists(this.source))
        {
            throw new IllegalArgumentException(StringFormatter.format("File not found: {0}", new Object[]{this.source}));
        }

        FileHandle fr = FileUtils.openRead(this.source);
        try
        {
            XpsGeometryParser.copyStream(fr, this.stream);
        }
        finally
        {
            if (fr != null)
            {
                fr.close();
            }
        }
    }

    static <T extends XpsFileResource> T getOrAddResource(Class<T> type, XpsResourceManager context, T resource, BaseStream stream)
    {
        // A stream already registered returns its resource with no type check, no hashing, and
        // without rewinding or closing the stream.
        String partName = context.getPartName(stream);
        if (partName != null)
        {
            return (T)context.getResource(partName);
        }

        XpsFileResource entry;
        stream.seek(0, 0);
        try
        {
            partName = XpsGeometryParser.sampledContentHash(stream);
            entry = context.getResource(partName);
            // Types must match exactly, so a subclass of the requested type also counts as a
            // mismatch.
            if (entry != null && (ObjectUtils.getType(entry) != CastHelper.typeOf(type)))
            {
                throw new IllegalArgumentException("Invalid resource type.");
            }

            // Registered before the existing-entry return, so the next call with this stream takes
            // the fast path either way.
            context.registerPartName(stream, partName);
            if (entry != null)
            {
                return (T)entry;
            }

            context.registerResource(partName, resource);
            // Only a newly registered resource receives the stream's bytes.
            XpsGeometryParser.copyStream(stream, resource.getStream());
        }
        finally
        {
            // Runs after a return or an exception alike: external resources get the stream back
            // rewound, otherwise it is closed.
            if (resource.isExternal())
            {
                stream.seek(0, 0);
            }
            else
            {
                stream.close();
            }
        }

        return resource;
    }

    static <T extends XpsFileResource> T getOrAddResource(Class<T> type, XpsResourceManager context, T resource)
    {
        XpsFileResource entry;
        try
        {
            resource.getStream().seek(0, 0);
            String partName = XpsGeometryParser.sampledContentHash(resource.getStream());
            entry = context.getResource(partName);
            if (entry != null && (ObjectUtils.getType(entry) != CastHelper.typeOf(type)))
            {
                throw new IllegalArgumentException("Invalid resource type.");
            }

            if (entry != null)
            {
                return (T)entry;
            }

            // A resource owned by another manager is cloned first, so the registered object
            // belongs to context.
            if (resource.getContext() != context)
            {
                resource = (T)resource.cloneFor(context);
            }

            context.registerResource(partName, resource);
            return resource;
        }
        finally
        {
            // resource may now be the clone, so the clone's buffer is the one rewound.
            resource.getStream().seek(0, 0);
        }
    }

    static XpsFileResource createResource(XpsResourceManager context, String source, BaseStream stream)
    {
        XpsFileResource resource = null;

        // Lower-cases and strips leading dots: photo.JPG gives jpg, index 0, an image; an unlisted
        // extension leaves resource null.
        String fileType = StringFormatter.toLowerCase(StringFormatter.trimStart(Path.getExtension(source), new char[] { '.' }));
        switch (SUPPORTED_EXTENSIONS.indexOf(fileType))
        {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                resource = XpsImage.load(context, stream, fileType, false);
                break;

            case 6:
                resource = XpsIccProfile.load(context, stream, false);
                break;

            case 7:
            case 8:
            case 9:
                resource = XpsFont.load(context, stream, source, false);
                break;

            default:
                break;
        }

        if (resource != null)
        {
            // The source is recorded only on a loaded resource.
            resource.source = source;
        }

        return resource;
    }

    void clearExternal()
    {
        this.external = false;
    }

    boolean isExternal()
    {
        return this.external;
    }

    String getSource()
    {
        return this.source;
    }

    void setSource(String source)
    {
        this.source = source;
    }

    BaseStream getStream()
    {
        return stream;
    }

    String getFileName()
    {
        return null;
    }

    String getTypeName()
    {
        return null;
    }

    int getIndex()
    {
        return this.index;
    }

    void setIndex(int index)
    {
        this.index = index;
    }

    void checkNotDisposed()
    {
        if (!this.disposed)
        {
            return;
        }

        throw new IllegalStateException("The resource is disposed! No operation allowed on it.");
    }

    void dispose()
    {
        // The disposed flag is set even when there is no buffer; within this class only cloneFor
        // checks it.
        if (stream != null)
        {
            stream.close();
        }

        disposed = true;
    }

    /**
     * Reads the whole stream from its start and rewinds it.
     */
    static byte[] readAll(BaseStream stream)
    {
        // Reads loop because one read may return fewer bytes: for length 10, reads of 6 then 4
        // fill the array, while a read of 0 or less stops early and leaves the rest zero.
        byte[] data = new byte[(int)stream.getLength()];
        stream.seek(0, 0);
        int offset = 0;
        while (offset < data.length)
        {
            int read = stream.read(data, offset, data.length - offset);
            if (read <= 0)
            {
                break;
            }
            offset += read;
        }
        stream.seek(0, 0);
        return data;
    }

    XpsFileResource cloneFor(XpsResourceManager context)
    {
        checkNotDisposed();
        return new XpsFileResource(context, this);
    }
}
