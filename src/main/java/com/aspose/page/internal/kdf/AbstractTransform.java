/*
 * Base for transforms that turn a public key into a byte array under parameters of type T.
 * Subclasses supply both the parameters and the calculation.
 */
package com.aspose.page.internal.kdf;

import com.aspose.page.internal.api.Parameters;
import com.aspose.page.internal.api.PublicKey;
import com.aspose.page.internal.api.Transform;

public abstract class AbstractTransform<T extends Parameters> implements Transform<T> {
    AbstractTransform() {
    }

    @Override
    public abstract T getParameters();

    @Override
    public abstract byte[] calculate(PublicKey input);
}
