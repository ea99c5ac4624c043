/*
 * Base for GOST keys: it holds a provider and parsed GOST parameter sets. The parsing constructor
 * takes these from an algorithm identifier after checking its OID against a set passed in by the
 * subclass. The two static sets list accepted OIDs; in the shown code, DsaPrivateKey and
 * GostPublicKey both pass ecAlgorithms. Keys are usable only while approved-only mode is off.
 */
package com.aspose.page.internal.keys;

import com.aspose.page.internal.crypto.AsymmetricKey;
import com.aspose.page.internal.crypto.Provider;
import com.aspose.page.internal.crypto.ServicesRegistrar;
import com.aspose.page.internal.cryptopro.GostObjectIdentifiers;
import com.aspose.page.internal.cryptopro.GostPublicKeyParameters;
import com.aspose.page.internal.kdf.KeyAccessException;
import com.aspose.page.internal.rosstandart.Tc26ObjectIdentifiers;
import com.aspose.page.internal.x509.AlgorithmIdentifier;

import java.util.HashSet;
import java.util.Set;

public abstract class ParameterizedKey<T> implements AsymmetricKey
{

    protected final static Set supportedAlgorithms;
    /**
     * Holds only GOST R 34.10-94.
     */
    protected final static Set ecAlgorithms;

    static
    {
        supportedAlgorithms = new HashSet();
        supportedAlgorithms.add(GostObjectIdentifiers.GOST_R3410_2001);
        supportedAlgorithms.add(GostObjectIdentifiers.GOST_R3410_2001_DH);
        supportedAlgorithms.add(Tc26ObjectIdentifiers.GOST_3410_12_256);
        supportedAlgorithms.add(Tc26ObjectIdentifiers.GOST_3410_12_512);
        supportedAlgorithms.add(Tc26ObjectIdentifiers.AGREEMENT_GOST_3410_12_256);
        supportedAlgorithms.add(Tc26ObjectIdentifiers.AGREEMENT_GOST_3410_12_512);

        ecAlgorithms = new HashSet();
        ecAlgorithms.add(GostObjectIdentifiers.GOST_R3410_94);
    }

    private Provider keyParams;
    private GostParameters<T> keyData;

    ParameterizedKey(Provider keyParams, GostParameters<T> keyData)
    {
        this.keyParams = keyParams;
        this.keyData   = keyData;
    }

    ParameterizedKey(Provider keyParams, Set supportedAlgorithms, AlgorithmIdentifier keyData)
    {
        // The check uses the set argument, which shadows the static field of the same name; an
        // unlisted OID fails with IllegalArgumentException.
        if (!supportedAlgorithms.contains(keyData.getAlgorithm()))
            throw new IllegalArgumentException("Unknown algorithm type: " + keyData.getAlgorithm());

        this.keyParams = keyParams;
        this.keyData   = parseKeyParams(keyData);
    }

    private static GostParameters parseKeyParams(AlgorithmIdentifier algId)
    {
        // Absent parameters give null key data; GostPublicKey.getEncoded checks for that case.
        if (KeyUtils.isNotNull(algId.getParameters()))
        {
            GostPublicKeyParameters params = GostPublicKeyParameters.getInstance(algId.getParameters());
            return new GostParameters(params.getPublicKeyParamSet(), params.getDigestParamSet(), params.getEncryptionParamSet());
        }
        else
        {
            return null;
        }
    }

    @Override
    public Provider getParameters()
    {
        return this.keyParams;
    }

    public GostParameters<T> getKeyData()
    {
        return this.keyData;
    }

    protected final boolean isAccessible()
    {
        // Unlike AbstractKey, no mode is captured at construction; access depends only on
        // approved-only mode being off at call time.
        return !ServicesRegistrar.isInApprovedOnlyMode();
    }

    protected final void checkAccess()
    {
        if (!isAccessible())
        {
            throw new KeyAccessException("No access to key in current thread.");
        }
    }

    /**
     * DsaPrivateKey calls this from destroy.
     */
    protected void clear()
    {
        this.keyParams = null;
        this.keyData   = null;
    }

}
