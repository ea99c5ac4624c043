/*
 * Holds the document's viewer preference settings and writes them as one dictionary object. An
 * entry is written only when it differs from its default, so an untouched instance yields an empty
 * dictionary. At write time, area and clip codes become names through
 * FieldTypeNames.toBoundaryName and the page mode becomes a name through toPageModeName.
 */
package com.aspose.page.internal.pdfwriter;

import com.aspose.page.internal.runtime.ArgumentOutOfRangeException;

public class ViewerPreferences extends PdfObject {
  public ViewerPreferences(PdfDocument document) {
    super(document);
  }

  public boolean getHideToolbar() {
    return hideToolbar;
  }

  public void setHideToolbar(boolean value) {
    this.hideToolbar = value;
  }

  public boolean getHideMenubar() {
    return hideMenubar;
  }

  public void setHideMenubar(boolean value) {
    this.hideMenubar = value;
  }

  public boolean getHideWindowUI() {
    return hideWindowUI;
  }

  public void setHideWindowUI(boolean value) {
    this.hideWindowUI = value;
  }

  public boolean getFitWindow() {
    return fitWindow;
  }

  public void setFitWindow(boolean value) {
    this.fitWindow = value;
  }

  public boolean getCenterWindow() {
    return centerWindow;
  }

  public void setCenterWindow(boolean value) {
    this.centerWindow = value;
  }

  public boolean getDisplayDocTitle() {
    return displayDocTitle;
  }

  public void setDisplayDocTitle(boolean value) {
    this.displayDocTitle = value;
  }

  public int getPageMode() {
    return pageMode;
  }

  /**
   * Only 0, 1, 2 and 4 are accepted; any other value, 3 included, throws and keeps the previous
   * mode.
   */
  public void setPageMode(int value) {
    switch (value) {
      case 0:
      case 1:
      case 2:
      case 4:
        this.pageMode = value;
        break;
      default:
        throw new ArgumentOutOfRangeException("Please report exception. "
                + "Invalid PdfPageModeType value.");
    }
  }

  public boolean getNonFullScreenPageMode() {
    return nonFullScreenPageMode;
  }

  public void setNonFullScreenPageMode(boolean value) {
    this.nonFullScreenPageMode = value;
  }

  public int getViewArea() {
    return viewArea;
  }

  /**
   * The area and clip setters check no range; the value reaches toBoundaryName only when write
   * runs.
   */
  public void setViewArea(int value) {
    this.viewArea = value;
  }

  public int getViewClip() {
    return viewClip;
  }

  public void setViewClip(int value) {
    this.viewClip = value;
  }

  public int getPrintArea() {
    return printArea;
  }

  public void setPrintArea(int value) {
    this.printArea = value;
  }

  public int getPrintClip() {
    return printClip;
  }

  public void setPrintClip(int value) {
    this.printClip = value;
  }

  @Override
  public void write(PdfWriter writer) {
    writer.beginObject(this);

    writer.beginDictionary();
    {
      // A value of 1 is the default and writes no key, so setting a box back to 1 removes it from
      // the output.
      if (printClip != DEFAULT_CLIP_VALUE) {
        writer.writeKeyValue("/PrintClip", FieldTypeNames.toBoundaryName(printClip));
      }
      if (printArea != DEFAULT_CLIP_VALUE) {
        writer.writeKeyValue("/PrintArea", FieldTypeNames.toBoundaryName(printArea));
      }
      if (viewClip != DEFAULT_CLIP_VALUE) {
        writer.writeKeyValue("/ViewClip", FieldTypeNames.toBoundaryName(viewClip));
      }
      if (viewArea != DEFAULT_CLIP_VALUE) {
        writer.writeKeyValue("/ViewArea", FieldTypeNames.toBoundaryName(viewArea));
      }
      // Needs both the flag and a mode other than 0. Setting a mode without the flag, or the flag
      // with mode 0, writes nothing.
      if (nonFullScreenPageMode && pageMode != DEFAULT_PAGE_MODE) {
        writer.writeKeyValue("/NonFullScreenPageMode", FieldTypeNames.toPageModeName(pageMode));
      }

      // A boolean key appears only when its value is true, so false values are never written.
      if (displayDocTitle) {
        writer.writeKeyBoolean("/DisplayDocTitle", displayDocTitle);
      }
      if (centerWindow) {
        writer.writeKeyBoolean("/CenterWindow", centerWindow);
      }
      if (fitWindow) {
        writer.writeKeyBoolean("/FitWindow", fitWindow);
      }
      if (hideWindowUI) {
        writer.writeKeyBoolean("/HideWindowUI", hideWindowUI);
      }
      if (hideMenubar) {
        writer.writeKeyBoolean("/HideMenubar", hideMenubar);
      }
      if (hideToolbar) {
        writer.writeKeyBoolean("/HideToolbar", hideToolbar);
      }
    }
    writer.endDictionary();
    writer.endObject();
  }

  /**
   * These defaults equal the constants that write compares against, so a fresh object writes no
   * entries.
   */
  private int printClip = DEFAULT_CLIP_VALUE;
  private int printArea = DEFAULT_CLIP_VALUE;
  private int viewClip = DEFAULT_CLIP_VALUE;
  private int viewArea = DEFAULT_CLIP_VALUE;
  private int pageMode = DEFAULT_PAGE_MODE;
  private boolean nonFullScreenPageMode = DEFAULT_FLAG;

  private boolean displayDocTitle = DEFAULT_FLAG;
  private boolean centerWindow = DEFAULT_FLAG;
  private boolean fitWindow = DEFAULT_FLAG;
  private boolean hideWindowUI = DEFAULT_FLAG;
  private boolean hideMenubar = DEFAULT_FLAG;
  private boolean hideToolbar = DEFAULT_FLAG;

  private static final int DEFAULT_CLIP_VALUE = 1;
  private static final int DEFAULT_PAGE_MODE = 0;
  private static final boolean DEFAULT_FLAG = false;
}
