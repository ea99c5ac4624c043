/*
 * Writes and reads the properties shared by interactive elements (BaseElement), and leaves
 * type-specific fields to subclasses through four hooks. On write, writeProperties emits the
 * common values, calls writeActionFields, adds an optional CustomDraw child holding a nested
 * element tree, writes Origin, and then calls writeCustomDrawFields. On read, readProperties has
 * the subclass build the instance with createAction, sets each common value the reader finds,
 * attaches the CustomDraw content, and calls readActionFields last. Nested trees are written
 * depth-first through the codec the saver finds for each element.
 */
package com.aspose.page.internal.appearancexml;

import com.aspose.page.internal.blend.BaseElement;
import com.aspose.page.internal.blend.Element2;
import com.aspose.page.internal.blend.ElementGroup;
import com.aspose.page.internal.blend.ElementGroup2;
import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.geometry2.PointF;
import com.aspose.page.internal.aps.ApsNode;

public abstract class ActionCodec extends ElementCodec {

    protected abstract void writeActionFields(BaseElement action, ResourceSaver saver);

    protected abstract void writeCustomDrawFields(BaseElement action, ResourceSaver saver);

    protected abstract void readActionFields(BaseElement action, ElementReader reader);

    protected abstract BaseElement createAction();

    @Override
    protected void writeProperties(Element2 element, ResourceSaver saver) {
        BaseElement action = CastHelper.tryCast(element, BaseElement.class);

        // The XML names do not follow the accessors: Name holds the label, IsEnabled the visible
        // flag, Action the comment, UseCustomDraw the clipped flag and RotateAngle the stroke
        // width.
        saver.getXmlWriter().writeAttribute("Name", action.getLabel());
        saver.getXmlWriter().writeProperty("IsEnabled", action.isVisible2());
        saver.getXmlWriter().writeAttribute("Action", action.getComment());
        saver.getXmlWriter().writeProperty("UseCustomDraw", action.isClipped());
        saver.getXmlWriter().writeProperty("RotateAngle", action.getStrokeWidth());

        writeActionFields(action, saver);

        // CustomDraw is written only when the flag is set and a clip exists, so UseCustomDraw can
        // be true in the output with no CustomDraw child.
        if (action.isClipped() && action.getClip() != null) {
            saver.getXmlWriter().writeStartElement("CustomDraw");
            
            Element2 actionClip = CastHelper.tryCast(action.getClip(), Element2.class);

            writeAnnotation(actionClip, saver);

            saver.getXmlWriter().writeEndElement();
        }

        saver.getXmlWriter().writeProperty("Origin", action.getTransform().copy());

        writeCustomDrawFields(action, saver);
    }

    /**
     * Each codec's writeElement leaves its start tag open, so children are written inside it and
     * the element is closed only after them. This mirrors ApsWriter.writeElement for trees nested
     * under CustomDraw.
     */
    protected void writeAnnotation(Element2 element, ResourceSaver saver) {
        ElementCodec codec = ((SaverBase) saver).findHandler(element);

        codec.writeElement(element, saver);

        ElementGroup group = CastHelper.tryCast(element, ElementGroup.class);

        if (group != null)
            writeChildren(group, saver);

        saver.getXmlWriter().writeEndElement();
    }

    private void writeChildren(ElementGroup group, ResourceSaver saver) {
        for (int i = 0; i < group.getChildCount(); i++)
            writeAnnotation(group.getChild(i), saver);
    }

    /**
     * Only the first entry of the CustomDraw node is used. A missing or empty node leaves the clip
     * as it was.
     */
    public void readCustomDraw(BaseElement action, ElementReader reader) {
        ApsNode[] customDraw = {null};
        if (reader.findElement("CustomDraw", customDraw) && customDraw[0].hasEntries()) {
            ElementGroup2 customDrawGroup = CastHelper.tryCast(customDraw[0].getFirstEntry(), ElementGroup2.class);
            action.setClip(customDrawGroup);
        }
    }

    @Override
    protected Element2 readProperties(ElementReader reader) {
        // Each value is set only when the reader reports it present, so a missing property keeps
        // whatever the object from createAction already holds.
        BaseElement action = createAction();

        String[] name = {null};
        if (reader.getString("Name", name))
            action.setLabel(name[0]);

        boolean[] isEnabled = {false};
        if (reader.getBoolean("IsEnabled", isEnabled))
            action.setVisible2(isEnabled[0]);

        String[] actionComment = {null};
        if (reader.getString("Action", actionComment))
            action.setComment(actionComment[0]);

        boolean[] useCustomDraw = {false};
        if (reader.getBoolean("UseCustomDraw", useCustomDraw))
            action.setClipped(useCustomDraw[0]);

        float[] strokeWidth = {0.0F};
        if (reader.getFloat("RotateAngle", strokeWidth))
            action.setStrokeWidth(strokeWidth[0]);

        PointF origin = new PointF();
        PointF[] originRef = {origin};
        boolean hasOrigin = reader.getPoint("Origin", originRef);
        // the reader may hand back another point; copy its value into origin
        originRef[0].copyTo(origin);
        // The transform is applied only when Origin was found, although the copy into origin above
        // runs either way.
        if (hasOrigin)
            action.applyTransform(origin.copy());

        // CustomDraw is attached before readActionFields, so subclass hooks run with the clip
        // already set.
        readCustomDraw(action, reader);

        readActionFields(action, reader);

        return action;
    }
}
