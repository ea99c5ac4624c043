/*
 * Parses a PostScript function dictionary once, in its constructor, into per-FunctionType fields,
 * then evaluates it on demand. create turns a Function entry into one instance: a single
 * dictionary directly, or an array of several dictionaries as a joined function (type -1) whose
 * children each give one output. evaluate clips inputs to Domain, dispatches on type, and clips
 * outputs to Range when one is given. Sampled functions decode all their samples up front.
 * Stitching functions build their children through create and hand each evaluation to one of them.
 */
package com.aspose.page.internal.shading;

import com.aspose.page.internal.postscript.PsArray;
import com.aspose.page.internal.postscript.PsDictionary;
import com.aspose.page.internal.postscript.PsObject;

/**
 * A PostScript function (the Function entry of a shading): a function dictionary of FunctionType 0
 * (sampled), 2 (exponential interpolation) or 3 (stitching), or an array of one-output functions
 * whose results are joined.
 */
class ShadingFunction {

    /**
     * -1 marks the joined array form; otherwise the dictionary's FunctionType.
     */
    private final int type;
    /**
     * One (min, max) pair per input, so the input count is length / 2.
     */
    private final float[] domain;
    private final float[] range;
    /**
     * The children: one per output for the joined form, one per Bounds interval for type 3.
     */
    private ShadingFunction[] functions;
    // type 0
    private int[] size;
    private float[] encode;
    private float[] decode;
    /**
     * Values normalised to 0..1, laid out as samples[index * outputs + j], with the first input
     * varying fastest in index.
     */
    private float[] samples;
    private int outputs;
    // type 2
    private float[] c0;
    private float[] c1;
    private float exponent;
    // type 3
    private float[] bounds;

    /**
     * The joined form takes the first child's Domain and has no Range, so only the children clip.
     */
    private ShadingFunction(ShadingFunction[] functions) {
        this.type = -1;
        this.functions = functions;
        this.domain = functions[0].domain;
        this.range = null;
    }

    private ShadingFunction(PsDictionary dict) {
        type = dict.getInt("FunctionType");
        domain = Shading.floats(dict, "Domain", new float[] { 0, 1 });
        range = Shading.floats(dict, "Range", null);
        switch (type) {
            case 0: {
                int inputs = domain.length / 2;
                outputs = range.length / 2;
                size = dict.getArray("Size").toIntArray();
                // The default Encode maps each input onto 0..Size-1; for example, Size 5 gives the
                // pair [0 4].
                float[] defaultEncode = new float[inputs * 2];
                for (int i = 0; i < inputs; i++) {
                    defaultEncode[i * 2 + 1] = size[i] - 1;
                }
                encode = Shading.floats(dict, "Encode", defaultEncode);
                decode = Shading.floats(dict, "Decode", range);
                int bits = dict.getInt("BitsPerSample");
                // The sample count is outputs times the product of all sizes; for example, 3
                // outputs with Size [2 2] gives 12.
                int count = outputs;
                for (int s : size) {
                    count *= s;
                }
                samples = new float[count];
                BitReader reader = new BitReader(Shading.readData(dict.get("DataSource")));
                // Divides by 2^bits - 1; with 8 bits, a sample of 255 becomes 1.0 and 128 about
                // 0.502.
                double max = Math.pow(2, bits) - 1;
                for (int i = 0; i < count; i++) {
                    samples[i] = (float) (reader.read(bits) / max);
                }
                break;
            }
            case 2:
                c0 = Shading.floats(dict, "C0", new float[] { 0 });
                c1 = Shading.floats(dict, "C1", new float[] { 1 });
                exponent = (float) dict.getDouble("N");
                break;
            case 3: {
                PsArray list = dict.getArray("Functions");
                functions = new ShadingFunction[list.size()];
                for (int i = 0; i < functions.length; i++) {
                    functions[i] = create(list.get(i));
                }
                // With no Bounds, k in evaluate is always 0, so the first function handles
                // everything.
                bounds = Shading.floats(dict, "Bounds", new float[0]);
                encode = Shading.floats(dict, "Encode", null);
                break;
            }
            default:
                throw new IllegalArgumentException("FunctionType " + type + " is not supported in shadings.");
        }
    }

    /** The function of a Function entry: a dictionary, or an array of dictionaries. */
    static ShadingFunction create(PsObject value) {
        if (value instanceof PsDictionary) {
            return new ShadingFunction((PsDictionary) value);
        }
        PsArray list = (PsArray) value;
        ShadingFunction[] items = new ShadingFunction[list.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = new ShadingFunction((PsDictionary) list.get(i));
        }
        // A one-element array collapses to its single function rather than a joined one.
        return items.length == 1 ? items[0] : new ShadingFunction(items);
    }

