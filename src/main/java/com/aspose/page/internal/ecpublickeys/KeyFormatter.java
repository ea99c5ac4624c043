/*
 * Static helpers that build the multi-line text form of keys. A formatter writes the algorithm and
 * key kind, then a Fingerprint of the key's public material in brackets, then the public value or
 * point in hexadecimal, and ends each line with Strings.lineSeparator. Private-key overloads first
 * rebuild the public value from the private scalar, so a private key and its matching public key
 * print the same fingerprint and numbers. Overloads are picked by parameter type: DH, DSA, group
 * and EC domain parameters. Separate helpers cover destroyed or restricted keys, which print only
 * a marker, and objects that expose raw public data.
 */
package com.aspose.page.internal.ecpublickeys;

import com.aspose.page.internal.keys.ECDomainParameters;
import com.aspose.page.internal.keys.EncodedPublicKey;
import com.aspose.page.internal.keys.PublicDataKey;
import com.aspose.page.internal.util.ArrayUtil;
import com.aspose.page.internal.util.Fingerprint;

import java.math.BigInteger;

import javax.security.auth.Destroyable;

class KeyFormatter
{
    /**
     * Throws IllegalStateException when the key reports it has been destroyed, and returns
     * normally otherwise.
     */
    static void checkNotDestroyed(final Destroyable key)
    {
        if (key.isDestroyed())
        {
            throw new IllegalStateException("key has been destroyed");
        }
    }

    /**
     * BigInteger.toByteArray gives big-endian two's complement with a sign bit, so 255 becomes
     * {0x00, 0xFF}, and that leading zero byte is part of what gets fingerprinted.
     */
    static String formatInteger(BigInteger value)
    {
        return new Fingerprint(value.toByteArray()).toString();
    }

    /**
     * Uses the same bytes as formatInteger but passes 32 as a second argument to Fingerprint; the
     * effect of that argument is defined by Fingerprint.
     */
    static String formatIntegerPadded(BigInteger value)
    {
        return new Fingerprint(value.toByteArray(), 32).toString();
    }

    /**
     * Prints only the key type and a DESTROYED marker, so no key material is read.
     */
    static String formatDestroyedKey(String keyType)
    {
        final StringBuilder buffer = new StringBuilder();
        final String lineSeparator = com.aspose.page.internal.util.Strings.lineSeparator();

        buffer.append(keyType).append(" Private Key [DESTROYED]").append(lineSeparator);
        return buffer.toString();
    }

    /**
     * The output has a single Y line, and it is the public value derived from d, not d itself.
     */
    static String formatPrivateKey(String algorithm, BigInteger d, com.aspose.page.internal.keys.DHDomainParameters keyParams)
    {
        final StringBuilder buffer = new StringBuilder();
        final String lineSeparator = com.aspose.page.internal.util.Strings.lineSeparator();

        // Y = g^d mod p; for example g=2, d=5, p=11 gives 32 mod 11 = 10, which is printed as "a"
        // by toString(16).
        BigInteger y = keyParams.getG().modPow(d, keyParams.getP());

        buffer.append(algorithm);
        buffer.append(" Private Key [").append(encodeKeyValue(y, keyParams)).append("]").append(lineSeparator);
        // The label is indented one space more than in the public form, matching "Private" being
        // one letter longer than "Public".
        buffer.append("              Y: ").append(y.toString(16)).append(lineSeparator);

        return buffer.toString();
    }

    static String formatPublicKey(String algorithm, BigInteger y, com.aspose.page.internal.keys.DHDomainParameters keyParams)
    {
        final StringBuilder buffer = new StringBuilder();
        final String lineSeparator = com.aspose.page.internal.util.Strings.lineSeparator();

        buffer.append(algorithm);
        buffer.append(" Public Key [").append(encodeKeyValue(y, keyParams)).append("]").append(lineSeparator);
        buffer.append("             Y: ").append(y.toString(16)).append(lineSeparator);

        return buffer.toString();
    }

    /**
     * The fingerprint covers y, p and g concatenated in that order, so reordering the arguments
     * changes every printed fingerprint.
     */
    private static String encodeKeyValue(BigInteger y, com.aspose.page.internal.keys.DHDomainParameters keyParams)
    {
        return new Fingerprint(ArrayUtil.concatenate(y.toByteArray(), keyParams.getP().toByteArray(), keyParams.getG().toByteArray())).toString();
    }

