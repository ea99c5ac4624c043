/*
 * Holds a public key's algorithm OID, its parameters and its encoded key value, and produces a
 * usable key object from them. An instance is built either from the three encoded parts or from an
 * X509Certificate. In the certificate case, a public-only key object from the certificate is
 * reused, and otherwise its exported parameters go into a new one. getKey decodes lazily: it picks
 * the RSA or DSA decoder by the algorithm OID and caches the result. The decoders read DER nodes,
 * check that each element is an INTEGER, strip a leading zero byte and size the new provider from
 * the byte length.
 */
package com.aspose.page.internal.keyinfo;

import com.aspose.page.internal.runtime.ArgumentNullException;
import com.aspose.page.internal.runtime.ArrayCopy;
import com.aspose.page.internal.runtime.NotSupportedException;
import com.aspose.page.internal.runtime.StringFormatter;
import com.aspose.page.internal.runtime.SystemArray;
import com.aspose.page.internal.crypto.AsymmetricCipher;
import com.aspose.page.internal.crypto.CryptoException;
import com.aspose.page.internal.crypto.DsaCryptoProvider;
import com.aspose.page.internal.crypto.DsaParameters;
import com.aspose.page.internal.crypto.Oid;
import com.aspose.page.internal.crypto.RsaCryptoProvider;
import com.aspose.page.internal.crypto.RsaParameters;
import com.aspose.page.internal.rsa.DerNode;
import com.aspose.page.internal.x509.X509Certificate;
import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.util.NameTable;

public final class PublicKeyInfo
{
	private static final String RSA_ENCRYPTION_OID = "1.2.840.113549.1.1.1";
	private static final String DSA_OID = "1.2.840.10040.4.1";
	private static final String EC_PUBLIC_KEY_OID = "1.2.840.10045.2.1";
	private com.aspose.page.internal.crypto.AsymmetricAlgorithm publicKey;
	private com.aspose.page.internal.crypto.AsnEncodedData keyValue;
	private com.aspose.page.internal.crypto.AsnEncodedData parameters;
	private Oid algorithm;
	static byte[] EMPTY_BYTES = new byte[0];
	/**
	 * getKey switches on this index order: 0 is RSA, 1 is DSA and 2 is EC.
	 */
	private static final NameTable KNOWN_ALGORITHM_OIDS = new NameTable(RSA_ENCRYPTION_OID, DSA_OID,
		EC_PUBLIC_KEY_OID);

	/**
	 * All three arguments must be non-null, and each is wrapped in a new Oid or AsnEncodedData
	 * built from it. publicKey stays null here, so getKey decodes it on first use.
	 */
	public PublicKeyInfo(Oid oid, com.aspose.page.internal.crypto.AsnEncodedData parameters, com.aspose.page.internal.crypto.AsnEncodedData keyValue) {		
		if (oid == null) {
			throw new ArgumentNullException("oid");
		}
		if (parameters == null) {
			throw new ArgumentNullException("parameters");
		}
		if (keyValue == null) {
			throw new ArgumentNullException("keyValue");
		}
		this.algorithm = new Oid(oid);
		this.parameters = new com.aspose.page.internal.crypto.AsnEncodedData(parameters);
		this.keyValue = new com.aspose.page.internal.crypto.AsnEncodedData(keyValue);
	}

