/*
 * Holds a GOST R 34.10-94 private key, meaning the secret x plus optional GOST parameter sets. It
 * is built directly, or by parsing a PKCS#8 PrivateKeyInfo whose algorithm must be in the
 * inherited ecAlgorithms set. On decode and encode, x is moved to and from a little-endian octet
 * string. destroy sets an atomic flag before clearing x and the parameters, and the getters
 * consult that flag through KeyUtils.checkDestroyed. The hash is computed once at construction and
 * set to -1 on destroy.
 */
package com.aspose.page.internal.keys;

import com.aspose.page.internal.asn1.Asn1OctetString;
import com.aspose.page.internal.asn1.DerOctetString;
import com.aspose.page.internal.crypto.AsymmetricPrivateKey;
import com.aspose.page.internal.crypto.Provider;
import com.aspose.page.internal.cryptopro.GostObjectIdentifiers;
import com.aspose.page.internal.cryptopro.GostPublicKeyParameters;
import com.aspose.page.internal.pkcs.PrivateKeyInfo;
import com.aspose.page.internal.security.Permissions;
import com.aspose.page.internal.x509.AlgorithmIdentifier;

import java.io.IOException;
import java.math.BigInteger;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * DSA private keys
 */
public final class DsaPrivateKey
    extends ParameterizedKey<DsaDomainParameters>
    implements AsymmetricPrivateKey
{
    private final AtomicBoolean destroyed = new AtomicBoolean(false);
    private BigInteger x;
    /**
     * Cached at construction from x and the key data, so hashCode does no work per call.
     */
    private int hash;
    
    public DsaPrivateKey(Provider parameters, GostParameters<DsaDomainParameters> keyData, BigInteger y)
    {
        super(parameters, keyData);

        this.x = y;
        this.hash = computeHash();
    }

    public DsaPrivateKey(Provider parameters, byte[] keyData)
    {
        this(parameters, PrivateKeyInfo.getInstance(keyData));
    }

    public DsaPrivateKey(Provider parameters, PrivateKeyInfo keyInfo)
    {
        super(parameters, ecAlgorithms, keyInfo.getPrivateKeyAlgorithm());

        this.x    = decodeX(keyInfo);
        this.hash = computeHash();
    }

    private static BigInteger decodeX(PrivateKeyInfo keyInfo)
    {
        try {
            byte[] keyEnc = Asn1OctetString.getInstance((Object) keyInfo.parsePrivateKey()).getOctets();
            // The octets are reversed into the big-endian order BigInteger expects, e.g. stored
            // octets 02 01 give x = 0x0102; signum 1 keeps a high top byte from reading as
            // negative.
            byte[] bs = new byte[keyEnc.length];
            // the key is stored little-endian
            for (int i = 0; i != bs.length; i++)
                bs[i] = keyEnc[keyEnc.length - 1 - i];
            return new BigInteger(1, bs);
        } catch (IOException e) {
            throw new IllegalArgumentException("Unable to parse DSA private key: " + e.getMessage(), e);
        }
    }

    @Override
    public final Provider getParameters()
    {
        KeyUtils.checkDestroyed(this);
        return super.getParameters();
    }

    @Override
    public final GostParameters<DsaDomainParameters> getKeyData()
    {
        KeyUtils.checkDestroyed(this);
        return super.getKeyData();
    }

    @Override
    public final byte[] getEncoded()
    {
        byte[] i = getX().toByteArray();
        byte[] bs;

        // toByteArray adds a leading zero sign byte when the top bit is set, e.g. 0x80 gives 00
        // 80; that byte is dropped so only the magnitude is written, here the single octet 80.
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

        GostParameters<DsaDomainParameters> params = getKeyData();

        // The encryption parameter set is written only when present; otherwise the key parameters
        // carry just the public key and digest sets.
        if (params.getEncryptionParamSet() != null)
        {
            return KeyUtils.encodePrivateKeyInfo(new AlgorithmIdentifier(GostObjectIdentifiers.GOST_R3410_94,
                new GostPublicKeyParameters(params.getPublicKeyParamSet(), params.getDigestParamSet(), params.getEncryptionParamSet())),
                new DerOctetString(bs));
        }

        return KeyUtils.encodePrivateKeyInfo(new AlgorithmIdentifier(GostObjectIdentifiers.GOST_R3410_94,
            new GostPublicKeyParameters(params.getPublicKeyParamSet(), params.getDigestParamSet())), new DerOctetString(bs));
    }

    public BigInteger getX()
    {
        KeyUtils.checkPermission(Permissions.CAN_OUTPUT_PRIVATE_KEY);
        // x is read before the destroyed check, and destroy sets the flag before nulling x, so a
        // value read after clearing is never returned.
        final BigInteger localX = this.x;
        KeyUtils.checkDestroyed(this);
        return localX;
    }

    @Override
    public void destroy()
    {
        checkAccess();
        KeyUtils.checkPermission(Permissions.CAN_OUTPUT_PRIVATE_KEY);

        // getAndSet makes the clearing run once even when several threads call destroy; later
        // calls do nothing after the access and permission checks.
        if (!destroyed.getAndSet(true))
        {
            this.x    = null;
            this.hash = -1;
            super.clear();
        }
    }

    @Override
    public boolean isDestroyed()
    {
        return destroyed.get();
    }

    @Override
    public int hashCode()
    {
        return this.hash;
    }

    private int computeHash()
    {
        return 31 * x.hashCode() + Objects.hashCode(getKeyData());
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DsaPrivateKey)) {
            return false;
        }
        DsaPrivateKey that = (DsaPrivateKey)obj;
        // A destroyed key compares unequal to every object except itself, which the identity test
        // above already accepted.
        if (this.isDestroyed() || that.isDestroyed()) {
            return false;
        }
        if (!this.x.equals(that.x)) {
            return false;
        }
        if (!Objects.equals(this.getKeyData(), that.getKeyData())) {
            return false;
        }
        return true;
    }

} // end of class DsaPrivateKey
