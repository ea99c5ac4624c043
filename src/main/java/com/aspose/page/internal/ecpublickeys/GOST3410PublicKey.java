/*
 * Wraps a GostPublicKey and exposes it through the public-key and GOST3410Key interfaces, handing
 * encoding, Y, equality and hashing to the wrapped object. The constructors either adopt a ready
 * key or build one from another key's Y and parameters, converted by ParameterUtil. Because the
 * wrapped key is transient, custom serialization writes its provider and encoded bytes and
 * rebuilds it on read.
 */
package com.aspose.page.internal.ecpublickeys;

import com.aspose.page.internal.crypto.AsymmetricKeyParameter;
import com.aspose.page.internal.crypto.Provider;
import com.aspose.page.internal.gost.GostParameters;
import com.aspose.page.internal.keys.GostPublicKey;
import com.aspose.page.internal.spec.GostKeySpec;
import com.aspose.page.internal.spec.GostParameterSpec;
import com.aspose.page.internal.spec.ParameterInfo;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.math.BigInteger;

class GOST3410PublicKey implements AsymmetricPublicKey, com.aspose.page.internal.interfaces.GOST3410Key
{
    private static final long serialVersionUID = -6251023343619275990L;
    
    /**
     * Skipped by default serialization, so readObject must set it again before any method can use
     * it.
     */
    private transient GostPublicKey keyParams;
    
    GOST3410PublicKey(final Provider parameters, final com.aspose.page.internal.interfaces.GOST3410Key keyParams) {
        // Only Y and the converted parameters are taken from the source key; the new key uses the
        // given provider.
        this.keyParams = new GostPublicKey(parameters, ParameterUtil.fromAlgorithmParameters(keyParams.getAlgorithmParameters()), keyParams.getY());
    }
    
    GOST3410PublicKey(final Provider parameters, final GostKeySpec keyParams) {
        this.keyParams = new GostPublicKey(parameters, ParameterUtil.fromAlgorithmParameters(keyParams.getParams()), keyParams.getY());
    }
    
    GOST3410PublicKey(final GostPublicKey keyParams) {
        this.keyParams = keyParams;
    }
    
    public GostPublicKey getKeyParams() {
        return this.keyParams;
    }
    
    @Override
    public String getAlgorithm() {
        return "GOST3410";
    }
    
    @Override
    public String getFormat() {
        return "X.509";
    }
    
    @Override
    public byte[] getEncoded() {
        return this.keyParams.getEncoded();
    }
    
    @Override
    public BigInteger getY() {
        return this.keyParams.getY();
    }
    
    @Override
    public ParameterInfo<GostParameterSpec> getAlgorithmParameters() {
        // Builds a new ParameterInfo from the key data on every call rather than caching one.
        return ParameterUtil.toParameterInfo(this.keyParams.getKeyData());
    }
    
    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        // Only instances of this class compare equal, even if another GOST3410Key has the same Y
        // and parameters.
        if (!(o instanceof GOST3410PublicKey)) {
            return false;
        }
        final GOST3410PublicKey gost3410PublicKey = (GOST3410PublicKey)o;
        return this.keyParams.equals(gost3410PublicKey.keyParams);
    }
    
    @Override
    public int hashCode() {
        return this.keyParams.hashCode();
    }
    
    // The transient key is rebuilt from the stored provider and its encoded form.
    private void readObject(final ObjectInputStream objectInputStream) throws IOException, ClassNotFoundException {
        objectInputStream.defaultReadObject();
        final Provider provider = (Provider)objectInputStream.readObject();
        this.keyParams = new GostPublicKey(provider, (byte[])objectInputStream.readObject());
    }
    
    private void writeObject(final ObjectOutputStream objectOutputStream) throws IOException {
        objectOutputStream.defaultWriteObject();
        // readObject reads these two objects in the same order, provider first and then the
        // encoding, so the order must not change.
        objectOutputStream.writeObject(this.keyParams.getParameters());
        objectOutputStream.writeObject(this.getEncoded());
    }
    
    @Override
    public String toString() {
        // The cast throws ClassCastException if the key data holds parameters of any other type.
        return KeyFormatter.formatPublicKey("GOST3410", this.keyParams.getY(), (GostParameters)this.keyParams.getKeyData().getParameters());
    }
    
    @Override
    public AsymmetricKeyParameter getPublicKeyParameters() {
        // Returns the same object as getKeyParams.
        return this.getKeyParams();
    }
}
