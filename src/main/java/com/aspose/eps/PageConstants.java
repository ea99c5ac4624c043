/*
 * Holds string keys and value names for page orientation, size, margins, fit and background
 * settings, and looks up page dimensions and margin insets by name. Any orientation other than
 * exactly Portrait swaps width and height, and rotates margins a quarter turn.
 */
package com.aspose.eps;

import java.awt.Dimension;
import java.awt.Insets;
import java.util.HashMap;
import java.util.Map;

/**
 * Class to hold all the constants for the page settings
 * 
 */
public class PageConstants
{
  public static final String ORIENTATION = "Orientation";
  public static final String VIEWING_ORIENTATION = "ViewingOrientation";

  public static final String ORIENTATION_PORTRAIT = "Portrait";
  public static final String ORIENTATION_LANDSCAPE = "Landscape";
  public static final String ORIENTATION_BEST_FIT = "Best Fit";

  public static final String PAGE_SIZE = "PageSize";

  public final static String SIZE_INTERNATIONAL = "International";
  public final static String SIZE_A3 = "A3";
  public final static String SIZE_A4 = "A4";
  public final static String SIZE_A5 = "A5";
  public final static String SIZE_A6 = "A6";
  public final static String SIZE_LETTER = "Letter";
  public final static String SIZE_LEGAL = "Legal";
  public final static String SIZE_EXECUTIVE = "Executive";
  public final static String SIZE_LEDGER = "Ledger";

  /**
   * Keyed by the SIZE_ names and filled in the static block, so it is complete before any lookup.
   */
  private static final Map<String, Dimension> sizes = new HashMap<String, Dimension>();

  public static final String PAGE_MARGINS = "PageMargins";

  public final static String MARGINS_ZERO = "Zero";
  public final static String MARGINS_SMALL = "Small";
  public final static String MARGINS_MEDIUM = "Medium";
  public final static String MARGINS_LARGE = "Large";

  private static final Map<String, Insets> margins;

  public static final String FIT_TO_PAGE = "FitToPage";

  public static final String TRANSPARENT = "Transparent";
  public static final String BACKGROUND_COLOR = "BackgroundColor";
  public static final String BACKGROUND = "Background";

  static {
    // Each entry gives width then height in portrait.
    sizes.put(SIZE_INTERNATIONAL, new Dimension(595, 791));
    sizes.put(SIZE_A3, new Dimension(842, 1191));
    sizes.put(SIZE_A4, new Dimension(595, 842));
    sizes.put(SIZE_A5, new Dimension(420, 595));
    sizes.put(SIZE_A6, new Dimension(298, 420));
    sizes.put(SIZE_LETTER, new Dimension(612, 791));
    sizes.put(SIZE_LEGAL, new Dimension(612, 1009));
    sizes.put(SIZE_EXECUTIVE, new Dimension(539, 720));
    sizes.put(SIZE_LEDGER, new Dimension(791, 1225));

    margins = new HashMap<String, Insets>();
    margins.put(MARGINS_ZERO, new Insets(0, 0, 0, 0));
    margins.put(MARGINS_SMALL, new Insets(20, 20, 20, 20));
    margins.put(MARGINS_MEDIUM, new Insets(30, 30, 30, 30));
    margins.put(MARGINS_LARGE, new Insets(40, 40, 40, 40));
  }

  private PageConstants() {
  }

  /**
   * Only portrait and landscape are offered, and Best Fit is left out.
   */
  public final static String[] getOrientationList() {
    return new String[] {ORIENTATION_PORTRAIT, ORIENTATION_LANDSCAPE};
  }

  /**
   * Returns a new array on each call, in display order rather than map order.
   */
  public final static String[] getSizeList() {
    return new String[] {SIZE_INTERNATIONAL, SIZE_A4, SIZE_LETTER, SIZE_A3, SIZE_LEGAL,
                         SIZE_A5, SIZE_A6, SIZE_EXECUTIVE, SIZE_LEDGER};
  }

  public final static Dimension getSize(String size) {
    return getSize(size, PageConstants.ORIENTATION_PORTRAIT);
  }

  /**
   * The portrait result is the stored instance itself, so callers must not modify it. Any other
   * orientation swaps the sides, so A4 in landscape gives 842 by 595.
   */
  public final static Dimension getSize(String size, String orientation) {
    Dimension d = sizes.get(size);
    if (orientation.equals(ORIENTATION_PORTRAIT)) {
      return d;
    }
    return new Dimension(d.height, d.width);
  }

  public final static Dimension getSize(Dimension size, String orientation) {
    if (orientation.equals(ORIENTATION_PORTRAIT)) {
      return size;
    }
    return new Dimension(size.height, size.width);
  }

  /**
   * Returns the shared stored Insets, or null for a name that is not in the map.
   */
  public final static Insets getMargins(String size) {
    return margins.get(size);
  }

  public final static Insets getMargins(Insets insets, String orientation) {
    if (orientation.equals(ORIENTATION_PORTRAIT)) {
      return insets;
    }

    // The insets are rotated a quarter turn. For example, top 10, left 20, bottom 30, right 40
    // becomes top 20, left 30, bottom 40, right 10.
    return new Insets(insets.left, insets.bottom, insets.right, insets.top);
  }
}
