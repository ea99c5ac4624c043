package com.aspose.eps.device;

import com.aspose.page.SaveOptions;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;

/**
 * Options for saving a PostScript (PS or EPS) document: the format, page size, margins,
 * background and how fonts are embedded.
 */
public class PsSaveOptions extends SaveOptions {

    private PsSaveFormat saveFormat = PsSaveFormat.PS;
    private Dimension pageSize = new Dimension(595, 842);
    private Insets margins;
    private Color backgroundColor;
    private boolean transparent;
    private boolean embedFonts = true;
    private String embedFontsAs;

    /** Creates options for a PS document on A4 pages. */
    public PsSaveOptions() {
    }

    public PsSaveOptions(boolean supressErrors) {
        super(supressErrors);
    }

    public PsSaveFormat getSaveFormat() {
        return saveFormat;
    }

    public void setSaveFormat(PsSaveFormat saveFormat) {
        this.saveFormat = saveFormat;
    }

    /** The page size in points. */
    public Dimension getPageSize() {
        return pageSize;
    }

    public void setPageSize(Dimension pageSize) {
        this.pageSize = pageSize;
    }

    /** The page margins in points; null for none. */
    public Insets getMargins() {
        return margins;
    }

    public void setMargins(Insets margins) {
        this.margins = margins;
    }

    /** The page background; null for none. */
    public Color getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(Color backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public boolean isTransparent() {
        return transparent;
    }

    public void setTransparent(boolean transparent) {
        this.transparent = transparent;
    }

    public boolean isEmbedFonts() {
        return embedFonts;
    }

    public void setEmbedFonts(boolean embedFonts) {
        this.embedFonts = embedFonts;
    }

    /** The font format fonts are embedded as (Type1, Type3 or TrueType); null for the default. */
    public String getEmbedFontsAs() {
        return embedFontsAs;
    }

    public void setEmbedFontsAs(String embedFontsAs) {
        this.embedFontsAs = embedFontsAs;
    }
}
