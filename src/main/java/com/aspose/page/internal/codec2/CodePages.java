package com.aspose.page.internal.codec2;

import com.aspose.page.internal.collections.MapDictionary;
import com.aspose.page.internal.encoding.CodePageEncoding;
import com.aspose.page.internal.runtime.SystemArray;

/** Code pages */
public class CodePages {

  /** Code page value 2. */
  public static final int VALUE_2 = 2;

  /** Code page 437. */
  public static final int CP437 = 437;

  /** Code page 850. */
  public static final int CP850 = 850;

  /** Unicode UTF-16, little endian byte order. */
  public static final int UTF16 = 1200;

  /** Unicode UTF-16, big endian byte order */
  public static final int UTF16BE = 1201;

  /** Code page 1252. */
  public static final int WINDOWS_1252 = 1252;

  /** Code page 10000. */
  public static final int MAC_ROMAN = 10000;

  /** Unicode UTF-32, little endian byte order. */
  public static final int UTF32 = 12000;

  /** Unicode UTF-32, big endian byte order. */
  public static final int UTF32BE = 12001;

  /** Unicode (UTF-7). */
  public static final int UTF7 = 65000;

  /** Unicode (UTF-8). */
  public static final int UTF8 = 65001;

  /**
   * Maps a one-byte charset value to a code page number. Values not listed fall back to the
   * default passed to mapCodePage.
   */
  private static final MapDictionary<Integer, Integer> CHARSET_MAP;

  //U+2B
  private static final byte[] UTF7_PREAMBLE = new byte[]{0x2b, 0x2f, 0x76, 0x38, 0x2d};

  static {
    CHARSET_MAP = new MapDictionary<>();
    CHARSET_MAP.put(0x00, WINDOWS_1252);
    CHARSET_MAP.put(0x01, WINDOWS_1252);
    CHARSET_MAP.put(0x4d, MAC_ROMAN);  // Mac
    CHARSET_MAP.put(0x4e, 10001);
    CHARSET_MAP.put(0x4f, 10003);  // Mac_Korean
    CHARSET_MAP.put(0x50, 10008);
    CHARSET_MAP.put(0x51, 10002);
    CHARSET_MAP.put(0x53, 10005);  // Mac_Hebrew
    CHARSET_MAP.put(0x54, 10004);
    CHARSET_MAP.put(0x55, 10006);
    CHARSET_MAP.put(0x56, 10081);  // Mac_Turkish
    CHARSET_MAP.put(0x57, 10021);  // Mac_Thai
    CHARSET_MAP.put(0x58, 10029);
    CHARSET_MAP.put(0x59, 10007);
    CHARSET_MAP.put(0x80, 932);  // Shift JIS
    CHARSET_MAP.put(0x81, 949);  // Hangul
    CHARSET_MAP.put(0x82, 1361);  // Johab
    CHARSET_MAP.put(0x86, 936);  // GB 2312
    CHARSET_MAP.put(0x88, 950);  // Chinese BIG 5
    CHARSET_MAP.put(0xa1, 1253);  // Greek
    CHARSET_MAP.put(0xa2, 1254);  // Turkish
    CHARSET_MAP.put(0xa3, 1258);  // Vietnamese
    CHARSET_MAP.put(0xb1, 1255);  // Hebrew
    CHARSET_MAP.put(0xb2, 1256);  // Arabic
    CHARSET_MAP.put(0xba, 1257);  // Baltic
    CHARSET_MAP.put(0xcc, 1251);  // Russian
    CHARSET_MAP.put(0xde, 874);  // Thai
    CHARSET_MAP.put(0xee, 1250);  // Eastern European
    CHARSET_MAP.put(0xfe, 437);
    CHARSET_MAP.put(0xff, 850);
  }

  /**
   * Mapa code page.
   * @param charSet char set
   * @param defaultCp default code page
   * @return code page
   */
  public static int mapCodePage(int charSet, int defaultCp) {
    // tryGetValue fills the first slot of this array when the key is present.
    Integer[] oserial = {0};
    if (CodePages.CHARSET_MAP.tryGetValue(charSet, oserial)) {
      return oserial[0];
    }
    return defaultCp;
  }



  // ef bb bf
  private static final byte[] UTF8_BOM = new byte[] {(byte) 0xef, (byte) 0xbb, (byte) 0xbf};

  // ff fe
  private static final byte[] UTF16LE_BOM = {(byte) 0xff, (byte) 0xfe};

  // fe ff
  private static final byte[] UTF16BE_BOM = {(byte) 0xfe, (byte) 0xff};

  /**
   * Starts with the same two bytes as UTF16LE_BOM.
   */
  private static final byte[] UTF32LE_BOM = {(byte) 0xff, (byte) 0xfe, (byte) 0x00, (byte) 0x00};

  private static final byte[] UTF32BE_BOM = {(byte) 0x00, (byte) 0x00, (byte) 0xfe, (byte) 0xff};

  /**
   * The first mark that matches wins. The four-byte UTF-32 marks therefore precede the two-byte
   * UTF-16 marks; otherwise ff fe 00 00 would match UTF-16 little endian first.
   */
  private static final byte[][] BOMS = new byte[][]
  {
    UTF8_BOM, 
    UTF7_PREAMBLE,
    UTF32LE_BOM, 
    UTF32BE_BOM,
    UTF16LE_BOM,
    UTF16BE_BOM,
  };

  /**
   * Parallel to BOMS: the encoding at each index belongs to the mark at the same index.
   */
  private static final CodePageEncoding[] ENCODINGS = new CodePageEncoding[]
  {
    CodePageEncoding.getUtf8(),
    CodePageEncoding.getUtf7(),
    CodePageEncoding.getUtf32(),
    CodePageEncoding.getEncoding(UTF32BE),
    CodePageEncoding.getUnicode(),
    CodePageEncoding.getBigEndianUnicode(),
  };

  /**
   * Detect encoding.
   * @param data data
   * @param look how many bytes from data should be observed.
   * @param bomLength length of BOM mark
   * @return code page or {@code null} if nothing could be determined
   */
  public static CodePageEncoding detectEncoding(byte[] data, int look, int[] bomLength) {
    CodePageEncoding encoding = null;
    int length;
    byte[] bom;

    // Reset first, so it reads 0 whenever no mark matches.
    bomLength[0] = 0;

    // The loop ends at the first match, once encoding is no longer null.
    for (int i = 0; i < SystemArray.wrapArray(BOMS, 1, true).getLength() && encoding == null; i++) {
      bom = BOMS[i];
      length = bom.length;

      // Marks longer than look are skipped. With look of 2, only the two UTF-16 marks can match,
      // and ff fe 00 00 is then reported as UTF-16 little endian.
      if (length > look) continue;

      boolean ok = true;
      for (int j = 0; j < length; j++) {
        // Reads up to look bytes of data, so data must be at least that long or an
        // ArrayIndexOutOfBoundsException can occur.
        if (bom[j] != data[j]) {
          ok = false;
          break;
        }
      }

      if (ok) {
        encoding = ENCODINGS[i];
        bomLength[0] = length;
      }
    }
    return encoding;
  }

  /**
   * Returns the shared array itself, so writing into the result changes the preamble that
   * detectEncoding compares against.
   */
  public static byte[] getUtf7Preamble() {
    return UTF7_PREAMBLE;
  }

}
