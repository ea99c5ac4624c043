/*
 * Reads an xfrm element into a transform box. Flip and rotation come from the element's own
 * attributes, and its ext and off children set size and position. The scaled variant also reads
 * chExt and chOff into the child-frame extent and offset. The reader is kept in a field for the
 * helper methods, so each parse call replaces it, and the helpers assume the reader was positioned
 * on the xfrm element.
 */
package com.aspose.page.internal.geometry;

import com.aspose.page.internal.codec2.TagReader;
import com.aspose.page.internal.util.NameTable;
import com.aspose.page.internal.util.Angle;

public class XfrmParser implements com.aspose.page.internal.transform.TransformReader
{
    private TagReader reader;

    /**
     * The positions in this table are the case labels used in both read loops.
     */
    private static final NameTable tags = new NameTable("ext", "off", "chExt", "chOff");

    @Override
    public ScaledTransformBox parseShape(TagReader reader)
    {
        // Any other element yields null, and the reader is not stored.
        if (!"xfrm".equals(reader.getLocalName())) return null;
        this.reader = reader;
        ScaledTransformBox tf = new ScaledTransformBox();
        readScaledTransformBody(tf);
        return tf;
    }

    @Override
    public TransformBox parseTransform(TagReader reader)
    {
        if (!"xfrm".equals(reader.getLocalName())) return null;
        this.reader = reader;
        TransformBox tf = new TransformBox();
        readTransformBody(tf);
        return tf;
    }

    /**
     * Attributes are read first, while the reader is still on xfrm, before the loop steps into its
     * children.
     */
    private void readScaledTransformBody(ScaledTransformBox tf) {
        readFlips(tf);

        // Walks xfrm's children. Unrecognised ones are skipped so the reader stays in step with
        // the markup.
        while (reader.moveToNextChild("xfrm")) {
            switch (tags.indexOf(reader.getLocalName())) {
                case 0: readExtent(tf); break;
                case 1: readOffset(tf); break;
                case 2: //chExt
                    // Missing attributes default to 0, which computeScaleX and computeScaleY treat
                    // as a scale of 1.
                    tf.setBaseScaleX(reader.getAttribute("cx", 0));
                    tf.setBaseScaleY(reader.getAttribute("cy", 0));
                    break;
                case 3: //chOff
                    tf.setOffsetX(reader.getAttribute("x", 0));
                    tf.setOffsetY(reader.getAttribute("y", 0));
                    break;

                default: reader.skip(); break;
            }
        }
    }

    private void readTransformBody(TransformBox tf) {
        readFlips(tf);

        while (reader.moveToNextChild("xfrm")) {
            switch (tags.indexOf(reader.getLocalName())) {
                case 0: readExtent(tf); break;
                case 1: readOffset(tf); break;
                // chExt and chOff also land here, so a plain box ignores the child frame.
                default: reader.skip(); break;
            }
        }
    }

    private void readFlips(TransformBox tf) {
        tf.setFlipH(reader.getBooleanAttribute("flipH", false));
        tf.setFlipV(reader.getBooleanAttribute("flipV", false));
        // rot defaults to 0 and is converted through Angle.ofAngleUnits.
        tf.setAngle(Angle.ofAngleUnits(reader.getAttribute("rot", 0)));
    }

    private void readOffset(TransformBox tf) {
        tf.setX(reader.getAttribute("x", 0));
        tf.setY(reader.getAttribute("y", 0));
    }

    private void readExtent(TransformBox tf) {
        tf.setWidth(reader.getAttribute("cx", 0));
        tf.setHeight(reader.getAttribute("cy", 0));
    }
}
