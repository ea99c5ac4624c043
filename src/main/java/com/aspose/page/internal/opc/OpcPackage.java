/*
 * Reads a zip archive into a collection of parts, assigns each part a content type, and writes the
 * parts back out. Loading runs in a fixed order: readParts turns every zip entry into a piece,
 * then readContentTypes parses the "[Content_Types].xml" part, then applyContentTypes sets a
 * content type on every part, then verifyParts runs. getStream finds a part by name, resolving
 * leading "/.." segments against a parent location. If no part has that exact name, getStream
 * instead joins the streams of all matching pieces into one new stream. writeTo produces a zip
 * archive, while saveTo writes only the raw part bytes one after another.
 */
package com.aspose.page.internal.opc;

import com.aspose.page.internal.codec2.CommonUtils;
import com.aspose.page.internal.codec2.TagReader;
import com.aspose.page.internal.collections.NameMap;
import com.aspose.page.internal.font3.ZipArchiveReader;
import com.aspose.page.internal.font3.ZipArchiveWriter;
import com.aspose.page.internal.util.NameTable;
import com.aspose.page.internal.io.BaseStream;
import com.aspose.page.internal.io.FileStream;
import com.aspose.page.internal.io.Path;
import com.aspose.page.internal.regex.Regex;
import com.aspose.page.internal.regex.RegexMatch;
import com.aspose.page.internal.runtime.Int32Utils;
import com.aspose.page.internal.runtime.StringFormatter;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Represents an OPC package.
 */
public class OpcPackage extends PackageBase
{

    /**
     * Creates a new OpcPackage object.
     */
    public OpcPackage()
    {
        super();
    }

    /**
     * Creates a new OpcPackage object.
     *
     * @param path
     *     A path to a file being opened.
     */
    public OpcPackage(String path)
    {
        super();

        // The file is closed once load returns or throws; readParts has already copied every entry
        // into its own piece stream, so the parts do not depend on the file afterwards.
        FileStream inputFile = new FileStream(path, 3, 1);
        try
        {
            load(inputFile);
        }
        finally
        {
            if(inputFile != null)
            {
                inputFile.close();
            }
        }

    }

    public OpcPackage(BaseStream stream)
    {
        super();

        load(stream);
    }

    @Override
    public void writeTo(BaseStream outputStream)
    {
        ZipArchiveWriter zipArchiveWriter = new ZipArchiveWriter(outputStream);
        for (Iterator<OpcPart> iter = getParts().iterator(); iter.hasNext(); )
        {
            OpcPart part = iter.next();
            // Rewinds each part before adding it, because an earlier read may have left the
            // stream's position at its end.
            part.getStream().setPosition(0);
            zipArchiveWriter.addEntry(normalizeName(part.getPartName()), part.getStream());
        }
        zipArchiveWriter.finish();
    }

    public void saveTo(BaseStream outputStream)
    {

        // Writes the part contents back to back, with no zip structure. Each part's stream is
        // disposed as soon as its bytes are written, so this is meant to be the last use of those
        // parts.
        for (Iterator<OpcPart> iter = getParts().iterator(); iter.hasNext(); )
        {
            OpcPart part = iter.next();
            part.getStream().setPosition(0);
            byte[] array = new byte[(int) part.getStream().getLength()];
            part.getStream().read(array, 0, array.length);
            part.getStream().dispose();
            outputStream.write(array, 0, array.length);
        }
        outputStream.flush();
    }

    /**
     * Content types can only be read after readParts, because the types document is itself one of
     * the parts.
     */
    private void load(BaseStream stream)
    {
        readParts(stream);
        applyContentTypes(readContentTypes());
        verifyParts();
    }

    private void readParts(BaseStream stream)
    {
        ZipArchiveReader reader = new ZipArchiveReader(stream);
        while (reader.moveNext())
        {
            // Each entry name gets a leading "/" through toPartName. Pieces that share a base name
            // are merged into one part by the collection.
            Piece piece = new Piece(toPartName(reader.getEntryName()));
            reader.readEntry(piece.getStream());
            piece.getStream().setPosition(0);
            getParts().addPiece(piece);
        }
    }

    public BaseStream getStream(String partName)
    {
        return getStream(partName, null);
    }

