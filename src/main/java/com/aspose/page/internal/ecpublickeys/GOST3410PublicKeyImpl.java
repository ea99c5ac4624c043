/*
 * Wraps internal EC GOST 3410 public-key parameters behind the ECPublicKeyInfo interface. The
 * constructors take a key info or key spec and turn its parameter info into GOST parameters. They
 * convert its point using the domain parameters carried in that info, cast to a JCA
 * ECParameterSpec. The accessors map back to parameter info and affine points. The transient
 * parameters are serialized as the provider followed by the encoding and rebuilt from them on
 * read.
 */
package com.aspose.page.internal.ecpublickeys;

import com.aspose.page.internal.crypto.AsymmetricKeyParameter;
import com.aspose.page.internal.crypto.Provider;
import com.aspose.page.internal.keys.ECDomainParameters;
import com.aspose.page.internal.keys.GOST3410PublicKeyParameters;
import com.aspose.page.internal.spec.ECDomainParameterSpec;
import com.aspose.page.internal.spec.GOST3410KeySpec;
import com.aspose.page.internal.spec.ParameterInfo;
import com.aspose.page.internal.interfaces.ECPublicKeyInfo;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;

class GOST3410PublicKeyImpl implements AsymmetricPublicKey, ECPublicKeyInfo {
    private static final long serialVersionUID = 7026240464295649314L;
    /**
     * Sole key state; excluded from default serialization and restored in readObject.
     */
    private transient GOST3410PublicKeyParameters key;

    GOST3410PublicKeyImpl(Provider provider, ECPublicKeyInfo keyInfo) {
        final ParameterInfo<ECDomainParameterSpec> parameterInfo = keyInfo.getParameters();
        // The cast requires the info's domain parameters to be an ECParameterSpec, otherwise a
        // ClassCastException is thrown.
        this.key = new GOST3410PublicKeyParameters(provider, ParameterUtil.toGostParameters(parameterInfo), KeyConverter.convertSpecPoint((ECParameterSpec)parameterInfo.getDomainParameters(), keyInfo.getPoint()));
    }

    GOST3410PublicKeyImpl(Provider provider, GOST3410KeySpec keySpec) {
        final ParameterInfo<ECDomainParameterSpec> parameterInfo = keySpec.getParameters();
        this.key = new GOST3410PublicKeyParameters(provider, ParameterUtil.toGostParameters(parameterInfo), KeyConverter.convertSpecPoint((ECParameterSpec)parameterInfo.getDomainParameters(), keySpec.getPoint()));
    }

    GOST3410PublicKeyImpl(GOST3410PublicKeyParameters key) {
        this.key = key;
    }

    public GOST3410PublicKeyParameters getKey() {
        return this.key;
    }

    public String getAlgorithm() {
        // The algorithm name is the fixed EC GOST key algorithm name.
        return "ECGOST3410";
    }

    public String getFormat() {
        return "X.509";
    }

    public byte[] getEncoded() {
        return key.getEncoded();
    }

    public ParameterInfo<ECDomainParameterSpec> getParameters() {
        // Converts the internal GOST parameters back into parameter info on each call.
        return ParameterUtil.toParameterInfo(key.getParameters());
    }

    public ECPoint getPoint() {
        return new ECPoint(this.key.getW().getAffineXCoord().toBigInteger(), this.key.getW().getAffineYCoord().toBigInteger());
    }

    public String toString() {
        // The formatter takes plain EC domain parameters, so the domain part of the GOST
        // parameters is cast to ECDomainParameters.
        return KeyFormatter.formatPublicKey("ECGOST3410", this.key.getW(), (ECDomainParameters)this.key.getParameters().getDomainParameters());
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof GOST3410PublicKeyImpl)) {
            return false;
        } else {
            GOST3410PublicKeyImpl other = (GOST3410PublicKeyImpl)o;
            return this.key.equals(other.key);
        }
    }

    public int hashCode() {
        return this.key.hashCode();
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        Provider provider = (Provider)in.readObject();
        // Must read in writeObject's order: provider first, then the encoded key.
        byte[] encoding = (byte[])in.readObject();
        this.key = new GOST3410PublicKeyParameters(provider, encoding);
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
