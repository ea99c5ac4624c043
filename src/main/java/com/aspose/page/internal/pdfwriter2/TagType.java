/*
 * Integer codes for record tags, one constant per tag kind, registered with EnumBase under
 * readable names. The writers pass these codes to TagWriter.endTag and
 * BitWriter.writeRecordHeader, which put them into record headers. Some callers use the constant
 * and others pass the same number as a literal. Each of the 64 constants is registered exactly
 * once, in ascending order of value.
 */
package com.aspose.page.internal.pdfwriter2;

import com.aspose.page.internal.runtime.EnumBase;

public final class TagType extends EnumBase
{

    /**
     * Value 0; SpriteWriter writes a zero-length record with this code as the last record inside a
     * sprite.
     */
    public static final int END = 0;

    /**
     * Value 1; SpriteWriter writes it with zero length after its placements, just before the END
     * record.
     */
    public static final int SHOW_FRAME = 1;

    /**
     * Shape definitions have four numbered codes, 2, 22, 32 and 83; ShapeWriter uses DEFINE_SHAPE4
     * by name.
     */
    public static final int DEFINE_SHAPE = 2;

    /**
     * Placement has three codes, 4, 26 and 70, and removal has two, 5 and 28.
     */
    public static final int PLACE_OBJECT = 4;

    public static final int REMOVE_OBJECT = 5;

    /**
     * Bitmap definitions are spread over 6, 20, 21, 35, 36 and 90, with JPEG_TABLES at 8.
     */
    public static final int DEFINE_BITS = 6;

    public static final int DEFINE_BUTTON = 7;

    public static final int JPEG_TABLES = 8;

    public static final int SET_BACKGROUND_COLOR = 9;

    /**
     * Fonts use 10, 48, 75 and 91; font info uses 13 and 62; alignment zones and font names have
     * 73 and 88.
     */
    public static final int DEFINE_FONT = 10;

    /**
     * TextWriter closes its tag with the literal 11, the value of this constant.
     */
    public static final int DEFINE_TEXT = 11;

    public static final int DO_ACTION = 12;

    public static final int DEFINE_FONT_INFO = 13;

    public static final int DEFINE_SOUND = 14;

    public static final int START_SOUND = 15;

    /**
     * No constant here has value 16, in the gap before this one. Other values without a constant
     * are 3, 25, 27, 29 to 31, 38, 40 to 42, 44, 47, 49 to 55, 63, 67, 68, 72, 79 to 81 and 85.
     */
    public static final int DEFINE_BUTTON_SOUND = 17;

    public static final int SOUND_STREAM_HEAD = 18;

    public static final int SOUND_STREAM_BLOCK = 19;

    public static final int DEFINE_BITS_LOSSLESS = 20;

    public static final int DEFINE_BITS_JPEG2 = 21;

    public static final int DEFINE_SHAPE2 = 22;

    public static final int DEFINE_BUTTON_CXFORM = 23;

    public static final int PROTECT = 24;

    public static final int PLACE_OBJECT2 = 26;

    public static final int REMOVE_OBJECT2 = 28;

    public static final int DEFINE_SHAPE3 = 32;

    public static final int DEFINE_TEXT2 = 33;

    public static final int DEFINE_BUTTON2 = 34;

    public static final int DEFINE_BITS_JPEG3 = 35;

    public static final int DEFINE_BITS_LOSSLESS2 = 36;

    public static final int DEFINE_EDIT_TEXT = 37;

    /**
     * SpriteWriter ends its tag with the literal 39, which equals this constant.
     */
    public static final int DEFINE_SPRITE = 39;

    public static final int FRAME_LABEL = 43;

    public static final int SOUND_STREAM_HEAD2 = 45;

    public static final int DEFINE_MORPH_SHAPE = 46;

    public static final int DEFINE_FONT2 = 48;

    public static final int EXPORT_ASSETS = 56;

    public static final int IMPORT_ASSETS = 57;

    public static final int ENABLE_DEBUGGER = 58;

    public static final int DO_INIT_ACTION = 59;

    public static final int DEFINE_VIDEO_STREAM = 60;

    /**
     * Registered below under the name "VideoFrame61", not "VideoFrame", so lookups by name must
     * use that spelling.
     */
    public static final int VIDEO_FRAME = 61;

    public static final int DEFINE_FONT_INFO2 = 62;

    public static final int ENABLE_DEBUGGER2 = 64;

    public static final int SCRIPT_LIMITS = 65;

    public static final int SET_TAB_INDEX = 66;

    public static final int FILE_ATTRIBUTES = 69;

    public static final int PLACE_OBJECT3 = 70;

    public static final int IMPORT_ASSETS2 = 71;

    public static final int DEFINE_FONT_ALIGN_ZONES = 73;

    public static final int CSM_TEXT_SETTINGS = 74;

    public static final int DEFINE_FONT3 = 75;

    public static final int SYMBOL_CLASS = 76;

    public static final int METADATA = 77;

    public static final int DEFINE_SCALING_GRID = 78;

    public static final int DO_ABC = 82;

    public static final int DEFINE_SHAPE4 = 83;

    public static final int DEFINE_MORPH_SHAPE2 = 84;

    public static final int DEFINE_SCENE_AND_FRAME_LABEL_DATA = 86;

