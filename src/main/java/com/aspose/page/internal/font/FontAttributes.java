package com.aspose.page.internal.font;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the entries of a CFF top dictionary.
 */
public class FontAttributes {
    private static final int VERSION = 0;
    private static final int NOTICE = 1;
    private static final int ESC_COPYRIGHT = 1200;
    private static final int FULL_NAME = 2;
    private static final int WEIGHT = 4;
    private static final int FAMILY_NAME = 3;
    private static final int ESC_IS_FIXED_PITCH = 1201;
    private static final int ESC_ITALIC_ANGLE = 1202;
    private static final int ESC_UNDERLINE_POSITION = 1203;
    private static final int ESC_UNDERLINE_THICKNESS = 1204;
    private static final int ESC_PAINT_TYPE = 1205;
    private static final int ESC_CHARSTRING_TYPE = 1206;
    private static final int ESC_FONT_MATRIX = 1207;
    private static final int UNIQUE_ID = 13;
    private static final int FONT_BBOX = 5;
    private static final int ESC_STROKE_WIDTH = 1208;
    private static final int XUID = 14;
    private static final int CHARSET = 15;
    private static final int ENCODING = 16;
    private static final int CHAR_STRINGS = 17;
    private static final int PRIVATE = 18;
    private static final int ESC_CID_FONT_VERSION = 1220;
    private static final int ESC_CID_FONT_REVISION = 1221;
    private static final int ESC_CID_FONT_TYPE = 1222;
    private static final int ESC_CID_COUNT = 1223;
    private static final int ESC_ROS = 1230;

    /**
     * Map key to list of values.
     */
    private Map<Integer, List<Double>> entries = new HashMap<Integer, List<Double>>();

    /**
     * Initialize new instance of FontAttributes.
     * @param entries Map key to list of values.
     */
    public FontAttributes(Map<Integer, List<Double>> entries) {
        this.entries = entries;
    }

    /**
     * Values of the ROS entry.
     * @return List with doubles, or null if absent.
     */
    public List<Double> getRos() {
        return entries.get(ESC_ROS);
    }

}