    static String formatPrivateKey(String algorithm, BigInteger d, com.aspose.page.internal.keys.DSADomainParameters keyParams)
    {
        final StringBuilder buffer = new StringBuilder();
        final String lineSeparator = com.aspose.page.internal.util.Strings.lineSeparator();
        // Derives the public value the same way as the DH overload: g^d mod p.
        BigInteger y = keyParams.getG().modPow(d, keyParams.getP());

        buffer.append(algorithm);
        buffer.append(" Private Key [").append(encodeKeyValue(y, keyParams)).append("]").append(lineSeparator);
        buffer.append("              Y: ").append(y.toString(16)).append(lineSeparator);

        return buffer.toString();
    }

    static String formatPublicKey(String algorithm, BigInteger y, com.aspose.page.internal.keys.DSADomainParameters keyParams)
    {
        final StringBuilder buffer = new StringBuilder();
        final String lineSeparator = com.aspose.page.internal.util.Strings.lineSeparator();

        buffer.append(algorithm);
        buffer.append(" Public Key [").append(encodeKeyValue(y, keyParams)).append("]").append(lineSeparator);
        buffer.append("             Y: ").append(y.toString(16)).append(lineSeparator);

        return buffer.toString();
    }

    /**
     * Unlike the DH and group forms, DSA also feeds q into the fingerprint, between p and g.
     */
    private static String encodeKeyValue(BigInteger y, com.aspose.page.internal.keys.DSADomainParameters keyParams)
    {
        return new Fingerprint(ArrayUtil.concatenate(y.toByteArray(), keyParams.getP().toByteArray(), keyParams.getQ().toByteArray(), keyParams.getG().toByteArray())).toString();
    }

    static String formatPrivateKey(String algorithm, BigInteger d, com.aspose.page.internal.keys.GroupDomainParameters keyParams)
    {
        final StringBuilder buffer = new StringBuilder();
        final String lineSeparator = com.aspose.page.internal.util.Strings.lineSeparator();

        // The group overload derives y the same way; only its label indent (18 spaces, against 17
        // for public) differs.
        final BigInteger y = keyParams.getG().modPow(d, keyParams.getP());

        buffer.append(algorithm);
        buffer.append(" Private Key [").append(encodeKeyValue(y, keyParams)).append("]").append(lineSeparator);
        buffer.append("                  Y: ").append(y.toString(16)).append(lineSeparator);

        return buffer.toString();
    }

    static String formatPublicKey(String algorithm, BigInteger y, com.aspose.page.internal.keys.GroupDomainParameters keyParams)
    {
        final StringBuilder buffer = new StringBuilder();
        final String lineSeparator = com.aspose.page.internal.util.Strings.lineSeparator();

        buffer.append(algorithm);
        buffer.append(" Public Key [").append(encodeKeyValue(y, keyParams)).append("]").append(lineSeparator);
        buffer.append("                 Y: ").append(y.toString(16)).append(lineSeparator);

        return buffer.toString();
    }

    /**
     * Uses the same y, p, g byte order as the DH encoding.
     */
    private static String encodeKeyValue(BigInteger y, com.aspose.page.internal.keys.GroupDomainParameters keyParams)
    {
        return new Fingerprint(ArrayUtil.concatenate(y.toByteArray(), keyParams.getP().toByteArray(), keyParams.getG().toByteArray())).toString();
    }

    static String formatPublicKey(String algorithm, com.aspose.page.internal.ec.ECPoint point, ECDomainParameters keyParams)
    {
        final StringBuffer buffer = new StringBuffer();
        final String lineSeparator = com.aspose.page.internal.util.Strings.lineSeparator();

        buffer.append(algorithm);
        buffer.append(" Public Key [").append(encodePoint(point, keyParams)).append("]").append(lineSeparator);
        // The X and Y coordinates are printed exactly as the point supplies them; this method does
        // not normalize the point.
        buffer.append("            X: ").append(point.getXCoord().toBigInteger().toString(16)).append(lineSeparator);
        buffer.append("            Y: ").append(point.getYCoord().toBigInteger().toString(16)).append(lineSeparator);

        return buffer.toString();
    }

