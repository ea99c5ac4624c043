/*
 * Names the paper sources as int constants numbered 0 through 13. When the class is initialized,
 * it registers each value with a display name in EnumBase. Callers pass the plain int values, so
 * nothing at compile time limits an argument to this range.
 */
package com.aspose.page.internal.blend;

import com.aspose.page.internal.runtime.EnumBase;

/** Specifies the source of paper. */
public final class PaperSource extends EnumBase {
  public static final int AUTOMATIC_SHEET_FEED = 0;
  public static final int DEFAULT_BIN = 1;
  public static final int ENVELOPE_FEED = 2;
  public static final int FORM_SOURCE = 3;
  public static final int LARGE_CAPACITY_BIN = 4;
  public static final int LARGE_FORMAT_BIN = 5;
  public static final int LOWER_BIN = 6;
  public static final int MANUAL_ENVELOPE_FEED = 7;
  public static final int MANUAL_FEED = 8;
  public static final int MIDDLE_BIN = 9;
  public static final int PAPER_CASSETTE = 10;
  public static final int SMALL_FORMAT_BIN = 11;
  public static final int TRACTOR_FEED = 12;
  public static final int UPPER_BIN = 13;
  
  static {
    // The anonymous registration's instance initializer runs every addConstant call when the
    // registration is built. Each int is widened to long and paired with its name. A new constant
    // must be declared above and also added here.
    EnumBase.register(new EnumBase.EnumRegistration(PaperSource.class, Integer.class) {
      {
        addConstant("AutomaticSheetFeed", (long) AUTOMATIC_SHEET_FEED);
        addConstant("DefaultBin", (long) DEFAULT_BIN);
        addConstant("EnvelopeFeed", (long) ENVELOPE_FEED);
        addConstant("FormSource", (long) FORM_SOURCE);
        addConstant("LargeCapacityBin", (long) LARGE_CAPACITY_BIN);
        addConstant("LargeFormatBin", (long) LARGE_FORMAT_BIN);
        addConstant("LowerBin", (long) LOWER_BIN);
        addConstant("ManualEnvelopeFeed", (long) MANUAL_ENVELOPE_FEED);
        addConstant("ManualFeed", (long) MANUAL_FEED);
        addConstant("MiddleBin", (long) MIDDLE_BIN);
        addConstant("PaperCassette", (long) PAPER_CASSETTE);
        addConstant("SmallFormatBin", (long) SMALL_FORMAT_BIN);
        addConstant("TractorFeed", (long) TRACTOR_FEED);
        addConstant("UpperBin", (long) UPPER_BIN);
        
      }
    });
  }
  
  /**
   * The private constructor means the class is never instantiated and serves only as a holder for
   * the constants.
   */
  private PaperSource() { }
}
