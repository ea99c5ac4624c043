/*
 * Wraps a DSTU 4145 elliptic-curve public key held as a DstuPublicKeyInfo and exposes it through
 * the JCA-style public key interface. The two constructors that take key data encode the curve
 * parameters and convert the point into that key info. The getters decode these back into spec and
 * ECPoint form on each call. Equality and the hash code depend only on the key info. Java
 * serialization writes the algorithm and the encoded key instead of the transient key info, and
 * readObject rebuilds the key info from those two.
 */
package com.aspose.page.internal.ecpublickeys;

import com.aspose.page.internal.asymmetric.DstuPublicKeyInfo;
import com.aspose.page.internal.core.AsymmetricKeyMaterial;
import com.aspose.page.internal.core.KeyAlgorithm;
import com.aspose.page.internal.spec.DstuParameterSpec;
import com.aspose.page.internal.spec.DstuPublicKeySpec;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.spec.ECPoint;

class DstuPublicKey implements AsymmetricPublicKey, com.aspose.page.internal.keyinterfaces.DstuEcPublicKey {
	private static final long serialVersionUID = 7026240464295649314L;

	/**
	 * Transient because readObject rebuilds it from the serialized algorithm and encoding.
	 */
	private transient DstuPublicKeyInfo keyInfo;

	DstuPublicKey(KeyAlgorithm provider, com.aspose.page.internal.keyinterfaces.DstuEcPublicKey publicKeyData) {
		DstuParameterSpec params = publicKeyData.getParameters();

		keyInfo = new DstuPublicKeyInfo(provider, EcParameterConverter.encodeParameters(params),
				KeyConverter.convertPublicKey(params, publicKeyData.getPoint()));
	}

	/**
	 * Does the same conversion as the constructor above, but takes a key spec instead of an
	 * existing key.
	 */
	DstuPublicKey(KeyAlgorithm provider, DstuPublicKeySpec publicKeyData) {
		DstuParameterSpec params = publicKeyData.getParameters();

		keyInfo = new DstuPublicKeyInfo(provider, EcParameterConverter.encodeParameters(params),
				KeyConverter.convertPublicKey(params, publicKeyData.getPoint()));
	}

	DstuPublicKey(DstuPublicKeyInfo keyInfo) {
		this.keyInfo = keyInfo;
	}

	public DstuPublicKeyInfo getKeyInfo() {
		return keyInfo;
	}

	@Override
	public String getAlgorithm() {
		return keyInfo.getAlgorithm().getName();
	}

	@Override
	public String getFormat() {
		return "X.509";
	}

	@Override
	public byte[] getEncoded() {
		return keyInfo.getEncoded();
	}

	@Override
	public DstuParameterSpec getParameters() {
		// A new spec is built from the stored domain parameters on each call, and only those
		// domain parameters are passed to it.
		return EcParameterConverter.decodeParameters(keyInfo.getParameters());
	}

	@Override
	public ECPoint getPoint() {
		// Builds the JCA point from the stored point's x and y field elements, each converted to a
		// BigInteger.
		return new ECPoint(keyInfo.getPoint().getXCoord().toBigInteger(), keyInfo.getPoint().getYCoord().toBigInteger());
	}

	@Override
	public String toString() {
		// The point is normalized before it is formatted.
		return KeyFormatter.formatPublicKey("DSTU4145", keyInfo.getPoint().normalize(), keyInfo.getParameters().getDomainParameters());
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}

		if (o instanceof DstuPublicKey) {
			DstuPublicKey other = (DstuPublicKey) o;

			return keyInfo.equals(other.keyInfo);
		}

		return false;
	}

	@Override
	public int hashCode() {
		return keyInfo.hashCode();
	}

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		in.defaultReadObject();

		// The reads must follow the order of writeObject: the algorithm first, then the encoding.
		KeyAlgorithm provider = (KeyAlgorithm) in.readObject();
		byte[] encoding = (byte[]) in.readObject();

		keyInfo = new DstuPublicKeyInfo(provider, encoding);
	}

	private void writeObject(ObjectOutputStream out) throws IOException {
		out.defaultWriteObject();

		out.writeObject(keyInfo.getAlgorithm());
		// Writes the same X.509 encoding that getEncoded returns.
		out.writeObject(getEncoded());
	}

	@Override
	public AsymmetricKeyMaterial getPublicKey() {
		return getKeyInfo();
	}

}
