/*
 * Base class for key wrap factories whose algorithms are not approved; it adapts a KeyWrapEngine
 * built by the subclass to the KeyWrapper and KeyUnwrapper interfaces. createUnwrapper builds its
 * engine at once, for unwrapping and with no random source. createWrapper returns a Wrapper with
 * no random source whose engine is built only on the first wrap call, and withRandom gives a new
 * Wrapper that carries a random source. Both adapters capture the provider from the parameters and
 * pass it to Utils.checkApproved before every wrap or unwrap. createEngine receives a flag saying
 * which direction is wanted.
 */
package com.aspose.page.internal.aria;

import com.aspose.page.internal.crypto.Parameters;
import com.aspose.page.internal.crypto.InvalidWrappingException;
import com.aspose.page.internal.crypto.KeyUnwrapper;
import com.aspose.page.internal.crypto.Provider;
import com.aspose.page.internal.crypto.AsymmetricKeyParameter;
import com.aspose.page.internal.crypto.CryptoServicesRegistrar;
import com.aspose.page.internal.crypto.KeyWrapper;
import com.aspose.page.internal.crypto.KeyWrapperFactory;
import com.aspose.page.internal.crypto.KeyWrapperUsingSecureRandom;
import com.aspose.page.internal.primitives.KeyWrapEngine;
import com.aspose.page.internal.kdf.FipsStatus;
import com.aspose.page.internal.kdf.UnapprovedOperationError;

import java.security.SecureRandom;

abstract class AbstractWrapperFactory<T extends Parameters, K extends AsymmetricKeyParameter> implements KeyWrapperFactory<T, K> {
    AbstractWrapperFactory() {
        FipsStatus.checkStatus();
        if (CryptoServicesRegistrar.isInApprovedOnlyMode()) {
            throw new UnapprovedOperationError("Attempt to create unapproved factory in approved only mode");
        }
    }

    @Override
    public KeyWrapper<T> createWrapper(K key, T parameters) {
        // The null random means this wrapper's engine is built with no random source; withRandom
        // produces one that has a source.
        return new Wrapper(key, parameters, null);
    }

    @Override
    public KeyUnwrapper<T> createUnwrapper(K key, T parameters) {
        // The engine is built here, eagerly. Any error from createEngine surfaces at
        // createUnwrapper rather than at unwrap.
        return new Unwrapper(parameters.getProvider(), parameters, this.createEngine(false, key, parameters, null));
    }

    /**
     * forWrapping is true when called from Wrapper and false from createUnwrapper. random is null
     * on the unwrap path and for wrappers not made through withRandom.
     */
    protected abstract KeyWrapEngine createEngine(boolean forWrapping, K key, T parameters, SecureRandom random);

    private class Unwrapper implements KeyUnwrapper<T> {
        private final KeyWrapEngine engine;
        private final T parameters;
        private final Provider keyParameter;

        Unwrapper(Provider keyParameter, T parameters, KeyWrapEngine engine) {
            this.keyParameter = keyParameter;
            this.parameters = parameters;
            this.engine = engine;
        }

        @Override
        public T getParameters() {
            return this.parameters;
        }

        @Override
        public byte[] unwrap(byte[] wrappedKey, int wrapOffset, int length) throws InvalidWrappingException {
            // This runs before the engine is touched, on every unwrap call, using the provider
            // captured at construction.
            Utils.checkApproved(this.keyParameter);

            try {
                return this.engine.unwrap(wrappedKey, wrapOffset, length);
            } catch (Exception e) {
                // Any exception from the engine, checked or runtime, is rethrown as
                // InvalidWrappingException, keeping the cause and appending its message.
                throw new InvalidWrappingException("Unable to unwrap key: " + e.getMessage(), e);
            }
        }
    }

    private class Wrapper implements KeyWrapperUsingSecureRandom {
        private final SecureRandom random;
        private final K key;
        private final T parameters;
        private final Provider keyParameter;
        /**
         * This field is not final: initEngine fills it on the first wrap, and later calls on this
         * same Wrapper reuse it.
         */
        private KeyWrapEngine engine;

        Wrapper(K key, T parameters, SecureRandom random) {
            this.keyParameter = parameters.getProvider();
            this.key = key;
            this.parameters = parameters;
            this.random = random;
        }

        // the wrapping engine is created lazily on first use
        void initEngine() {
            if (this.engine == null) {
                this.engine = AbstractWrapperFactory.this.createEngine(true, this.key, this.parameters, this.random);
            }

        }

        @Override
        public T getParameters() {
            return this.parameters;
        }

        @Override
        public byte[] wrap(byte[] in, int inOff, int length) {
            // The provider check comes before initEngine, so a refused call never builds an
            // engine.
            Utils.checkApproved(this.keyParameter);
            this.initEngine();
            return this.engine.wrap(in, inOff, length);
        }

        @Override
        public KeyWrapperUsingSecureRandom<T> withRandom(SecureRandom random) {
            // This builds a separate Wrapper rather than changing this one. An engine this
            // instance already built keeps its old random, and the new Wrapper builds its own
            // engine lazily with the given random.
            return AbstractWrapperFactory.this.new Wrapper(this.key, this.parameters, random);
        }

        @Override
        public Object withRandomObject(SecureRandom random) {
            // This is the untyped form of withRandom and returns the same new Wrapper.
            return this.withRandom(random);
        }
    }
}