	/**
	 * For RSA and DSA certificates, publicKey is set right away. For any other algorithm it stays
	 * null and getKey decodes it on demand. In this constructor, throwError being true means the
	 * certificate's key object could not be reused.
	 */
	public PublicKeyInfo(X509Certificate publicKeyInfo) {
		boolean throwError = true;
		if (RSA_ENCRYPTION_OID.equals(publicKeyInfo.getKeyAlgorithm())) {
			RsaCryptoProvider rsa = CastHelper.tryCast(publicKeyInfo.getRsa(), RsaCryptoProvider.class);
			// A provider marked public-only is shared directly instead of being rebuilt.
			if ((rsa != null) && (rsa.isPublicOnly())) {
				publicKey = publicKeyInfo.getRsa();
				throwError = false;
			} else {
				com.aspose.page.internal.rsa.RsaManaged rsa2 = CastHelper
					.tryCast(publicKeyInfo.getRsa(), com.aspose.page.internal.rsa.RsaManaged.class);
				if ((rsa2 != null) && (rsa2.isPublicOnly())) {
					publicKey = publicKeyInfo.getRsa();
					throwError = false;
				}
			}
			// Neither RSA type was a reusable public-only object. The exported parameters are
			// therefore imported into a newly created cipher, instead of sharing the certificate's
			// object.
			if (throwError) {
				RsaParameters pubKey = publicKeyInfo.getRsa().exportParameters(false).copy();
				publicKey = AsymmetricCipher.create();
				CastHelper.tryCast(publicKey, AsymmetricCipher.class).importParameters(pubKey.copy());
			}
		} else if (DSA_OID.equals(publicKeyInfo.getKeyAlgorithm())) {
			DsaCryptoProvider dsa = CastHelper.tryCast(publicKeyInfo.getDsa(), DsaCryptoProvider.class);
			if ((dsa != null) && (dsa.isPublicOnly())) {
				publicKey = publicKeyInfo.getDsa();
				throwError = false;
			}
			// The same fallback for DSA: a new DsaAlgorithm receives the exported parameters.
			if (throwError) {
				DsaParameters pubKey = publicKeyInfo.getDsa().exportParameters(false).copy();
				publicKey = com.aspose.page.internal.crypto.DsaAlgorithm.create();
				CastHelper.tryCast(publicKey, com.aspose.page.internal.crypto.DsaAlgorithm.class)
					.importParameters(pubKey.copy());
			}
		}
		// Runs for every algorithm, including those not matched above.
		algorithm = new Oid(publicKeyInfo.getKeyAlgorithm());
		keyValue = new com.aspose.page.internal.crypto.AsnEncodedData(algorithm, publicKeyInfo.getPublicKey());
		byte[] thisParameters = publicKeyInfo.getKeyAlgorithmParameters();
		// A certificate without parameter bytes gets EMPTY_BYTES, so parameters is never built
		// from null.
		if (thisParameters == null) {
			thisParameters = EMPTY_BYTES;
		}
		parameters = new com.aspose.page.internal.crypto.AsnEncodedData(algorithm, thisParameters);
	}

	public com.aspose.page.internal.crypto.AsnEncodedData getKeyValue() {
		return keyValue;
	}

	public com.aspose.page.internal.crypto.AsnEncodedData getParameters() {
		return parameters;
	}

	public com.aspose.page.internal.crypto.AsymmetricAlgorithm getKey() {
		// A decoded key is cached, so RSA and DSA decoding runs at most once per instance. For the
		// EC OID the result is null, so the switch runs again on every call.
		if (publicKey == null) {
			switch (KNOWN_ALGORITHM_OIDS.indexOf(algorithm.getValue())) {
			case 0:
				publicKey = decodeRsaPublicKey(keyValue.getRawData());
				break;
			case 1:
				publicKey = decodeDsaPublicKey(keyValue.getRawData(), parameters.getRawData());
				break;
			case 2:
				publicKey = null;
				break;
			default:
				// Any OID outside the table, including one passed to the first constructor, ends
				// here.
				throw new NotSupportedException(
							StringFormatter.format("Cannot decode public key from unknown OID '{0}'.", new Object[] {algorithm.getValue()}));
			}
		}

		return publicKey;
	}

	public Oid getOid() {
		return algorithm;
	}

	// Drops a leading zero byte (the DER sign byte) from an integer value.
	private static byte[] trimLeadingZero(byte[] value) {
		// An empty array makes value[0] throw, and in the decoders that runtime error becomes a
		// CryptoException. Only one zero byte is removed: {0x00, 0x00, 0x05} becomes {0x00, 0x05}.
		if (CastHelper.castToInt32(Byte.valueOf(value[0]), 6) != 0) {
			return value;
		}
		byte[] realBytes = new byte[value.length - 1];
		ArrayCopy.copy(SystemArray.wrap(value), 1, SystemArray.wrap(realBytes), 0, realBytes.length);
		return realBytes;
	}

