/*
 * Serializes a bookmark annotation as a Name string and an Origin point, and rebuilds it only when
 * both properties are present. Values come back from ElementReader through one-element arrays.
 */
package com.aspose.page.internal.appearancexml;

import com.aspose.page.internal.blend.BookmarkAnnotation;
import com.aspose.page.internal.blend.Element2;
import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.geometry2.PointF;

public class BookmarkSerializer extends ElementCodec {
    @Override
    protected String getElementName() {
        return "Bookmark";
    }

    @Override
    public boolean canHandle(Element2 element) {
        return element instanceof BookmarkAnnotation;
    }

    @Override
    protected void writeProperties(Element2 entry, ResourceSaver saver) {
        BookmarkAnnotation bookmark = CastHelper.cast(entry, BookmarkAnnotation.class);
        saver.getXmlWriter().writeString("Name", bookmark.getName());
        saver.getXmlWriter().write("Origin", bookmark.getOrigin().copy());
    }

    @Override
    protected Element2 readProperties(ElementReader reader) {
        boolean exists = false;
        String name = null;
        PointF origin = new PointF();
        String[] tempName = new String[]{name};
        PointF[] tempOrigin = new PointF[]{origin};
        // Because of &&, Origin is read only when Name was found. A missing Name leaves the origin
        // at its default and makes the method return null.
        exists = reader.getString("Name", tempName) &&
                reader.getPoint("Origin", tempOrigin);
        name = tempName[0];
        // The array slot starts as origin itself, so this copy is harmless when the point was not
        // read.
        tempOrigin[0].copyTo(origin);
        if (exists)
            return new BookmarkAnnotation(origin.copy(), name);
        return null;
    }
}
