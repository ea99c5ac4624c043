/*
 * Serves preset geometry markup from a bundled XML resource, parsed once into a static map that
 * all instances share. getPresetBody goes through load, which on first use turns each element
 * child of the root back into text and keys it by element name; later calls reuse that map.
 */
package com.aspose.page.internal.geometry;

import java.io.InputStream;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Preset geometries read from the resource presetShapeDefinitions.xml next to this class: each
 * child of the root is one preset, named by its element name. Without the resource no preset is
 * known.
 */
public class PathListImpl implements PathList {
    private static final String RESOURCE = "presetShapeDefinitions.xml";
    private static Map<String, String> bodies;

    /**
     * Synchronized so that concurrent first calls parse the resource only once; a null map means
     * it has not been loaded yet.
     */
    private static synchronized Map<String, String> load() {
        if (bodies != null) {
            return bodies;
        }
        Map<String, String> map = new HashMap<String, String>();
        InputStream in = PathListImpl.class.getResourceAsStream(RESOURCE);
        // A missing resource caches an empty map, so every later lookup returns null.
        if (in == null) {
            bodies = map;
            return bodies;
        }
        try {
            Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
            Transformer t = TransformerFactory.newInstance().newTransformer();
            // Each serialised preset is a bare element, with no XML declaration in front of it.
            t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            for (Node n = doc.getDocumentElement().getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n.getNodeType() == Node.ELEMENT_NODE) {
                    StringWriter w = new StringWriter();
                    t.transform(new DOMSource(n), new StreamResult(w));
                    map.put(n.getNodeName(), w.toString());
                }
            }
            // Assigned only after every child has been read, so a failure leaves bodies null and
            // the next call tries again.
            bodies = map;
            in.close();
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read " + RESOURCE, e);
        }
        return bodies;
    }

    @Override
    public String getPresetBody(String name) {
        return load().get(name);
    }
}