    public BaseStream getStream(String partName, String parentLocation)
    {
        String name = partName;
        // Only names that start with "/.." are resolved against the parent; every other name is
        // looked up as given.
        if (parentLocation != null && name.startsWith("/.."))
        {
            String parent = parentLocation;
            if (parent.endsWith("/"))
            {
                parent = StringFormatter.trimEnd(parentLocation, new char[]{});
            }

            // Each "/.." removes three characters from the name and drops the last segment of the
            // parent. For example, the name "/../a.xml" with the parent "/x/y" gives the name
            // "/a.xml" and the parent "/x", which results in "/x/a.xml".
            while (name.startsWith("/.."))
            {
                name = name.substring(3);
                parent = parent.substring(0, parent.lastIndexOf("/"));
            }
            name = parent + name;
        }
        if (getParts().containsPart(name))
        {
            return (getPart(name).getStream());
        }
        else
        {
            // Dots and square brackets in the name are escaped so that they match literally in the
            // regular expression.
            String pattern = StringFormatter.format("", new Object[]{StringFormatter.replace(StringFormatter.replace(StringFormatter.replace(name, ".", "\\."), "[", "\\["), "]", "\\]")});
            NameMap pieceStreams = new NameMap<>();
            for (Iterator<OpcPart> iter = getParts().iterator(); iter.hasNext(); )
            {
                OpcPart part = iter.next();
                RegexMatch piecePart = Regex.match(part.getPartName(), pattern, 66);
                if (piecePart.isSuccess())
                {
                    // Group 1 of each match is parsed as an integer, and the matching streams are
                    // stored under that number; a repeated number keeps only the last stream.
                    pieceStreams.put(Integer.valueOf(Int32Utils.parse(piecePart.getGroups().get(1).toString())), part.getStream());
                }
            }
            // The collected streams are copied in the map's iteration order, and the result is
            // rewound so that callers read it from the start.
            PartContentStream content = new PartContentStream();

            Iterator pieceIterator = pieceStreams.values().iterator();
            while (pieceIterator.hasNext())
            {
                CommonUtils.copyStream((BaseStream) pieceIterator.next(), content);
            }
            content.seek(0, 0);
            return content;
        }
    }

    private Map<String, String> readContentTypes()
    {
        Map<String, String> contentTypes = new HashMap<String, String>();
        BaseStream typesStream = getStream("/[Content_Types].xml");
        TagReader reader = new TagReader(typesStream);
        while (reader.moveToNextChild("Types"))
        {
            // The indices follow the order of the names given to contentTypeTags: 0 is Default and
            // 1 is Override. Any other child element is skipped.
            switch (contentTypeTags.indexOf(reader.getLocalName()))
            {
                case 0:
                    readDefaultEntry(reader, contentTypes);
                    break;

                case 1:
                    readOverrideEntry(reader, contentTypes);
                    break;

                default:
                    reader.skip();
                    break;
            }
        }
        return contentTypes;
    }

    /**
     * Records an extension-to-type entry, but only when both the Extension (index 2) and
     * ContentType (index 3) attributes are present and non-empty.
     */
    private static void readDefaultEntry(TagReader reader, Map<String, String> contentTypes)
    {
        String extension = null;
        String contentType = null;
        while (reader.moveToNextAttribute())
        {
            switch (contentTypeTags.indexOf(reader.getLocalName()))
            {
                case 2:
                    extension = reader.getText();
                    break;

                case 3:
                    contentType = reader.getText();
                    break;

            }
        }
        if (!StringFormatter.isNullOrEmpty(contentType) && !StringFormatter.isNullOrEmpty(extension))
            contentTypes.put(extension, contentType);

    }

    /**
     * Records a part-name-to-type entry, but only when both ContentType (index 3) and PartName
     * (index 4) are present and non-empty. These entries share one map with the extension entries.
     */
    private static void readOverrideEntry(TagReader reader, Map<String, String> contentTypes)
    {
        String contentType = null;
        String partName = null;
        while (reader.moveToNextAttribute())
        {
            switch (contentTypeTags.indexOf(reader.getLocalName()))
            {
                case 3:
                    contentType = reader.getText();
                    break;

                case 4:
                    partName = reader.getText();
                    break;

            }
        }
        if (!StringFormatter.isNullOrEmpty(contentType) && !StringFormatter.isNullOrEmpty(partName))
        {
            contentTypes.put(partName, contentType);
        }
    }

    /**
     * A part-name override takes precedence over the default for the extension. For example,
     * "/doc/a.xml" with no override looks up "xml", because the leading dot is trimmed from the
     * extension. A part matching neither key gets a null content type.
     */
    private void applyContentTypes(Map<String, String> typesDict)
    {
        for (Iterator<OpcPart> iter = getParts().iterator(); iter.hasNext(); )
        {
            OpcPart part = iter.next();
            String contentType = null;
            if (typesDict.containsKey(part.getPartName()))
            {
                contentType = typesDict.get(part.getPartName());
            }
            else
            {
                contentType = typesDict.get(StringFormatter.trimStart(Path.getExtension(part.getPartName()), new char[] { '.' }));
            }
            part.setContentType(contentType);

        }
    }

    /**
     * Applied to each part name before it becomes a zip entry name in writeTo.
     */
    private static String normalizeName(String name)
    {
        return StringFormatter.trimStart(name, new char[]{});
    }

    /**
     * Turns a zip entry name into a part name. For example, "doc\a.xml" becomes "/doc/a.xml".
     */
    private static String toPartName(String zipEntryName)
    {
        return StringFormatter.concat(new String[]{"/", StringFormatter.replace(zipEntryName, "\\", "/")});
    }

    private static final NameTable contentTypeTags = new NameTable("Default", "Override", "Extension", "ContentType", "PartName");
}
