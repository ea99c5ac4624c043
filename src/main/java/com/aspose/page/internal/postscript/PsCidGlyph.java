package com.aspose.page.internal.postscript;

import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * A glyph of a CID or Type 3 font defined by a procedure (addglyph): its metrics, and once the
 * procedure has run, the image it painted with the matrix that placed it.
 */
public class PsCidGlyph extends Glyph implements Serializable {

    private final int cid;
    private final String fontName;
    private final PsArray procedure;
    private BufferedImage image;
    private AffineTransform matrix = new AffineTransform();

    /**
     * Creates the glyph.
     *
     * @param cid the glyph's code.
     * @param fontName the name of its font.
     * @param wx the horizontal advance.
     * @param wy the vertical advance.
     * @param llx the left of the bounding box.
     * @param lly the bottom of the bounding box.
     * @param urx the right of the bounding box.
     * @param ury the top of the bounding box.
     * @param procedure the procedure that paints the glyph.
     */
    public PsCidGlyph(int cid, String fontName, int wx, int wy, int llx, int lly, int urx, int ury, PsArray procedure) {
        super(fontName, (char) cid, "cidglyph");
        this.cid = cid;
        this.fontName = fontName;
        this.procedure = procedure;
        this.advanceWidth = wx;
        this.advanceHeight = wy;
        this.minX = llx;
        this.minY = lly;
        this.maxX = urx;
        this.maxY = ury;
    }

    public int getCid() {
        return cid;
    }

    public String getFont() {
        return fontName;
    }

    public PsArray getProcedure() {
        return procedure;
    }

    /** True once the glyph's procedure has painted an image. */
    public boolean isImage() {
        return image != null;
    }

    public BufferedImage getImage() {
        return image;
    }

    public void setImage(BufferedImage image) {
        this.image = image;
    }

    /** The matrix that maps the image into glyph space. */
    public AffineTransform getMatrix() {
        return matrix;
    }

    public void setTransform(AffineTransform matrix) {
        this.matrix = new AffineTransform(matrix);
    }

    public float getXMax() {
        return maxX;
    }

    public float getYMin() {
        return minY;
    }

    public float getYMax() {
        return maxY;
    }

    public float getHeight() {
        return maxY - minY;
    }

    public void setXMin(float value) {
        minX = value;
    }

    public void setYMin(float value) {
        minY = value;
    }

    public void setXMax(float value) {
        maxX = value;
    }

    public void setYMax(float value) {
        maxY = value;
    }

    /** Writes the glyph without its painted image, which is not serializable. */
    private void writeObject(ObjectOutputStream out) throws IOException {
        ObjectOutputStream.PutField fields = out.putFields();
        fields.put("cid", cid);
        fields.put("fontName", fontName);
        fields.put("procedure", procedure);
        fields.put("image", null);
        fields.put("matrix", matrix);
        out.writeFields();
    }
}
