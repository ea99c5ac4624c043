/*
 * Holds an elliptic-curve private key: the secret scalar, curve domain parameters and an optional
 * encoded public point. It is built from parameters or an identifier, or by parsing a PKCS#8
 * PrivateKeyInfo whose inner structure supplies the scalar and any public key bits. Every public
 * method runs checkAccess, so the key is usable only while the approved-only mode matches the one
 * at construction. getEncoded rebuilds the structure from the curve parameters and the order bit
 * length, and includes the public point only if one was stored. destroy flips an atomic flag, then
 * clears the secret and the inherited state.
 */
package com.aspose.page.internal.keys;

import com.aspose.page.internal.asn1.DerBitString;
import com.aspose.page.internal.crypto.AsymmetricPrivateKey;
import com.aspose.page.internal.crypto.Provider;
import com.aspose.page.internal.ec.EcPoint;
import com.aspose.page.internal.pkcs.PrivateKeyInfo;
import com.aspose.page.internal.sec.EcPrivateKeyStructure;
import com.aspose.page.internal.security.Permissions;
import com.aspose.page.internal.x509.AlgorithmIdentifier;
import com.aspose.page.internal.x9.X962Parameters;
import com.aspose.page.internal.x9.X9Identifiers;

import java.io.IOException;
import java.math.BigInteger;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Elliptic curve private keys
 */
public final class EcPrivateKey
    extends AbstractKey
    implements AsymmetricPrivateKey
{
    private final AtomicBoolean destroyed = new AtomicBoolean(false);
    /**
     * Public point bytes, or null when no public key was given or parsed; getEncoded writes a
     * public key field only when this is non-null.
     */
    private final byte[] encodedParams;
    private BigInteger secret;
    private int hash;

    public EcPrivateKey(Provider parameters, ECDomainParameters keyData, BigInteger secret)
    {
        this(parameters, keyData, secret, null);
    }

    public EcPrivateKey(Provider parameters, ECDomainParametersId keyData, BigInteger secret)
    {
        this(parameters, keyData, secret, null);
    }

    public EcPrivateKey(Provider parameters, ECDomainParameters keyData, BigInteger secret, EcPoint publicKey)
    {
        super(parameters, keyData);

        this.secret = secret;
        this.encodedParams = encodeParams(publicKey);
        this.hash = computeHash();
    }

    public EcPrivateKey(Provider parameters, ECDomainParametersId keyData, BigInteger secret, EcPoint publicKey)
    {
        super(parameters, keyData);

        this.secret = secret;
        this.encodedParams = encodeParams(publicKey);
        this.hash = computeHash();
    }

    public EcPrivateKey(Provider parameters, byte[] keyData)
    {
        this(parameters, PrivateKeyInfo.getInstance(keyData));
    }

    public EcPrivateKey(Provider parameters, PrivateKeyInfo keyInfo)
    {
        // parseKeyInfo runs as an argument before the superclass constructor, so a malformed
        // private key structure fails with IllegalArgumentException before any field is set.
        this(parameters, keyInfo.getPrivateKeyAlgorithm(), parseKeyInfo(keyInfo));
    }

    private EcPrivateKey(Provider parameters, AlgorithmIdentifier algorithm, EcPrivateKeyStructure privateKey)
    {
        super(parameters, algorithm);

        this.secret = privateKey.getKey();

        DerBitString ecParams = privateKey.getPublicKey();
        // A missing public key bit string leaves encodedParams null rather than empty.
        this.encodedParams = (ecParams == null) ? null : ecParams.getBytes();

        this.hash = computeHash();
    }

    private static EcPrivateKeyStructure parseKeyInfo(PrivateKeyInfo keyInfo)
    {
        try {
            return EcPrivateKeyStructure.getInstance(keyInfo.parsePrivateKey());
        } catch (IOException e) {
            throw new IllegalArgumentException("Unable to parse EC private key: " + e.getMessage(), e);
        }
    }

    private byte[] encodeParams(EcPoint publicKey)
    {
        // Runs during construction after the superclass has recorded the mode, so checkAccess
        // compares against that fresh value and the key is not yet destroyed.
        checkAccess();
        KeyUtils.checkDestroyed(this);
        if (publicKey == null)
        {
            return null;
        }
        return publicKey.getEncoded(false);
    }

    @Override
    public final byte[] getEncoded()
    {
        checkAccess();
        KeyUtils.checkPermission(Permissions.CAN_OUTPUT_PRIVATE_KEY);
        KeyUtils.checkDestroyed(this);
        // The curve parameters are built once and used both inside the private key structure and
        // in the algorithm identifier.
        X962Parameters curveId = KeyUtils.buildCurveParameters(getKeyData());
        int keySize = KeyUtils.getOrderBitLength(getKeyData());

        EcPrivateKeyStructure keyStruct;
        if (encodedParams != null)
        {
            keyStruct = new EcPrivateKeyStructure(keySize, getPrivateValue(), new DerBitString(encodedParams), curveId);
        }
        else
        {
            keyStruct = new EcPrivateKeyStructure(keySize, getPrivateValue(), curveId);
        }
        return KeyUtils.encodePrivateKeyInfo(new AlgorithmIdentifier(X9Identifiers.ID_EC_PUBLIC_KEY, curveId), keyStruct);
    }

    @Override
    public final Provider getParameters()
    {
        checkAccess();
        KeyUtils.checkDestroyed(this);
        return super.getParameters();
    }

    @Override
    public final ECDomainParameters getKeyData()
    {
        checkAccess();
        // The parameters are read before the destroyed check; destroy sets its flag before
        // clearing, so a cleared value is never returned.
        ECDomainParameters keyData = super.getKeyData();
        KeyUtils.checkDestroyed(this);
        return keyData;
    }

    public BigInteger getPrivateValue()
    {
        checkAccess();
        KeyUtils.checkPermission(Permissions.CAN_OUTPUT_PRIVATE_KEY);
        final BigInteger secret = this.secret;
        KeyUtils.checkDestroyed(this);
        return secret; 
    }

    @Override
    public void destroy()
    {
        checkAccess();
        // getAndSet makes the clearing run at most once across threads.
        if (!destroyed.getAndSet(true))
        {
            this.secret = null;
            this.hash   = -1;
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
    public boolean equals(Object obj)
    {
        checkAccess();

        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EcPrivateKey)) {
            return false;
        }
        EcPrivateKey that = (EcPrivateKey)obj;
        // The other key must also be accessible; the comparison then goes through getPrivateValue
        // and getKeyData, so it is subject to their permission and destroyed checks.
        that.checkAccess();

        if (!this.getPrivateValue().equals(that.getPrivateValue())) {
            return false;
        }
        if (!this.getKeyData().equals(that.getKeyData())) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode()
    {
        checkAccess();

        return this.hash;
    }

    private int computeHash()
    {
        return 31 * secret.hashCode() + getKeyData().hashCode();
    }

} // end of class EcPrivateKey
