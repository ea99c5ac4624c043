/*
 * Base class for MAC calculator factories whose algorithms are not approved. After the
 * approved-only check, createEngine asks the subclass for one Mac through newEngine and wraps it
 * in an anonymous MacCalculator. Every calculator method therefore shares that single engine.
 * Bytes written to any stream from getMacStream feed the same state that getMac finishes and reset
 * clears.
 */
package com.aspose.page.internal.aria;

import com.aspose.page.internal.crypto.AuthenticationParameters;
import com.aspose.page.internal.crypto.CryptoServicesRegistrar;
import com.aspose.page.internal.crypto.EngineFactory;
import com.aspose.page.internal.crypto.MacCalculator;
import com.aspose.page.internal.crypto.SymmetricKey;
import com.aspose.page.internal.crypto.UpdateOutputStream;
import com.aspose.page.internal.primitives.Mac;
import com.aspose.page.internal.kdf.FipsStatus;
import com.aspose.page.internal.kdf.UnapprovedOperationError;
import com.aspose.page.internal.streams.MacOutputStream;

abstract class AbstractEngineFactory<T extends AuthenticationParameters> implements EngineFactory<T> {
    AbstractEngineFactory() {
        FipsStatus.checkStatus();
        if (CryptoServicesRegistrar.isInApprovedOnlyMode()) {
            throw new UnapprovedOperationError("Attempt to create unapproved factory in approved only mode");
        }
    }

    @Override
    public final MacCalculator<T> createEngine(SymmetricKey algorithm, T parameters) {
        if (CryptoServicesRegistrar.isInApprovedOnlyMode()) {
            throw new UnapprovedOperationError("Attempt to create unapproved algorithm in approved only mode", parameters.getProvider());
        }
        // One engine is made per calculator. Two streams taken from the same calculator both
        // update it.
        final Mac engine = this.newEngine(algorithm, parameters);
        return new MacCalculator<T>() {
            public T getTypedParameters() {
                return parameters;
            }

            @Override
            public int getMacSize() {
                return engine.getMacSize();
            }

            @Override
            public UpdateOutputStream getMacStream() {
                return new MacOutputStream(engine);
            }

            @Override
            public byte[] getMac() {
                // The array has getMacSize bytes whatever count doFinal reports, because that
                // count is dropped here.
                byte[] tmp = new byte[engine.getMacSize()];
                this.getMac(tmp, 0);
                return tmp;
            }

            @Override
            public int getMac(byte[] out, int outOff) {
                // The caller must leave getMacSize bytes of room from outOff. The returned count
                // comes straight from the engine.
                return engine.doFinal(out, outOff);
            }

            @Override
            public void reset() {
                engine.reset();
            }

            @Override
            public Object getParameters() {
                return this.getTypedParameters();
            }
        };
    }

    protected abstract Mac newEngine(SymmetricKey key, T parameters);

    protected abstract int getBlockSize(T parameters);
}
