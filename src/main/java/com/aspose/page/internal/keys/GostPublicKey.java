/*
 * Holds a GOST R 34.10-94 public key, meaning the value y plus optional GOST parameter sets. It is
 * built directly, or by parsing a SubjectPublicKeyInfo whose algorithm must be in the inherited
 * ecAlgorithms set. y is read from and written to a little-endian octet string inside the key
 * info. Unlike the private keys it has no destroy state or access checks, and it computes its hash
 * on each call.
 */
package com.aspose.page.internal.keys;

import com.aspose.page.internal.asn1.Asn1OctetString;
import com.aspose.page.internal.asn1.DerOctetString;
import com.aspose.page.internal.crypto.AsymmetricPublicKey;
import com.aspose.page.internal.crypto.Provider;
import com.aspose.page.internal.cryptopro.GostObjectIdentifiers;
import com.aspose.page.internal.cryptopro.GostPublicKeyParameters;
import com.aspose.page.internal.x509.AlgorithmIdentifier;
import com.aspose.page.internal.x509.SubjectPublicKeyInfo;

import java.io.IOException;
import java.math.BigInteger;
import java.util.Objects;

/**
 * GOST3410 public keys
 */
public final class GostPublicKey
        extends ParameterizedKey<DsaDomainParameters>
        implements AsymmetricPublicKey
{
    private BigInteger y;

    public GostPublicKey(Provider parameters, GostParameters<DsaDomainParameters> keyData, BigInteger y)
    {
        super(parameters, keyData);

        this.y = y;
    }

    public GostPublicKey(Provider parameters, byte[] keyData)
    {
        this(parameters, SubjectPublicKeyInfo.getInstance(keyData));
    }

    public GostPublicKey(Provider parameters, SubjectPublicKeyInfo keyInfo)
    {
        super(parameters, ecAlgorithms, keyInfo.getAlgorithm());

        this.y = decodeY(keyInfo);
    }

    private static BigInteger decodeY(SubjectPublicKeyInfo keyInfo)
    {
        try {
            byte[] keyEnc = Asn1OctetString.getInstance((Object) keyInfo.parsePublicKey()).getOctets();

            // The octets are reversed into big-endian order, e.g. 02 01 becomes y = 0x0102; a
            // parse failure becomes IllegalArgumentException.
            byte[] bs = new byte[keyEnc.length];
            // the key is stored little-endian
            for (int i = 0; i != bs.length; i++)
                bs[i] = keyEnc[keyEnc.length - 1 - i];
            return new BigInteger(1, bs);
        } catch (IOException e) {
            throw new IllegalArgumentException("invalid info structure in GOST3410 public key");
        }
    }

    public BigInteger getY()
    {
        return y;
    }

    @Override
    public byte[] getEncoded()
    {
        byte[] i = getY().toByteArray();
        byte[] bs;

        // Drops the sign byte toByteArray adds when the top bit is set, e.g. 0x80 becomes 00 80
        // and is written as the single octet 80.
        if (i[0] == 0)
        {
            bs = new byte[i.length - 1];
        }
        else
        {
            bs = new byte[i.length];
        }

        // write the value little-endian
        for (int j = 0; j != bs.length; j++)
        {
            bs[j] = i[i.length - 1 - j];
        }

        // Parameters are written only when key data exists with a public key parameter set;
        // otherwise the algorithm identifier carries just the OID.
        if (this.getKeyData() != null && this.getKeyData().getPublicKeyParamSet() != null)
        {
            GostPublicKeyParameters params = new GostPublicKeyParameters(getKeyData().getPublicKeyParamSet(),
                    getKeyData().getDigestParamSet(), getKeyData().getEncryptionParamSet());

            return KeyUtils.encodePublicKeyInfo(new AlgorithmIdentifier(GostObjectIdentifiers.GOST_R3410_94, params),
                    new DerOctetString(bs));

        }
        else
        {
            return KeyUtils.encodePublicKeyInfo(new AlgorithmIdentifier(GostObjectIdentifiers.GOST_R3410_94),
                    new DerOctetString(bs));
        }
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GostPublicKey)) {
            return false;
        }
        GostPublicKey that = (GostPublicKey)obj;
        // Equality needs equal y and equal key data, where two null parameter objects count as
        // equal.
        if (!this.y.equals(that.getY())) {
            return false;
        }
        if (!Objects.equals(this.getKeyData(), that.getKeyData())) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode()
    {
        // Recomputed on each call, and consistent with equals because it uses the same two fields.
        return 31 * y.hashCode() + Objects.hashCode(getKeyData());
    }

} // end of class GostPublicKey
