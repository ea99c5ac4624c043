/*
 * Writes a FixedDocument XML root to a stream and, for each page, a PageContent element whose
 * content goes through a new XpsPageWriter sharing the same XmlWriter and PackageWriter. Calls
 * must run in order: constructor, then beginPage/endPage pairs, then save. save closes the root
 * element and then saves the package, and no page writer exists before the first beginPage.
 */
package com.aspose.page.internal.xps;

import com.aspose.page.internal.blend.BookmarkAnnotation;
import com.aspose.page.internal.codec2.StyleSettings;
import com.aspose.page.internal.collections.ObjectList;
import com.aspose.page.internal.io.BaseStream;
import com.aspose.page.internal.render3.XmlWriter;
import com.aspose.page.internal.render3.XpsPageWriter;

public class FixedDocumentBuilder {

    private final PackageWriter packageWriter;
    private final XmlWriter xmlWriter;
    private final ObjectList<String> writtenResourceIds = new ObjectList<String>();
    /**
     * Page numbers start at 1 and advance only in endPage, so calling beginPage twice without
     * endPage gives both pages the same number.
     */
    private int pageNumber = 1;
    private XpsPageWriter pageWriter;

    public FixedDocumentBuilder(BaseStream stream, String basePath, String packageName) {
        xmlWriter = new XmlWriter(stream, true);
        packageWriter = new PackageWriter(basePath, packageName);
        beginDocument();
    }

    public void save() {
        xmlWriter.endRootElement();
        packageWriter.save();
    }

    public void beginPage(float width, float height) {
        xmlWriter.startElement("PageContent");

        // A new page writer is made for each page; getPageWriter returns the latest one, which
        // stays set after endPage.
        pageWriter = new XpsPageWriter(packageWriter, xmlWriter, false);
        pageWriter.beginPage(pageNumber, width, height);
    }

    public void endPage() {
        pageWriter.endPage();

        xmlWriter.endElement();

        pageNumber++;
    }

    public void addResource(BookmarkAnnotation resource) {
        // Resources are de-duplicated by name across the whole builder, not per page, so a later
        // page re-adding the same name writes nothing. A page must already be begun, since this
        // uses pageWriter.
        if (!writtenResourceIds.contains(resource.getName())) {
            pageWriter.writePathData(packageWriter.resolveTarget(resource.getName()), resource.getOrigin());

            writtenResourceIds.add(resource.getName());
        }
    }

    private void beginDocument() {
        xmlWriter.startRootElement("FixedDocument");
        xmlWriter.writeAttribute("xmlns", "http://schemas.microsoft.com/winfx/2006/xaml/presentation");
    }

    public XpsPageWriter getPageWriter() {
        return pageWriter;
    }

    public StyleSettings getPackageContent() {
        return packageWriter.getContent();
    }

}