    static String formatPrivateKey(String algorithm, BigInteger d, ECDomainParameters keyParams)
    {
        final StringBuilder buffer = new StringBuilder();
        final String lineSeparator = com.aspose.page.internal.util.Strings.lineSeparator();
        // Derives the public point as G multiplied by d, so the printed fingerprint matches
        // formatPublicKey for the corresponding public key.
        com.aspose.page.internal.ec.ECPoint p = derivePublicPoint(d, keyParams);

        buffer.append(algorithm);
        buffer.append(" Private Key [").append(encodePoint(p, keyParams)).append("]").append(lineSeparator);
        buffer.append("            X: ").append(p.getXCoord().toBigInteger().toString(16)).append(lineSeparator);
        buffer.append("            Y: ").append(p.getYCoord().toBigInteger().toString(16)).append(lineSeparator);

        return buffer.toString();
    }

    private static com.aspose.page.internal.ec.ECPoint derivePublicPoint(BigInteger d, ECDomainParameters keyParams)
    {
        // normalize() puts the point in affine form, so the X and Y coordinates read afterwards
        // are the usual affine coordinates.
        return keyParams.getG().multiply(d).normalize();
    }

    private static String encodePoint(com.aspose.page.internal.ec.ECPoint q, ECDomainParameters keyParams)
    {
        final com.aspose.page.internal.ec.ECCurve curve = keyParams.getCurve();
        final com.aspose.page.internal.ec.ECPoint g = keyParams.getG();

        // With a curve present, the fingerprint covers the uncompressed point, the curve
        // coefficients a and b, and the uncompressed generator, in that order.
        if (curve != null)
        {
            return new Fingerprint(ArrayUtil.concatenate(q.getEncoded(false), curve.getA().getEncoded(),
                curve.getB().getEncoded(), g.getEncoded(false))).toString();
        }
        else
        {
            // Without a curve, only the uncompressed point is fingerprinted, and the generator
            // read above goes unused.
            return new Fingerprint(q.getEncoded(false)).toString();
        }
    }

    /**
     * Writes only the algorithm and a RESTRICTED marker, with no key values.
     */
    static String formatRestrictedKey(String algorithm)
    {
        final StringBuilder buffer = new StringBuilder();
        final String lineSeparator = com.aspose.page.internal.util.Strings.lineSeparator();

        buffer.append(algorithm);
        buffer.append(" Private Key [RESTRICTED]").append(lineSeparator);

        return buffer.toString();
    }

    /**
     * Prints a fingerprint of the public data on the first line and the full data, encoded by
     * DataEncoder, on a second indented line.
     */
    static String formatDataObject(String algorithm, String type, EncodedPublicKey object)
    {
        final StringBuilder buffer = new StringBuilder();
        final String lineSeparator = com.aspose.page.internal.util.Strings.lineSeparator();

        final byte[] data = object.getPublicData();
        buffer.append(type).append(" ").append(algorithm)
            .append(" [").append(new Fingerprint(data).toString()).append("]").append(lineSeparator)
            .append("    public data: ").append(com.aspose.page.internal.encoders.DataEncoder.encode(data)).append(lineSeparator);

        return buffer.toString();
    }

    /**
     * Same layout as the EncodedPublicKey overload; only the source type of getPublicData differs.
     */
    static String formatDataObject(String algorithm, String type, com.aspose.page.internal.keys.PublicKeyData object)
    {
        final StringBuilder buffer = new StringBuilder();
        final String lineSeparator = com.aspose.page.internal.util.Strings.lineSeparator();

        final byte[] data = object.getPublicData();

        buffer.append(type).append(" ").append(algorithm)
            .append(" [").append(new Fingerprint(data).toString()).append("]").append(lineSeparator)
            .append("    public data: ").append(com.aspose.page.internal.encoders.DataEncoder.encode(data)).append(lineSeparator);

        return buffer.toString();
    }

    /**
     * Third overload with an identical layout, for PublicDataKey objects.
     */
    static String formatDataObject(String algorithm, String type, PublicDataKey object)
    {
        final StringBuilder buffer = new StringBuilder();
        final String lineSeparator = com.aspose.page.internal.util.Strings.lineSeparator();

        final byte[] data = object.getPublicData();
        buffer.append(type).append(" ").append(algorithm)
            .append(" [").append(new Fingerprint(data).toString()).append("]").append(lineSeparator)
            .append("    public data: ").append(com.aspose.page.internal.encoders.DataEncoder.encode(data)).append(lineSeparator);

        return buffer.toString();
    }

}