    /** The outputs for the inputs, which are first clipped to the Domain. */
    float[] evaluate(float[] in) {
        // Every child gets the whole input, and only its first output is kept.
        if (type == -1) {
            float[] out = new float[functions.length];
            for (int i = 0; i < out.length; i++) {
                out[i] = functions[i].evaluate(in)[0];
            }
            return out;
        }
        float[] x = new float[domain.length / 2];
        // Inputs that the caller does not supply stay 0 and are not clipped.
        for (int i = 0; i < x.length && i < in.length; i++) {
            x[i] = clip(in[i], domain[i * 2], domain[i * 2 + 1]);
        }
        float[] out;
        switch (type) {
            case 0:
                out = sample(x);
                break;
            case 2: {
                out = new float[c0.length];
                // For example, C0 [0], C1 [1] and N 2 at x = 0.5 give 0.25.
                double power = Math.pow(x[0], exponent);
                for (int i = 0; i < out.length; i++) {
                    out[i] = (float) (c0[i] + power * (c1[i] - c0[i]));
                }
                break;
            }
            default: {
                int k = 0;
                // k counts the bounds at or below x; with Bounds [0.5], x = 0.5 gives k = 1, so a
                // boundary belongs to the upper function.
                while (k < bounds.length && x[0] >= bounds[k]) {
                    k++;
                }
                float low = k == 0 ? domain[0] : bounds[k - 1];
                float high = k == bounds.length ? domain[1] : bounds[k];
                float e0 = encode != null ? encode[k * 2] : 0, e1 = encode != null ? encode[k * 2 + 1] : 1;
                // Maps the subdomain [low, high] onto [e0, e1], and a zero-width interval yields
                // e0 instead of dividing by zero; for example, Domain [0 1], Bounds [0.5], Encode
                // [0 1 0 1] and x = 0.75 give t = 0.5.
                float t = high == low ? e0 : e0 + (x[0] - low) * (e1 - e0) / (high - low);
                out = functions[k].evaluate(new float[] { t });
            }
        }
        if (range != null) {
            for (int i = 0; i < out.length && i * 2 + 1 < range.length; i++) {
                out[i] = clip(out[i], range[i * 2], range[i * 2 + 1]);
            }
        }
        return out;
    }

    /** Multilinear interpolation of the sample table at the encoded inputs. */
    private float[] sample(float[] x) {
        int m = x.length;
        int[] low = new int[m];
        float[] frac = new float[m];
        for (int i = 0; i < m; i++) {
            // Encode maps the input into sample coordinates; for example, Domain [0 1], Encode [0
            // 4] and x = 0.3 give e = 1.2.
            float e = encode[i * 2] + (x[i] - domain[i * 2]) * (encode[i * 2 + 1] - encode[i * 2])
                    / (domain[i * 2 + 1] - domain[i * 2]);
            e = clip(e, 0, size[i] - 1);
            // Capping low at size - 2 keeps low + 1 inside the table: e = 4 with size 5 gives low
            // 3 and frac 1, while size 1 gives low 0 and frac 0.
            low[i] = Math.min((int) Math.floor(e), Math.max(0, size[i] - 2));
            frac[i] = e - low[i];
        }
        float[] out = new float[outputs];
        // Bit i of corner picks low or low + 1 in dimension i, and the weight multiplies the
        // matching frac or 1 - frac; for one input with e = 1.2, the weights are 0.8 for sample 1
        // and 0.2 for sample 2.
        for (int corner = 0; corner < (1 << m); corner++) {
            float weight = 1;
            int index = 0;
            int stride = 1;
            for (int i = 0; i < m; i++) {
                boolean high = (corner & (1 << i)) != 0;
                weight *= high ? frac[i] : 1 - frac[i];
                // The min keeps a size-1 dimension at index 0.
                index += Math.min(low[i] + (high ? 1 : 0), size[i] - 1) * stride;
                stride *= size[i];
            }
            // Zero-weight corners are skipped, which also avoids adding a sample the weight would
            // cancel anyway.
            if (weight == 0) {
                continue;
            }
            for (int j = 0; j < outputs; j++) {
                out[j] += weight * samples[index * outputs + j];
            }
        }
        // Decode stretches the interpolated 0..1 value onto each output's pair.
        for (int j = 0; j < outputs; j++) {
            out[j] = decode[j * 2] + out[j] * (decode[j * 2 + 1] - decode[j * 2]);
        }
        return out;
    }

    static float clip(float value, float low, float high) {
        return value < low ? low : value > high ? high : value;
    }

    /** Reads big-endian bit fields of any width up to 32 from a byte array. */
    static final class BitReader {
        private final byte[] data;
        /**
         * An absolute bit position from the start of data.
         */
        private long bit;

        BitReader(byte[] data) {
            this.data = data;
        }

        boolean hasMore(int bits) {
            return bit + bits <= data.length * 8L;
        }

        long read(int bits) {
            long value = 0;
            for (int i = 0; i < bits; i++, bit++) {
                // Bits past the end of the data read as zeros.
                int b = bit / 8 < data.length ? data[(int) (bit / 8)] & 0xFF : 0;
                value = (value << 1) | ((b >> (7 - (int) (bit % 8))) & 1);
            }
            return value;
        }

        /** Skips to the next byte boundary. */
        void align() {
            // Rounds up to a multiple of 8; for example, bit 9 becomes 16, and 16 stays 16.
            bit = (bit + 7) / 8 * 8;
        }
    }
}