    public static final int DEFINE_BINARY_DATA = 87;

    public static final int DEFINE_FONT_NAME = 88;

    public static final int START_SOUND2 = 89;

    public static final int DEFINE_BITS_JPEG4 = 90;

    /**
     * The largest code; every value defined here lies between 0 and 91.
     */
    public static final int DEFINE_FONT4 = 91;

    static
    {
        // The anonymous subclass's instance initializer adds every name and value pair before the
        // registration is passed to EnumBase.register. That happens once, when the class is first
        // initialised.
        EnumBase.register(new EnumBase.EnumRegistration(TagType.class, Integer.class)
        {
            {
                addConstant("End", END);
                addConstant("ShowFrame", SHOW_FRAME);
                addConstant("DefineShape", DEFINE_SHAPE);
                addConstant("PlaceObject", PLACE_OBJECT);
                addConstant("RemoveObject", REMOVE_OBJECT);
                addConstant("DefineBits", DEFINE_BITS);
                addConstant("DefineButton", DEFINE_BUTTON);
                addConstant("JPEGTables", JPEG_TABLES);
                addConstant("SetBackgroundColor", SET_BACKGROUND_COLOR);
                addConstant("DefineFont", DEFINE_FONT);
                addConstant("DefineText", DEFINE_TEXT);
                addConstant("DoAction", DO_ACTION);
                addConstant("DefineFontInfo", DEFINE_FONT_INFO);
                addConstant("DefineSound", DEFINE_SOUND);
                addConstant("StartSound", START_SOUND);
                addConstant("DefineButtonSound", DEFINE_BUTTON_SOUND);
                addConstant("SoundStreamHead", SOUND_STREAM_HEAD);
                addConstant("SoundStreamBlock", SOUND_STREAM_BLOCK);
                addConstant("DefineBitsLossless", DEFINE_BITS_LOSSLESS);
                addConstant("DefineBitsJPEG2", DEFINE_BITS_JPEG2);
                addConstant("DefineShape2", DEFINE_SHAPE2);
                addConstant("DefineButtonCxform", DEFINE_BUTTON_CXFORM);
                addConstant("Protect", PROTECT);
                addConstant("PlaceObject2", PLACE_OBJECT2);
                addConstant("RemoveObject2", REMOVE_OBJECT2);
                addConstant("DefineShape3", DEFINE_SHAPE3);
                addConstant("DefineText2", DEFINE_TEXT2);
                addConstant("DefineButton2", DEFINE_BUTTON2);
                addConstant("DefineBitsJPEG3", DEFINE_BITS_JPEG3);
                addConstant("DefineBitsLossless2", DEFINE_BITS_LOSSLESS2);
                addConstant("DefineEditText", DEFINE_EDIT_TEXT);
                addConstant("DefineSprite", DEFINE_SPRITE);
                addConstant("FrameLabel", FRAME_LABEL);
                addConstant("SoundStreamHead2", SOUND_STREAM_HEAD2);
                addConstant("DefineMorphShape", DEFINE_MORPH_SHAPE);
                addConstant("DefineFont2", DEFINE_FONT2);
                addConstant("ExportAssets", EXPORT_ASSETS);
                addConstant("ImportAssets", IMPORT_ASSETS);
                addConstant("EnableDebugger", ENABLE_DEBUGGER);
                addConstant("DoInitAction", DO_INIT_ACTION);
                addConstant("DefineVideoStream", DEFINE_VIDEO_STREAM);
                addConstant("VideoFrame61", VIDEO_FRAME);
                addConstant("DefineFontInfo2", DEFINE_FONT_INFO2);
                addConstant("EnableDebugger2", ENABLE_DEBUGGER2);
                addConstant("ScriptLimits", SCRIPT_LIMITS);
                addConstant("SetTabIndex", SET_TAB_INDEX);
                addConstant("FileAttributes", FILE_ATTRIBUTES);
                addConstant("PlaceObject3", PLACE_OBJECT3);
                addConstant("ImportAssets2", IMPORT_ASSETS2);
                addConstant("DefineFontAlignZones", DEFINE_FONT_ALIGN_ZONES);
                addConstant("CSMTextSettings", CSM_TEXT_SETTINGS);
                addConstant("DefineFont3", DEFINE_FONT3);
                addConstant("SymbolClass", SYMBOL_CLASS);
                addConstant("Metadata", METADATA);
                addConstant("DefineScalingGrid", DEFINE_SCALING_GRID);
                addConstant("DoABC", DO_ABC);
                addConstant("DefineShape4", DEFINE_SHAPE4);
                addConstant("DefineMorphShape2", DEFINE_MORPH_SHAPE2);
                addConstant("DefineSceneAndFrameLabelData", DEFINE_SCENE_AND_FRAME_LABEL_DATA);
                addConstant("DefineBinaryData", DEFINE_BINARY_DATA);
                addConstant("DefineFontName", DEFINE_FONT_NAME);
                addConstant("StartSound2", START_SOUND2);
                addConstant("DefineBitsJPEG4", DEFINE_BITS_JPEG4);
                addConstant("DefineFont4", DEFINE_FONT4);
            }
        });
    }

    private TagType()
    {
    }
}