	/**
	 * Reads Y from encodedPublicKey and P, Q and G from encodedParameters, then builds a provider
	 * sized from Y. Runtime failures while reading the DER are reported as a decoding
	 * CryptoException.
	 */
	public static com.aspose.page.internal.crypto.DsaAlgorithm decodeDsaPublicKey(byte[] encodedPublicKey, byte[] encodedParameters) {
		DsaParameters dsaParams = new DsaParameters();
		try {
			DerNode bigY = new DerNode(encodedPublicKey);
			// Tag 2 is the DER INTEGER tag, so Y must be a bare integer.
			if (CastHelper.castToInt32(Byte.valueOf(bigY.getTag()), 6) != 2) {
				throw new CryptoException(StringFormatter.format("Missing DSA Y integer.", new Object[0]));
			}
			dsaParams.y = trimLeadingZero(bigY.getValue());

			DerNode dsaParamsNode = new DerNode(encodedParameters);
			// The parameters must be a SEQUENCE (tag 48, 0x30) with at least three elements. Any
			// elements after the third are ignored.
			if (((dsaParamsNode == null) || (CastHelper.castToInt32(Byte.valueOf(dsaParamsNode.getTag()), 6) != 48)) || (dsaParamsNode.getCount() < 3)) {
				throw new CryptoException(StringFormatter.format("Missing DSA parameters.", new Object[0]));
			}
			if ((CastHelper.castToInt32(Byte.valueOf(dsaParamsNode.getItem(0).getTag()), 6) != 2)
				|| (CastHelper.castToInt32(Byte.valueOf(dsaParamsNode.getItem(1).getTag()), 6) != 2)
				|| (CastHelper.castToInt32(Byte.valueOf(dsaParamsNode.getItem(2).getTag()), 6) != 2)) {
				throw new CryptoException(StringFormatter.format("Invalid DSA parameters.", new Object[0]));
			}
			dsaParams.p = trimLeadingZero(dsaParamsNode.getItem(0).getValue());
			dsaParams.q = trimLeadingZero(dsaParamsNode.getItem(1).getValue());
			dsaParams.g = trimLeadingZero(dsaParamsNode.getItem(2).getValue());
		} catch (RuntimeException e) {
			throw new CryptoException(
							StringFormatter.format("Error decoding the ASN.1 structure.", new Object[0]), e);
		}

		// The key size in bits is Y's trimmed byte length times 8. For example, a 128-byte Y gives
		// 128 << 3 = 1024.
		DsaCryptoProvider dsa = new DsaCryptoProvider(dsaParams.y.length << 3);
		dsa.importParameters(dsaParams.copy());
		return dsa;
	}

	/**
	 * Reads a DER node whose first two items are the modulus and exponent integers, and builds an
	 * RSA provider sized from the modulus.
	 */
	public static AsymmetricCipher decodeRsaPublicKey(byte[] encodedPublicKey) {
		RsaParameters rsaParams = new RsaParameters();
		try {
			DerNode rsaPublicKeyNode = new DerNode(encodedPublicKey);
			if (rsaPublicKeyNode.getCount() == 0) {
				throw new CryptoException(StringFormatter.format("Missing RSA modulus and exponent.", new Object[0]));
			}
			DerNode mod = rsaPublicKeyNode.getItem(0);
			if ((mod == null) || (CastHelper.castToInt32(Byte.valueOf(mod.getTag()), 6) != 2)) {
				throw new CryptoException(StringFormatter.format("Missing RSA modulus.", new Object[0]));
			}
			DerNode exp = rsaPublicKeyNode.getItem(1);
			if (CastHelper.castToInt32(Byte.valueOf(exp.getTag()), 6) != 2) {
				throw new CryptoException(StringFormatter.format("Missing RSA public exponent.", new Object[0]));
			}
			rsaParams.modulus = trimLeadingZero(mod.getValue());
			rsaParams.exponent = exp.getValue();
		} catch (RuntimeException e) {
			throw new CryptoException(
							StringFormatter.format("Error decoding the ASN.1 structure.", new Object[0]), e);
		}

		// For example, a 257-byte modulus whose first byte is a zero sign byte trims to 256 bytes,
		// giving 256 << 3 = 2048 bits.
		RsaCryptoProvider rsa = new RsaCryptoProvider(rsaParams.modulus.length << 3);
		rsa.importParameters(rsaParams.copy());
		return rsa;
	}
	
}
