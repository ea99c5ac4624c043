/*
 * Generates EC key pairs by drawing a random private scalar below the curve order and multiplying
 * the domain generator by it. init must be called first: it stores the domain and random source
 * that generateKeyPair reads, and it rejects a missing random source.
 */
package com.aspose.page.internal.aria;

import com.aspose.page.internal.core.CipherKeyPair;
import com.aspose.page.internal.core.CipherKeyPairGenerator;
import com.aspose.page.internal.core.KeyGenerationParameters;
import com.aspose.page.internal.ec.ECConstants;
import com.aspose.page.internal.ec.FixedPointMultiplier;
import com.aspose.page.internal.ecparams.ECKeyDomainParameters;
import com.aspose.page.internal.ecparams.ECPrivateKeyParameters;
import com.aspose.page.internal.ecparams.ECPublicKeyParameters;

import java.math.BigInteger;
import java.security.SecureRandom;

class KeyPairGeneratorImpl
        implements CipherKeyPairGenerator,
        ECConstants {
    /**
     * Set by init; if init was never called, generateKeyPair fails with NullPointerException when
     * it reads the order.
     */
    ECKeyDomainParameters params;
    SecureRandom random;

    @Override
    public void init(KeyGenerationParameters keyGenerationParameters) {
        EcKeyGenerationParameters param = (EcKeyGenerationParameters)
                keyGenerationParameters;

        this.random = param.getRandom();
        this.params = param.getDomainParameters();
        if (null == this.random)
            throw new IllegalArgumentException("No random provided " +
                    "where one required.");
    }

    @Override
    public CipherKeyPair generateKeyPair() {
        final BigInteger n = this.params.getOrder();
        final int nBitLength = n.bitLength();
        // The required NAF weight is a quarter of the order's bit length: for a 256-bit order, 256
        // >>> 2 = 64 nonzero NAF digits.
        final int minWeight = nBitLength >>> 2;
        BigInteger d;
        // draw until the private value is in range and has enough NAF weight
        do {
            // Candidates have up to nBitLength bits, so values at or above n or below LOWER_BOUND
            // are redrawn rather than reduced.
            d = new BigInteger(nBitLength, this.random);
        }
        while (d.compareTo(LOWER_BOUND) < 0 ||
                d.compareTo(n) >= 0 ||
                com.aspose.page.internal.ec.NafUtil.getNafWeight(d) < minWeight);
        com.aspose.page.internal.ec.ECPoint Q = this.createCurve().multiply(this
                .params.getGenerator(), d);
        final ECPublicKeyParameters publicParameters = new ECPublicKeyParameters(Q, this.params);
        final ECPrivateKeyParameters privateParameters = new ECPrivateKeyParameters(d, this.params);
        return new CipherKeyPair(publicParameters, privateParameters);
    }

    /**
     * Protected hook; a subclass may return another ECMultiplier, and generateKeyPair uses it to
     * compute the public point.
     */
    protected com.aspose.page.internal.ec.ECMultiplier createCurve() {
        return new FixedPointMultiplier();
    }

}
