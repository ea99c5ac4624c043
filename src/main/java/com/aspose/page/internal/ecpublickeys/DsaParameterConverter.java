/*
 * Copies the DSA domain values P, Q and G between the JCA forms (DSAParams and the public and
 * private key specs) and the internal DsaParameters type, in both directions.
 */
package com.aspose.page.internal.ecpublickeys;

import com.aspose.page.internal.asymmetric.DsaParameters;

import java.security.interfaces.DSAParams;
import java.security.spec.DSAParameterSpec;
import java.security.spec.DSAPrivateKeySpec;
import java.security.spec.DSAPublicKeySpec;

class DsaParameterConverter {
	static DsaParameters fromDsaParams(DSAParams dsaParams) {
		return new DsaParameters(dsaParams.getP(), dsaParams.getQ(), dsaParams.getG());
	}

	static DsaParameters fromDsaPublicKeySpec(DSAPublicKeySpec ks) {
		return new DsaParameters(ks.getP(), ks.getQ(), ks.getG());
	}

	static DsaParameters fromDsaPrivateKeySpec(DSAPrivateKeySpec ks) {
		return new DsaParameters(ks.getP(), ks.getQ(), ks.getG());
	}

	/**
	 * The DSAParameterSpec is returned through its DSAParams interface.
	 */
	static DSAParams toDsaParameterSpec(DsaParameters algId) {
		return new DSAParameterSpec(algId.getP(), algId.getQ(), algId.getG());
	}
}
