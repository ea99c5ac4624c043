/*
 * Turns the property values of XPS markup elements into wrapped XPS objects and keeps each value's
 * back-reference to its owning element up to date. resolveProperty looks up the property node and
 * tries a StaticResource lookup first. If that finds nothing, it builds a new object from the
 * node's local name. replaceProperty detaches the old value, clones a value that belongs to
 * another resource manager, and attaches the new one. Results go back through a one-element array
 * that serves as an out parameter.
 */
package com.aspose.xps;

import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.util.NameTable;
import com.aspose.page.internal.runtime.StringFormatter;
import com.aspose.page.internal.xml.MarkupExtension;
import com.aspose.page.internal.xml.XmlElement;
import com.aspose.page.internal.xml.XmlNode;

class XpsPropertyResolver
{
    private XpsResourceManager document;

    /**
     * Indexes 0 to 7 are the switch cases in createObject, so new names must be appended and the
     * cases kept in step.
     */
    private static final NameTable propertyNames = new NameTable("Transform",
        "RenderTransform", "Clip", "Data", "Stroke", "Fill", "OpacityMask", "Visual");

    XpsPropertyResolver(XpsResourceManager document)
    {
        this.document = document;
    }

    private <T extends XpsObject> void attachProperty(XpsObject parent, XpsKeyedValue<T> property)
    {
        setAttached(parent, property, true);
    }

    /**
     * Only content elements, visual brushes and visuals track their parents. The parent is added
     * before the attached flag is set and removed after it is cleared, and the contains checks
     * keep it from being listed twice.
     */
    private <T extends XpsObject> void setAttached(XpsObject parent, XpsKeyedValue<T> property, boolean attached)
    {
        if (property == null)
            return;

        if ((property.getValue() instanceof XpsContentElement) || (property.getValue() instanceof XpsVisualBrush) ||
            (property.getValue() instanceof XpsVisual))
        {
            if (attached && !property.getValue().getReferences().contains(parent))
                property.getValue().getReferences().add(parent);
            property.getValue().setAttached(attached);
            if (!attached && property.getValue().getReferences().contains(parent))
                property.getValue().getReferences().remove(parent);
        }
    }

    <T extends XpsObject> void resolveProperty(XpsObject parent, XmlElement container,
                                               XpsKeyedValue<T>[] property, String propertyName)
    {
        XpsObject obj = null;
        XmlNode value = XpsGeometryParser.resolveReference(document, container, propertyName);
        if (value == null)
            return;

        // The resource key is the text after the StaticResource keyword. For example,
        // "{StaticResource Brush1}" becomes " Brush1}", then " Brush1" once the closing brace is
        // trimmed, and finally "Brush1"; the 14 skips the keyword's length.
        if (CastHelper.isInstanceOf(value, MarkupExtension.class) && value.getValue().contains("StaticResource"))
        {
            String resourceName = StringFormatter.trim(value.getValue(), new char[]{});
            resourceName = resourceName.substring(value.getValue().indexOf("StaticResource") + 14);
            resourceName = StringFormatter.trim(resourceName.endsWith("}") ? StringFormatter.trimEnd(resourceName, new char[]{'}'}) : resourceName, new char[]{});

            obj = document.findResource((XpsElement)parent, resourceName);
        }

        // This runs both when the node is not a StaticResource reference and when the named
        // resource was not found, so markup content is the fallback.
        if (obj == null)
        {
            obj = createObject(value);
        }

        // If createObject returned null for an unknown name, the XpsKeyedValue constructor throws
        // IllegalArgumentException here.
        attachProperty(parent, property[0] = new XpsKeyedValue(propertyName, obj));
    }

    <T extends XpsObject> T unwrapValue(XpsKeyedValue<T> value)
    {
        if (value != null)
            value.release();

        if (value != null)
            value.getValue().activate();

        return (value != null) ? value.getValue() : null;
    }

    private XpsObject createObject(XmlNode value)
    {
        String name = value.getName();
        // A property-element name such as "Path.Fill" is cut after its last dot to "Fill", which
        // is index 5 and therefore yields a brush.
        if (StringFormatter.contains(name, "."))
            name = StringFormatter.substring(name, StringFormatter.lastIndexOf(name, ".") + 1);

        switch (propertyNames.indexOf(name))
        {
            case 0: //Transform
            case 1: //RenderTransform
                return new XpsMatrix(value, document);

            case 2: //Clip
            case 3: //Data
                return new XpsPathGeometry(value, document);

            case 4: //Stroke
            case 5: //Fill
            case 6: //OpacityMask
                return XpsBrush.create(value, document);

            case 7: //Visual
                return new XpsVisual((XmlElement)value, document);

            default:
                return null;
        }
    }

    <T extends XpsObject> void replaceProperty(XpsObject parent, XpsKeyedValue<T>[] property,
                                               String name, T value)
    {
        // The parent and the old value are reset before the old value is detached, so no state
        // derived from the old property survives.
        parent.reset();
        if (property[0] != null)
            property[0].release();

        setAttached(parent, property[0], false);
        // A null value clears the property. A value whose context is a different resource manager
        // is cloned into this one, so the new property never refers to a foreign document.
        property[0] = (value == null) ? null : new XpsKeyedValue<>(name,
            (document == value.context) ? value : value.<T>cloneFor(true, document));
        attachProperty(parent, property[0]);
    }
}
