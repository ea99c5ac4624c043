package com.aspose.page.internal.shading;

import com.aspose.page.internal.postscript.ExecutionContext;
import com.aspose.page.internal.postscript.GraphicsState2;
import com.aspose.page.internal.postscript.PsArray;
import com.aspose.page.internal.postscript.PsDictionary;
import com.aspose.page.internal.postscript.PsNumber;
import com.aspose.page.internal.postscript.PsObject;
import com.aspose.page.internal.postscript.PsString;
import com.aspose.page.internal.postscript.StreamSource;

import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * A shading dictionary (PLRM 4.9.3, ShadingType 1 to 7) made ready to paint: its color space,
 * Function, BBox and Background. Subclasses compute the colors of the points of shading space.
 */
public abstract class Shading {

    private final int shadingType;
    private final PsObject colorSpace;
    private final ShadingFunction function;
    private final Rectangle2D bbox;
    private final float[] background;
    private final Map<String, float[]> tintCache = new HashMap<String, float[]>();
    private ExecutionContext context;

    protected Shading(PsDictionary dict) {
        shadingType = dict.getInt("ShadingType");
        colorSpace = dict.get("ColorSpace");
        PsObject fn = dict.get("Function");
        function = fn == null ? null : ShadingFunction.create(fn);
        float[] box = floats(dict, "BBox", null);
        bbox = box == null || box.length < 4 ? null
                : new Rectangle2D.Float(Math.min(box[0], box[2]), Math.min(box[1], box[3]),
                        Math.abs(box[2] - box[0]), Math.abs(box[3] - box[1]));
        background = floats(dict, "Background", null);
    }

    public int getShadingType() {
        return shadingType;
    }

    /** The BBox in shading space, or null when the shading has none. */
    public Rectangle2D getBBox() {
        return bbox;
    }

    /** The ARGB color of the Background entry, or null when there is none. */
    public Integer getBackground(ExecutionContext context) {
        this.context = context;
        return background == null ? null : Integer.valueOf(toArgb(colorSpace, background));
    }

    /**
     * Paints the shading into the image (ARGB); toImage maps shading space onto the image pixels.
     * Pixels the shading does not cover are left as they are.
     */
    public void paint(BufferedImage image, AffineTransform toImage, ExecutionContext context) {
        this.context = context;
        try {
            paintPixels(image, toImage, toImage.createInverse());
        } catch (NoninvertibleTransformException e) {
            // A degenerate matrix paints nothing.
        }
    }

    protected abstract void paintPixels(BufferedImage image, AffineTransform toImage, AffineTransform toShading);

    /** Paints each pixel whose center maps into the BBox with the color colorAt gives (0: none). */
    protected void paintEachPixel(BufferedImage image, AffineTransform toShading) {
        double[] point = new double[2];
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                point[0] = x + 0.5;
                point[1] = y + 0.5;
                toShading.transform(point, 0, point, 0, 1);
                if (bbox != null && !bbox.contains(point[0], point[1])) {
                    continue;
                }
                int argb = colorAt(point[0], point[1]);
                if (argb != 0) {
                    image.setRGB(x, y, argb);
                }
            }
        }
    }

    /** The ARGB color at the point of shading space, 0 where the shading paints nothing. */
    protected int colorAt(double x, double y) {
        return 0;
    }

    /** The ARGB color of the values: the Function's inputs, or the color components without one. */
    protected int toArgb(float[] values) {
        return toArgb(colorSpace, function != null ? function.evaluate(values) : values);
    }

    /** The number of values a color takes: 1 with a Function, else the color space's components. */
    protected int valueCount() {
        return function != null ? 1 : componentCount(colorSpace);
    }

    private static int componentCount(PsObject space) {
        String family = family(space);
        if (family.equals("DeviceRGB") || family.equals("CIEBasedABC") || family.equals("CIEBasedDEF")) {
            return 3;
        }
        if (family.equals("DeviceCMYK") || family.equals("CIEBasedDEFG")) {
            return 4;
        }
        if (family.equals("DeviceN")) {
            return ((PsArray) ((PsArray) space).get(1)).size();
        }
        return 1;
    }

    private static String family(PsObject space) {
        if (space instanceof PsArray) {
            space = ((PsArray) space).get(0);
        }
        return space == null ? "DeviceGray" : space.stringValue();
    }

    /** Converts components of the color space to an opaque ARGB value (PLRM conversions). */
    private int toArgb(PsObject space, float[] values) {
        String family = family(space);
        float[] rgb;
        if (family.equals("Indexed")) {
            PsArray array = (PsArray) space;
            PsObject base = array.get(1);
            int count = componentCount(base);
            int index = Math.max(0, Math.min(((PsNumber) array.get(2)).intValue(), Math.round(values[0])));
            PsObject lookup = array.get(3);
            float[] comps;
            if (lookup instanceof PsString) {
                comps = new float[count];
                for (int i = 0; i < count; i++) {
                    comps[i] = ((PsString) lookup).byteAt(index * count + i) / 255f;
                }
            } else {
                comps = runProcedure((PsArray) lookup, new float[] { index }, count);
            }
            return toArgb(base, comps);
        }
        if (family.equals("Separation") || family.equals("DeviceN")) {
            PsArray array = (PsArray) space;
            PsObject alternate = array.get(2);
            return toArgb(alternate, runProcedure((PsArray) array.get(3), values, componentCount(alternate)));
        }
        int count = componentCount(space);
        String device = count == 4 ? "DeviceCMYK" : count == 3 ? "DeviceRGB" : "DeviceGray";
        float[] comps = new float[count];
        System.arraycopy(values, 0, comps, 0, Math.min(count, values.length));
        rgb = GraphicsState2.toRgb(comps, device).getRGBColorComponents(null);
        return 0xFF000000 | Math.round(rgb[0] * 255) << 16 | Math.round(rgb[1] * 255) << 8 | Math.round(rgb[2] * 255);
    }

    /**
     * Runs a tint transform or lookup procedure on the operand stack; results are cached by input,
     * rounded to 1/1024.
     */
    private float[] runProcedure(PsArray procedure, float[] inputs, int outputs) {
        StringBuilder key = new StringBuilder().append(System.identityHashCode(procedure));
        for (float input : inputs) {
            key.append(',').append(Math.round(input * 1024));
        }
        float[] result = tintCache.get(key.toString());
        if (result != null) {
            return result;
        }
        for (float input : inputs) {
            context.pushDouble(input);
        }
        context.executeArray(procedure);
        result = new float[outputs];
        for (int i = outputs - 1; i >= 0; i--) {
            result[i] = context.popNumber().floatValue();
        }
        tintCache.put(key.toString(), result);
        return result;
    }

    /** The numbers of the array under key, or the default when there is none. */
    static float[] floats(PsDictionary dict, String key, float[] defaults) {
        PsObject value = dict.get(key);
        return value instanceof PsArray ? ((PsArray) value).toFloatArray() : defaults;
    }

    /** The bytes of a DataSource: a string, or a file or other source read to its end. */
    static byte[] readData(PsObject source) {
        if (source instanceof PsString) {
            return ((PsString) source).getBytes();
        }
        try {
            InputStream in = ((StreamSource) source).getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException("The shading data source can't be read.", e);
        }
    }
}
