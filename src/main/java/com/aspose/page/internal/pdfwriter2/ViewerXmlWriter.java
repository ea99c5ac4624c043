/*
 * Writes the viewer document as tags. An ID is reserved first. Tag 87 then carries that ID, a zero
 * int and UTF-8 XML built from the option maps, the viewer settings, the outline tree and each
 * page's size and hyperlinks. Tags 82 and 76 follow: one holds descriptor data under a class name,
 * the other binds the reserved ID to that name. The pages, bookmarks and default font must already
 * be registered in ExportContext.
 */
package com.aspose.page.internal.pdfwriter2;

import com.aspose.page.internal.blend.PageLink;
import com.aspose.page.internal.codec2.CommonUtils;
import com.aspose.page.internal.codec2.XmlWriter;
import com.aspose.page.internal.encoding.Utf8Encoding;
import com.aspose.page.internal.io.ByteStream;
import com.aspose.page.internal.runtime.Base64Utils;
import com.aspose.page.internal.runtime.BooleanUtils;
import com.aspose.page.internal.runtime.Int32Utils;
import com.aspose.page.internal.runtime.StringFormatter;

import java.util.Iterator;
import java.util.Map;

public class ViewerXmlWriter extends WriterBase
{
    public ViewerXmlWriter(ExportContext output)
    {
        super(output);
    }

    public void writeViewerDocument()
    {
        // Reserve DocumentClass ID to write later
        short documentClassId = getOutput().nextId();

        // Write the document XML into a tag
        TagWriter writer = new TagWriter(getOutput());
        // beginTag and endTag(87) bracket the payload, which is written through the shared bit
        // writer.
        writer.beginTag();
        getBitWriter().writeShort(documentClassId);
        getBitWriter().writeInt(0);
        getBitWriter().writeBytes(buildDocumentXml());
        writer.endTag(87);

        writeDescriptorEntry(documentClassId);
    }

    private byte[] buildDocumentXml()
    {
        byte[] data;
        // The stream is closed in finally even if building fails. flushAll must run before
        // toByteArray so that buffered XML reaches the stream.
        ByteStream xml = new ByteStream();
        try
        {
            // Build Locales Data
            Utf8Encoding utf8 = new Utf8Encoding(false);
            XmlWriter writer = new XmlWriter(xml, utf8, false);
            // Each writeRawText below opens an element that is closed by a matching endElement.
            writer.writeStartText("document");

            writer.writeRawText("locales");
            // Localization Information
            writer.writeRawText("locale");
            writer.writeAttributeEscaped("name", "en_US");
            // The font attribute is the default font's name with _AW appended, so
            // registerDefaultFonts must have set it.
            writer.writeAttributeEscaped("font", StringFormatter.concat(new String[] { getOutput().getDefaultFont().getFontName(), "_AW" }));
            writeBundle(writer, "topPane", getOutput().getDocument().getFontNameMap());
            writeBundle(writer, "leftPane", getOutput().getDocument().getGlyphNameMap());
            writeBundle(writer, "bottomPane", getOutput().getDocument().getEncodingMap());
            writeBundle(writer, "readModePane", getOutput().getDocument().getAttributeMap());
            writeBundle(writer, "dialogs", getOutput().getDocument().getCustomProperties());
            writer.endElement(); // locale
            writer.endElement(); // locales
            writeConfig(writer);
            getOutput().getHyperlinks().writeOutlines(writer);

            // Pages
            for (int i = 0; i < getOutput().getPages().size(); i++)
            {
                // Pages appear in the order they were finished, with width and height taken from
                // each PageWriter as integers.
                PageWriter pageWriter = getOutput().getPages().getItem(i);
                writer.writeRawText("page");
                // Page Information
                writer.writeAttributeEscaped("width", Int32Utils.toString(pageWriter.getPageWidth()));
                writer.writeAttributeEscaped("height", Int32Utils.toString(pageWriter.getPageHeight()));
                // Hyperlinks for page
                Iterator<Map.Entry<Short, PageLink>> imageRefIterator = pageWriter.getImageRefs().entrySet().iterator();
                while (imageRefIterator.hasNext())
                {
                    Map.Entry<Short, PageLink> linkPair = imageRefIterator.next();
                    PageLink link = linkPair.getValue();
                    // For external links, the part of the target before any '#' names a bookmark.
                    // Such an entry is written only when that bookmark exists, and its text is
                    // then the bookmark's URI. Other links are always written with their raw
                    // target, and the islocal attribute carries isExternal as it is.
                    String refName = link.isExternal() ?
                            StringFormatter.beforeAny(link.getTarget(), new char[] { '#'}) : "";
                    if (!link.isExternal() || getOutput().getBookmarkTargets().get(refName) != null)
                    {
                        writer.writeRawText("hyperlink");
                        writer.writeAttributeEscaped("id", linkPair.getKey().toString());
                        writer.writeAttributeEscaped("islocal", BooleanUtils.toText(link.isExternal()));
                        writer.getWriter().writeEscapedText(link.isExternal() ? getOutput().getBookmarkTargets().
                                        get(refName).toString() : link.getTarget());
                        writer.endElement(); // hyperlink
                    }
                }
                writer.endElement(); // page
            }

            writer.flushAll();
            data = CommonUtils.toByteArray(xml);
        }
        finally
        {
            if (xml != null)
                xml.close();
        }
        return data;
    }

