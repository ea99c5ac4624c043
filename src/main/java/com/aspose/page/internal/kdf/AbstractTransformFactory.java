/*
 * Base for factories that build typed transforms from a private key. Construction first runs
 * ModuleStatus.check, and the untyped create method forwards to createTransform.
 */
package com.aspose.page.internal.kdf;

import com.aspose.page.internal.api.Parameters;
import com.aspose.page.internal.api.PrivateKey;
import com.aspose.page.internal.api.Transform;
import com.aspose.page.internal.api.TransformFactory;

public abstract class AbstractTransformFactory<T extends Parameters> implements TransformFactory<T> {
    AbstractTransformFactory() {
        ModuleStatus.check();
    }

    public abstract AbstractTransform<T> createTransform(PrivateKey key, T parameters);

    @Override
    public Transform create(PrivateKey key, Parameters parameters) {
        // The cast is unchecked here, so callers must pass parameters of this factory's own type
        // T.
        return createTransform(key, (T) parameters);
    }
}
