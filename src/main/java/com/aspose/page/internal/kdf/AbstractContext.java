/*
 * Base for key-pair generators. It keeps the parameter set given at construction and leaves
 * generateKeyPair to subclasses, which return pairs typed by P and S. The package-private
 * constructor keeps subclasses inside this package.
 */
package com.aspose.page.internal.kdf;

import com.aspose.page.internal.api.KeyPairGenerator;
import com.aspose.page.internal.api.Parameters;
import com.aspose.page.internal.api.PrivateKey;
import com.aspose.page.internal.api.PublicKey;
import com.aspose.page.internal.keys.KeyPair;

public abstract class AbstractContext<T extends Parameters, P extends PublicKey, S extends PrivateKey> implements KeyPairGenerator {
    private T parameters;

    AbstractContext(T parameters) {
        this.parameters = parameters;
    }

    @Override
    public final T getParameters() {
        return parameters;
    }

    @Override
    public abstract KeyPair<P, S> generateKeyPair();
}
