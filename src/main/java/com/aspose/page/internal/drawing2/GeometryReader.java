/*
 * Builds a GeometryResult from a custom or preset shape geometry element. For a preset, the named
 * body text is fetched from a PathList, parsed with a temporary ElementReader, and then the
 * element's own children are read into the same result. Preset paths and formulas therefore come
 * before those written inline. readShapeBody sends path lists, adjust values and guides to their
 * readers, which add paths and named formulas to the result. Each readGeometry call starts a new
 * result, and the reader and geometry fields hold the state the helpers share.
 */
package com.aspose.page.internal.drawing2;

import com.aspose.page.internal.runtime.StringFormatter;
import com.aspose.page.internal.codec2.CommonUtils;
import com.aspose.page.internal.shapegeometry.GeometryResult;
import com.aspose.page.internal.geometry.PathList;
import com.aspose.page.internal.geometry.PathListImpl;
import com.aspose.page.internal.pathdata.PathBuilder;
import com.aspose.page.internal.render4.ElementReader;
import com.aspose.page.internal.util.NameTable;

import java.util.HashMap;

public class GeometryReader implements ShapeGeometryReader {

    private GeometryResult geometry;
    /**
     * Source of preset bodies keyed by preset name; it can be replaced through setPaths.
     */
    private PathList paths = new PathListImpl();
    private ElementReader reader;

    /**
     * An unknown tag is skipped and gives back an empty GeometryResult rather than null.
     */
    @Override
    public GeometryResult readGeometry(ElementReader reader) {
        this.reader = reader;
        geometry = new GeometryResult();

        switch(tagNames.indexOf(reader.getLocalName())) {
            case 0:
                this.readShapeBody("custGeom");
                break;
            case 1:
                String preset = reader.getAttribute("prst", "");
                geometry.setPreset(preset);

                // The element's own children are read whether or not a preset body was found
                // and parsed.
                readPresetGeometry(preset);
                this.readShapeBody("prstGeom");

                break;
            default:
                this.reader.skip();
                break;
        }

        return geometry;
    }

    /**
     * Swaps in a reader over the preset text while the preset is parsed. The finally block
     * restores the caller's reader on every exit, the early return and any exception included, so
     * the later readShapeBody on the outer element still reads the document. Returns false when no
     * body is found, a result readGeometry ignores.
     */
    private boolean readPresetGeometry(String name) {
        ElementReader previous = this.reader;
        try {
            String body = paths.getPresetBody(name);
            if (!CommonUtils.isNotEmpty(body)) {
                return false;
            }

            // Rename the root element of the rect preset to rect1
            if ("rect".equals(name)) {
                body = StringFormatter.concat(new String[]{"<rect1", StringFormatter.substring(body, 5, body.length() - 10), "rect1>"});
                // The name passed to readShapeBody has to match the new root tag, because
                // moveToNextChild uses it to bound the loop.
                name = "rect1";
            }

            this.reader = new ElementReader(body, new HashMap<>());
            readShapeBody(name);
            return true;
        } finally {
            this.reader = previous;
        }
    }

    /**
     * Loops over the children of the element called name. ahLst, cxnLst, rect and any unknown tag
     * are skipped.
     */
    private void readShapeBody(String name) {
        while (reader.moveToNextChild(name)) {
            switch (tagNames.indexOf(reader.getLocalName())) {
                case 2:
                    readPathList();
                    break;
                case 3:
                    readAdjustValues();
                    break;
                case 4:
                    readGuides();
                    break;
                case 5:
                case 6:
                case 7:
                default:
                    reader.skip();
                    break;
            }
        }
    }

    private void readGuides() {
        while (reader.moveToNextChild("gdLst")) {
            switch (tagNames.indexOf(reader.getLocalName())) {
                case 8:
                    readFormula(false);
                    break;
                default:
                    reader.skip();
                    break;
            }
        }
    }

    /**
     * name and fmla must both be non-empty, otherwise the gd entry is dropped without notice.
     * adjust chooses whether the entry is stored as an adjust value (from avLst) or as a guide
     * (from gdLst).
     */
    private void readFormula(boolean adjust) {
        String name = reader.getAttribute("name", "");
        String formula = reader.getAttribute("fmla", "");
        if (formula.length() == 0 || name.length() == 0) {
            return;
        }
        if (adjust) {
            geometry.getFormulas().addAdjust(name, formula);
        } else {
            geometry.getFormulas().addGuide(name, formula);
        }
    }

    private void readAdjustValues() {
        while (reader.moveToNextChild("avLst")) {
            switch (tagNames.indexOf(reader.getLocalName())) {
                case 8:
                    readFormula(true);
                    break;
                default:
                    reader.skip();
                    break;
            }
        }
    }

    /**
     * One PathParser serves every path in the list, and each parsed path is added to the result in
     * document order.
     */
    private void readPathList() {
        PathParser parser = new PathParser();

        while (reader.moveToNextChild("pathLst")) {
            switch (tagNames.indexOf(reader.getLocalName())) {
                case 9:
                    PathBuilder path = parser.parse(reader);
                    geometry.addPath(path);
                    break;
                default:
                    reader.skip();
                    break;
            }
        }
    }

    private static final NameTable tagNames = new NameTable(
            "custGeom", "prstGeom", "pathLst", "avLst", "gdLst", "ahLst",
            "cxnLst", "rect", "gd", "path");

    public PathList getPaths() {
        return paths;
    }

    public void setPaths(PathList paths) {
        this.paths = paths;
    }
}
