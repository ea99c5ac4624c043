/*
 * Parses the children of a resource-dictionary element into XPS objects keyed by their x:Key
 * attribute and keeps them in a map for later lookup. Each child element's local name chooses the
 * factory: a matrix, a path geometry or a brush. Non-element nodes and unrecognised element types
 * are skipped without error. Lookups go through tryGetObject, and every enumeration method returns
 * the stored values.
 */
package com.aspose.xps;

import com.aspose.page.internal.collections.Dictionary;
import com.aspose.page.internal.collections.Enumerable;
import com.aspose.page.internal.collections.Enumerator;
import com.aspose.page.internal.collections.MapDictionary;
import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.util.NameTable;
import com.aspose.page.internal.runtime.StringFormatter;
import com.aspose.page.internal.units.AffineMatrix;
import com.aspose.page.internal.xml.XmlElement;
import com.aspose.page.internal.xml.XmlNode;

import java.util.Iterator;

class XpsResourceDictionary implements Enumerable<XpsObject>
{
    private final XpsResourceManager document;
    private Dictionary<String, XpsObject> objects = new MapDictionary<String, XpsObject>();

    /**
     * Indexes 0 to 6 match the switch cases in loadResources; all five brush kinds go to a single
     * factory call.
     */
    private static final NameTable resourceTypeNames = new NameTable("MatrixTransform",
        "PathGeometry",
        "SolidColorBrush", "LinearGradientBrush", "RadialGradientBrush", "ImageBrush", "VisualBrush");

    XpsResourceDictionary(XpsResourceManager document)
    {
        this.document = document;
    }

    void loadResources(XmlElement root)
    {
        for (Iterator<XmlNode> iterator = root.iterator(); iterator.hasNext(); )
        {
            XmlNode element = iterator.next();
            final XmlElement resource = CastHelper.tryCast(element, XmlElement.class);
            if (resource == null)
                continue;

            // Every element child, including one of an unrecognised type, needs a non-empty x:Key;
            // a missing or empty key throws before the type is even checked.
            final String resourceKey = resource.getAttributes().getNamedItem("x:Key") != null ?
                resource.getAttributes().getNamedItem("x:Key").getValue() : null;
            if (StringFormatter.isNullOrEmpty(resourceKey))
                throw new IllegalArgumentException(StringFormatter.format("Invalid resource definition: {0}.", resource.getName()));

            XpsObject obj = null;
            switch (resourceTypeNames.indexOf(resource.getLocalName()))
            {
                case 0: //MatrixTransform
                {
                    // A MatrixTransform whose matrix cannot be parsed is an error. Its six
                    // components are copied into a new XpsMatrix bound to this dictionary's
                    // resource manager.
                    AffineMatrix matrix = XpsMatrix.parseMatrix(resource);
                    if (matrix == null)
                        throw new IllegalArgumentException(StringFormatter.format("Invalid resource definition: {0}.", resourceKey));

                    obj = new XpsMatrix(document, matrix.getM11(), matrix.getM12(), matrix.getM21(), matrix.getM22(), matrix.getDx(), matrix.getDy());
                }
                break;

                case 1: //PathGeometry
                {
                    obj = new XpsPathGeometry(resource, document);
                }
                break;

                case 2: //SolidColorBrush
                case 3: //LinearGradientBrush
                case 4: //RadialGradientBrush
                case 5: //ImageBrush
                case 6: //VisualBrush
                {
                    obj = XpsBrush.create(resource, document);
                }
                break;

                default:
                {
                }
                break;
            }

            // The default case leaves obj null, so unknown resource types are dropped without
            // being stored.
            if (obj == null)
                continue;

            // The object is named after its key before it is stored, so a resolved resource
            // carries its dictionary key.
            obj.setName(resourceKey);
            objects.add(resourceKey, obj);
        }
    }

    /**
     * The result goes into value[0], which is cleared first so a miss always leaves null there; an
     * empty map returns false without a lookup.
     */
    boolean tryGetObject(String key, XpsObject[] value)
    {
        value[0] = null;

        if (objects.size() == 0)
            return false;

        return objects.tryGetValue(key, value);
    }

    void putObject(String key, XpsObject value)
    {
        objects.add(key, value);
    }

    @Override
    public Enumerator<XpsObject> getEnumerator()
    {
        return objects.values().getEnumerator();
    }

    /**
     * The methods getEntries, getItems and iterator all return the same enumerator over the stored
     * values; keys are not exposed.
     */
    public Enumerator<XpsObject> getEntries()
    {
        return getEnumerator();
    }

    public Enumerator<XpsObject> getItems()
    {
        return getEnumerator();
    }

	@Override
	public Iterator<XpsObject> iterator() {
		return getEnumerator();
	}
}
