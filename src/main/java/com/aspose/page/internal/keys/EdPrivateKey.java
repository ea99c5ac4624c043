/*
 * Holds an Ed25519 or Ed448 private key as raw bytes, together with its public key, optional
 * PKCS#8 attributes and a flag recording whether the public key was supplied rather than derived.
 * Raw bytes pass through ArrayUtil.copy on the way in and out. getEncoded writes a PrivateKeyInfo
 * whose OID follows the algorithm, and adds the public key only when it was supplied and the
 * override property is unset. destroy clears both arrays and drops the attributes; the cached hash
 * covers the algorithm and public key.
 */
package com.aspose.page.internal.keys;

import com.aspose.page.internal.asn1.Asn1OctetString;
import com.aspose.page.internal.asn1.Asn1Set;
import com.aspose.page.internal.asn1.DerOctetString;
import com.aspose.page.internal.crypto.AsymmetricPrivateKey;
import com.aspose.page.internal.crypto.Provider;
import com.aspose.page.internal.edec.EdecObjectIdentifiers;
import com.aspose.page.internal.kdf.EdDsa;
import com.aspose.page.internal.pkcs.PrivateKeyInfo;
import com.aspose.page.internal.security.Permissions;
import com.aspose.page.internal.util.ArrayUtil;
import com.aspose.page.internal.util.PropertyUtil;
import com.aspose.page.internal.x509.AlgorithmIdentifier;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Ed private keys
 */
public final class EdPrivateKey
    extends EdKey
    implements AsymmetricPrivateKey
{
    private final AtomicBoolean destroyed = new AtomicBoolean(false);
    private final byte[] privateKey;
    private Asn1Set params;
    /**
     * True only when the public key was supplied; a derived public key is kept for hashing and
     * getPublicKey but left out of the encoding.
     */
    private boolean hasPublicKey;
    private byte[] publicKey;
    private int hash;

    public EdPrivateKey(Provider parameters, byte[] privateData, byte[] publicData)
    {
        super(parameters);

        this.privateKey = ArrayUtil.copy(privateData);
        this.params = null;

        if (publicData == null)
        {
            this.hasPublicKey = false;
            // With no public data, the public key is derived from the private bytes using the
            // given algorithm.
            this.publicKey = EdDsa.computePublicKey(parameters, privateData);
        }
        else
        {
            this.hasPublicKey = true;
            this.publicKey = ArrayUtil.copy(publicData);
        }
        this.hash = computeHash();
    }

    public EdPrivateKey(byte[] encoding) throws IOException
    {
        this(PrivateKeyInfo.getInstance(encoding));
    }

    public EdPrivateKey(PrivateKeyInfo keyInfo) throws IOException
    {
        // Any algorithm OID other than Ed448 is treated as Ed25519.
        super((EdecObjectIdentifiers.ID_ED448.matches(keyInfo.getPrivateKeyAlgorithm().getAlgorithm())) ? EdDsa.Algorithm.ED448 : EdDsa.Algorithm.ED25519);

        this.privateKey = ArrayUtil.copy(Asn1OctetString.getInstance((Object) keyInfo.parsePrivateKey()).getOctets());
        if (keyInfo.hasPublicKey())
        {
            this.hasPublicKey = true;
            this.publicKey = ArrayUtil.copy(keyInfo.getPublicKeyData().getOctets());
        }
        else
        {
            this.hasPublicKey = false;
            this.publicKey = EdDsa.computePublicKey(getParameters(), this.privateKey);
        }
        if (EdecObjectIdentifiers.ID_ED448.matches(keyInfo.getPrivateKeyAlgorithm().getAlgorithm()))
        {
            // Ed448 private keys must be 114 / 2 = 57 bytes and all others 32; this check runs
            // after the public key is derived, so a wrong size still fails here before the hash is
            // set.
            if (privateKey.length != 114 / 2)
            {
                throw new IllegalArgumentException("raw key data incorrect size");
             }
        }
        else if (privateKey.length != 32)
        {
            throw new IllegalArgumentException("raw key data incorrect size");
        }

        this.params = keyInfo.getAttributes();
        this.hash = computeHash();
    }

    public byte[] getPrivateKey()
    {
        checkAccess();

        KeyUtils.checkPermission(Permissions.CAN_OUTPUT_PRIVATE_KEY);
        // The copy is taken before the destroyed check; destroy sets its flag before clearing, so
        // cleared bytes are never returned.
        byte[] key = ArrayUtil.copy(privateKey);

        KeyUtils.checkDestroyed(this);

        return key;
    }

    public byte[] getPublicKey()
    {
        byte[] key = ArrayUtil.copy(publicKey);

        KeyUtils.checkDestroyed(this);

        return key;
    }

    @Override
    public byte[] getEncoded()
    {
        checkAccess();
        KeyUtils.checkPermission(Permissions.CAN_OUTPUT_PRIVATE_KEY);
        KeyUtils.checkDestroyed(this);

        // Non-null only when the public key was supplied and the override property is unset; null
        // leaves the public key out of the encoding.
        final byte[] returnValue = (hasPublicKey &&
                !PropertyUtil.isOverrideSet("com.aspose.page.internal.ms.core.bc.pkcs8.v1_info_only")) ?
                publicKey : null;

        // getParameters holds the algorithm chosen at construction, so comparing it with ED448
        // picks the OID.
        if (getParameters().equals(EdDsa.Algorithm.ED448))
        {
            return KeyUtils.encodePrivateKeyInfoWithAttributes(new AlgorithmIdentifier(EdecObjectIdentifiers.ID_ED448),
                    new DerOctetString(getPrivateKey()), params, returnValue);
        }
        else
        {
            return KeyUtils.encodePrivateKeyInfoWithAttributes(new AlgorithmIdentifier(EdecObjectIdentifiers.ID_ED25519), new DerOctetString(getPrivateKey()), params, returnValue);

        }
    }

    @Override
    public void destroy()
    {
        checkAccess();

        if (!destroyed.getAndSet(true))
        {
            // privateKey is final, so it is cleared in place rather than nulled.
            ArrayUtil.clear(privateKey);
            ArrayUtil.clear(publicKey);
            publicKey = null;
            params = null;
            hasPublicKey = false;
            this.hash = -1;
            super.clear();
        }
    }

    @Override
    public boolean isDestroyed()
    {
        checkAccess();
        return destroyed.get();
    }

    @Override
    public boolean equals(Object o)
    {
        checkAccess();

        if (this == o)
        {
            return true;
        }

        if (o instanceof EdPrivateKey)
        {
            EdPrivateKey otherKey = (EdPrivateKey)o;
            otherKey.checkAccess();

            // Byte equality alone is not enough, because two destroyed keys both hold cleared
            // arrays; the destroyed flags are checked too, which makes any destroyed key unequal
            // to another.
            if (!ArrayUtil.areEqual(this.privateKey, otherKey.privateKey))
            {
                return false;
            }
            else
            {
                boolean thisDestroyed = isDestroyed();
                boolean otherDestroyed = otherKey.isDestroyed();

                return getParameters().equals(otherKey.getParameters()) &
                        (!(thisDestroyed | otherDestroyed));
            }
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        checkAccess();
        return this.hash;
    }

    private int computeHash()
    {
        return 31 * getParameters().hashCode() + 3 * ArrayUtil.hash(publicKey);
    }

} // end of class EdPrivateKey
