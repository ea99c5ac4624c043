/*
 * Wraps an internal EC public-key parameter object so it can be used through the standard Java
 * ECPublicKey interface. The constructors convert a JCA key or key spec into internal domain
 * parameters and a curve point. The accessors convert these back into JCA parameter specs and
 * affine points. The wrapped parameters are transient: serialization writes the provider and then
 * the encoded key, and deserialization rebuilds the parameters from those two objects in the same
 * order.
 */
package com.aspose.page.internal.ecpublickeys;

import com.aspose.page.internal.crypto.AsymmetricKeyParameter;
import com.aspose.page.internal.crypto.Provider;
import com.aspose.page.internal.keys.ECDomainParameters;
import com.aspose.page.internal.keys.ECPublicKeyParameters;
import com.aspose.page.internal.util.ArrayUtil;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.ECPublicKeySpec;

class ECPublicKeyImpl
    implements AsymmetricPublicKey, ECPublicKey {
    private static final long serialVersionUID = -569596969144472700L;
    /**
     * Holds all key state; it is rebuilt in readObject because default serialization skips it.
     */
    private transient ECPublicKeyParameters key;

    ECPublicKeyImpl(Provider provider, ECPublicKey key) {
        // Domain parameters are converted first because the point conversion needs their curve.
        final ECDomainParameters domainParams = KeyConverter.convertDomainParameters(key.getParams());
        this.key = new ECPublicKeyParameters(provider, domainParams, KeyConverter.convertPoint(domainParams.getCurve(), key.getW()));
    }

    ECPublicKeyImpl(Provider provider, ECPublicKeySpec keySpec) {
        final ECDomainParameters domainParams = KeyConverter.convertDomainParameters(keySpec.getParams());
        this.key = new ECPublicKeyParameters(provider, domainParams, KeyConverter.convertPoint(domainParams.getCurve(), keySpec.getW()));
    }

    ECPublicKeyImpl(ECPublicKeyParameters key) {
        this.key = key;
    }

    public ECPublicKeyParameters getKey() {
        return this.key;
    }

    public String getAlgorithm() {
        return "EC";
    }

    public String getFormat() {
        return "X.509";
    }

    public byte[] getEncoded() {
        return key.getEncoded();
    }

    public ECParameterSpec getParams() {
        return KeyConverter.convertParameterSpec(key.getDomainParameters());
    }

    /**
     * Builds a new JCA point from the affine x and y coordinates of the internal point.
     */
    public ECPoint getW() {
        return new ECPoint(key.getW().getAffineXCoord().toBigInteger(), key.getW().getAffineYCoord().toBigInteger());
    }

    public String toString() {
        return KeyFormatter.formatPublicKey("EC", key.getW(), key.getDomainParameters());
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ECPublicKey)) {
            return false;
        }
        // Two instances of this class compare by their parameters; any other ECPublicKey is
        // compared by its encoded bytes.
        if (o instanceof ECPublicKeyImpl) {
            ECPublicKeyImpl other = (ECPublicKeyImpl)o;
            return this.key.equals(other.key);
        } else {
            ECPublicKey other = (ECPublicKey)o;
            return ArrayUtil.areEqual(this.getEncoded(), other.getEncoded());
        }
    }

    public int hashCode() {
        return this.key.hashCode();
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        // Reads must match the order used in writeObject: provider first, then the encoding.
        Provider provider = (Provider)in.readObject();
        byte[] encoding = (byte[])in.readObject();
        this.key = new ECPublicKeyParameters(provider, encoding);
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        out.writeObject(this.key.getProvider());
        out.writeObject(this.getEncoded());
    }

    @Override
    public AsymmetricKeyParameter getPublicKeyParameters() {
        return this.getKey();
    }
}
