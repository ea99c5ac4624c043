/*
 * Converts DSTU curve parameter specs to the internal DstuParameters type and back. Encoding keeps
 * the spec's auxiliary data alongside the domain parameters, while decoding builds the spec from
 * the domain parameters alone.
 */
package com.aspose.page.internal.ecpublickeys;

import com.aspose.page.internal.asymmetric.DstuParameters;
import com.aspose.page.internal.spec.DstuParameterSpec;
import com.aspose.page.internal.spec.DstuSpecConverter;

class EcParameterConverter {

	static DstuParameters encodeParameters(DstuParameterSpec parameters) {
		return new DstuParameters(new DstuSpecConverter(parameters).toDomainParameters(), parameters.getAuxiliaryData());
	}

	public static DstuParameterSpec decodeParameters(DstuParameters spec) {
		return new DstuParameterSpec(spec.getDomainParameters());
	}

}
