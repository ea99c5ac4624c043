/*
 * Converts between the JCA Diffie-Hellman specs and the internal DhParameters type. Extended spec
 * subclasses carry Q, the subgroup factor and validation parameters, so they convert in full.
 * Plain JCA parameter specs give only P, G and L, and plain key specs give only P and G. Key specs
 * that are extended delegate to the parameter-spec conversion through their nested parameters.
 */
package com.aspose.page.internal.ecpublickeys;

import com.aspose.page.internal.asymmetric.DhParameters;
import com.aspose.page.internal.spec.DhExtendedParameterSpec;
import com.aspose.page.internal.spec.DhExtendedPrivateKeySpec;
import com.aspose.page.internal.spec.DhExtendedPublicKeySpec;

import javax.crypto.spec.DHParameterSpec;
import javax.crypto.spec.DHPrivateKeySpec;
import javax.crypto.spec.DHPublicKeySpec;

class DhParameterConverter {
    static final int defaultKeySize = 2048;

    static DhParameters convertDhParameterSpec(DHParameterSpec dhSpec) {
        if (dhSpec instanceof DhExtendedParameterSpec) {
            DhExtendedParameterSpec diSpec = (DhExtendedParameterSpec) dhSpec;

            // Extended specs supply Q, L, the subgroup factor and the validation parameters, so
            // none of them are dropped here.
            return new DhParameters(diSpec.getP(), diSpec.getQ(), diSpec.getG(),
                    0, diSpec.getL(), diSpec.getSubgroupFactor(), diSpec.getValidationParameters());
        } else {
            // A plain DHParameterSpec has no subgroup order, so Q is null; L is copied as is, and
            // it is 0 when the spec was built without it.
            return new DhParameters(dhSpec.getP(), null, dhSpec.getG(), dhSpec.getL());
        }
    }

    static DhParameters convertDhPublicKeySpec(DHPublicKeySpec dhSpec) {
        if (dhSpec instanceof DhExtendedPublicKeySpec) {
            return convertDhParameterSpec(((DhExtendedPublicKeySpec) dhSpec).getParams());
        } else {
            // A plain public key spec exposes only P and G, so Q and L are not available to carry
            // over.
            return new DhParameters(dhSpec.getP(), dhSpec.getG());
        }
    }

    static DhParameters convertDhPrivateKeySpec(DHPrivateKeySpec dhSpec) {
        if (dhSpec instanceof DhExtendedPrivateKeySpec) {
            return convertDhParameterSpec(((DhExtendedPrivateKeySpec) dhSpec).getParams());
        } else {
            return new DhParameters(dhSpec.getP(), dhSpec.getG());
        }
    }

    static DHParameterSpec toDhParameterSpec(DhParameters dhParameters) {
        // The parameters are wrapped in the extended spec rather than unpacked, so callers get
        // back a spec that still holds Q and the other extra fields.
        return new DhExtendedParameterSpec(dhParameters);
    }
}
