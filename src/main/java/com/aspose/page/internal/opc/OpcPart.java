/*
 * A single part of a package, whose content is either loaded straight into one memory stream or
 * assembled later from numbered pieces. Pieces are collected by index through the Piece
 * constructor and addPieceRef. The first call to getStream that finds the stream empty copies all
 * pieces into it, closes them and forgets them. Relationship targets are resolved through this
 * part's RelationshipTable, relative to its own part name. dispose closes the stream and any
 * pieces that were never assembled.
 */
package com.aspose.page.internal.opc;

import com.aspose.page.internal.codec2.CommonUtils;
import com.aspose.page.internal.codec2.UriUtils;
import com.aspose.page.internal.collections.Dictionary2;
import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.io.BaseStream;
import com.aspose.page.internal.io.FileStream;
import com.aspose.page.internal.io.FileStreams;
import com.aspose.page.internal.io.MemoryStream;
import com.aspose.page.internal.io.Path;
import com.aspose.page.internal.runtime.Disposable;
import com.aspose.page.internal.runtime.ExceptionBase;
import com.aspose.page.internal.runtime.StringFormatter;

import java.util.Iterator;

/**
 * Represents an OPC package part.
 */
public class OpcPart implements Disposable
{

    private final String partName;
    private String contentType;
    private BaseStream stream;
    /**
     * Set by getStream while assembling; it ends up true only if the piece copied last is marked
     * as the last piece.
     */
    private boolean complete = true;
    /**
     * Pieces keyed by piece index, waiting to be assembled. The map is emptied after assembly and
     * set to null by dispose.
     */
    private Dictionary2<Integer, Piece> pieces = new Dictionary2<>();
    private final RelationshipTable relationships;

    /**
     * The part takes the piece's base name and the default content type, and the piece is
     * registered under its index.
     */
    public OpcPart(Piece part)
    {
        this(part.getPartName().getBaseName(), StringFormatter.DEFAULT_CONTENT_TYPE);

        pieces.add(part.getPartName().getPieceIndex(), part);
    }

    public OpcPart(String partName, String contentType)
    {

        CommonUtils.requireNonNull(partName, "partName");
        this.partName = partName;
        this.contentType = contentType;
        stream = new MemoryStream(50000000);
        relationships = new RelationshipTable(partName);


    }

    /**
     * Overwrites the stream from position 0 with the file's contents, then rewinds the stream for
     * readers; the file is disposed even if copying fails.
     */
    public void loadContent(String fileName)
    {
        FileStream fs = FileStreams.open(fileName);
        try
        {
            stream.setPosition(0);
            CommonUtils.copyStream(fs, stream);
            stream.setPosition(0);
        }
        finally
        {
            fs.dispose();
        }
    }

    public String resolveTarget(String partUri)
    {
        if(!CommonUtils.isNotEmpty(partUri))
            return "";

        OpcRelationship rel = relationships.find(partUri);

        if(rel == null)
            return "";

        if(rel.isExternal())
        {
            String uri = rel.getTarget();
            if(StringFormatter.startsWith(uri, "file:///"))
                uri = UriUtils.decodeUri(StringFormatter.replace(uri, "file:///", ""));
            return uri;
        }
        else
        {
            return UriUtils.hasFragment(rel.getTarget()) ? rel.getTarget() : relativeTargetUri(rel);
        }
    }

    public String relativeTargetUri(OpcRelationship rel)
    {
        if(rel.isExternal())
        {
            throw new ExceptionBase( "An internal target is expected here.");
        }

        return PackageBase.resolveRelative(partName, rel.getTarget());
    }

    public String getPartName()
    {
        return partName;
    }

    public String getName()
    {
        return StringFormatter.trimStart(Path.getFileName(partName), new char[]{});
    }

    public String getContentType()
    {
        return contentType;
    }

    public void setContentType(String value)
    {
        contentType = value;
    }

    /**
     * A stream that already has content is returned as it is. Otherwise the pending pieces are
     * appended to it in the map's iteration order.
     */
    public BaseStream getStream()
    {

        if(stream.getLength() > 0)
            return stream;

        for (Iterator iterator = pieces.values().iterator(); iterator.hasNext(); )
        {
            Piece curPiece = (Piece) iterator.next();
            complete = false;
            CommonUtils.copyStream(curPiece.getStream(), stream);
            if(curPiece.getPartName().isLastPiece())
            {
                complete = true;
            }
            curPiece.close();
        }
        // Once the pieces have been copied and cleared, later calls see a non-empty stream and
        // return it straight away.
        pieces.clear();
        stream.setPosition(0);

        // Assembly fails if the piece copied last did not carry the last-piece marker. When there
        // are no pieces at all, the flag keeps its previous value.
        if(!complete)
        {
            throw new RuntimeException(partName + " part is incomplete.");
        }

        return stream;

    }

    public void setStream(BaseStream value)
    {
        stream = value;
    }

    /**
     * Reuses the stream if it already is a PartContentStream. Otherwise it copies the content into
     * a new one sized to the stream's length.
     */
    public PartContentStream getContentStream()
    {

        PartContentStream content = CastHelper.tryCast(getStream(), PartContentStream.class);
        if(content != null)
            return content;

        content = new PartContentStream((int) getStream().getLength());
        CommonUtils.copyStream(getStream(), content);
        return content;
    }

    public byte[] getBytes()
    {
        return getContentStream().toArray();
    }

    public RelationshipTable getRelationshipsFile()
    {
        return relationships;
    }

    /**
     * Uses put, so a piece with an index that is already present replaces the earlier piece.
     */
    public void addPieceRef(Piece part)
    {
        pieces.put(part.getPartName().getPieceIndex(), part);
    }

    /**
     * Safe to call twice: the second call finds pieces set to null and returns early.
     */
    @Override
    public void dispose()
    {

        if(stream != null)
        {
            stream.close();
        }
        stream = null;

        if(pieces == null)
            return;

        for (Iterator<Piece> iter = pieces.values().iterator(); iter.hasNext(); )
        {
            Piece piece = iter.next();
            piece.close();

        }
        pieces.clear();
        pieces = null;
    }
}