    private void writeConfig(XmlWriter writer)
    {
        writer.writeRawText("config");
        // Each setting becomes a param whose text is the option's value, with allowOverride true.
        writeParam(writer, "showFullScreen", BooleanUtils.toText(getOutput().getDocument().getAntialias()), true);
        writeParam(writer, "showPageStepper", BooleanUtils.toText(getOutput().getDocument().getKerning()), true);
        writeParam(writer, "showSearch", BooleanUtils.toText(getOutput().getDocument().getHyphenation()), true);
        writeParam(writer, "showTopPane", BooleanUtils.toText(getOutput().getDocument().getLigatures()), true);
        writeParam(writer, "showBottomPane", BooleanUtils.toText(getOutput().getDocument().getStrikeThrough()), true);
        writeParam(writer, "showLeftPane", BooleanUtils.toText(getOutput().getDocument().getItalicSimulation()), true);
        writeParam(writer, "startOpenLeftPane", BooleanUtils.toText(getOutput().getDocument().getBoldSimulation()), true);
        writeParam(writer, "allowReadMode", BooleanUtils.toText(getOutput().getDocument().getAutoSize()), true);
        writeParam(writer, "enableContextMenu", BooleanUtils.toText(getOutput().getDocument().getWrapText()), true);
        writeParam(writer, "controlFlags", Int32Utils.toString(getOutput().getDocument().getJpegQuality()), true);
        writeParam(writer, "leftPaneTabs", Int32Utils.toString(getOutput().getDocument().getCompressionLevel()), true);
        // logoImage is the only param with allowOverride false. It appears only when font bytes
        // are set and holds them Base64-encoded. logoLink appears only when the title is not
        // empty.
        if (getOutput().getDocument().getFontBytes() != null)
            writeParam(writer, "logoImage", Base64Utils.encode(getOutput().getDocument().getFontBytes()), false);
        if (CommonUtils.isNotEmpty(getOutput().getDocument().getDocumentTitle()))
            writeParam(writer, "logoLink", getOutput().getDocument().getDocumentTitle(), true);
        writer.endElement();
    }

    private static void writeParam(XmlWriter writer, String name, String value, boolean allowOverride)
    {
        writer.writeRawText("param");
        writer.writeAttributeEscaped("name", name);
        writer.writeAttributeEscaped("allowOverride", BooleanUtils.toText(allowOverride));
        writer.getWriter().writeEscapedText(value);
        writer.endElement();
    }

    private static void writeBundle(XmlWriter writer, String name, Map<String, String> map)
    {
        writer.writeRawText("bundle");
        writer.writeAttributeEscaped("name", name);
        Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator();
        while (iterator.hasNext())
        {
            Map.Entry<String, String> pair = iterator.next();
            String key = pair.getKey();
            String value = pair.getValue();
            // Entries with empty values are skipped, so a bundle can be empty. Items follow the
            // map's iteration order.
            if (CommonUtils.isNotEmpty(value))
            {
                writer.writeRawText("item");
                writer.writeAttributeEscaped("id", key);
                writer.writeAttributeEscaped("tip", value);
                writer.endElement(); // item
            }
        }

        writer.endElement(); // bundle
    }

    private void writeDescriptorEntry(short documentClassId)
    {
        String className = "DocumentDescriptor";
        // Tag 82: flags, class name and descriptor data
        TagWriter writer = new TagWriter(getOutput());
        writer.beginTag();
        // The int 1 precedes the zero-terminated class name and the descriptor bytes.
        getBitWriter().writeInt(1);
        getBitWriter().writeString(className);

        getBitWriter().writeBytes(SwfResources.getDocumentDescriptorAbcData());
        writer.endTag(82);

        // Tag 76: binds the reserved ID to the class name
        writer.beginTag();
        // The short 1 precedes the reserved ID and the same class name that tag 82 carries.
        getBitWriter().writeShort(1);
        getBitWriter().writeShort(documentClassId);
        getBitWriter().writeString(className);
        writer.endTag(76);
    }
}
