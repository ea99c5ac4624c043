/*
 * Signs and verifies over domain parameters p, q and g. Signing picks a random k below q and
 * computes r = (g^k mod p) mod q and s = (k·m + x·r) mod q. Verification recomputes r from s, r,
 * the public value y and the inverse of m mod q. init must run first, because it stores the key
 * and, for signing, the random source in fields that the other two methods read. Messages are read
 * as unsigned little-endian integers.
 */
package com.aspose.page.internal.aria;

import com.aspose.page.internal.params.ParametersWithRandom;
import com.aspose.page.internal.primitives.CipherParameters;
import com.aspose.page.internal.primitives.DSA;

import java.math.BigInteger;
import java.security.SecureRandom;

class ElGamalSigner implements DSA {

    /**
     * This holds a private key after init(true, ...) and a public key after init(false, ...). The
     * casts in generateSignature and verifySignature depend on that.
     */
    SignerKeyParameters key;
    SecureRandom random;

    @Override
    public void init(boolean forSigning, CipherParameters param) {
        if (forSigning) {
            if (!(param instanceof ParametersWithRandom)) {
                throw new IllegalArgumentException("No random provided where one required.");
            }

            ParametersWithRandom withRandom = (ParametersWithRandom)param;

            this.random = withRandom.getRandom();
            // The key inside ParametersWithRandom must be a SignerPrivateKeyParameters, or this
            // cast throws ClassCastException.
            this.key = (SignerPrivateKeyParameters)withRandom.getParameters();
        } else {
            this.key = (SignerPublicKeyParameters)param;
        }
    }

    @Override
    public BigInteger[] generateSignature(byte[] message) {
        byte[] slicedMessage = new byte[message.length];

        // the message is read as a little-endian integer
        for (int i = 0; i != slicedMessage.length; i++) {
            // Reversing the bytes makes message[0] the least significant; e.g. {0x01, 0x02}
            // becomes m = 0x0201 = 513.
            slicedMessage[i] = message[slicedMessage.length - 1 - i];
        }

        BigInteger m = new BigInteger(1, slicedMessage);
        SignerDomainParameters params = key.getParameters();
        BigInteger k;

        do {
            // Each draw takes bitLength(q) random bits, and values at or above q are drawn again,
            // so k falls in 0..q-1. For example, with q = 11 (4 bits), draws of 11 to 15 are
            // discarded.
            k = new BigInteger(params.getQ().bitLength(), random);
        } while (k.compareTo(params.getQ()) >= 0);

        BigInteger r = params.getG().modPow(k, params.getP())
            .mod(params.getQ());
        BigInteger s = k.multiply(m)
            .add(((SignerPrivateKeyParameters)key).getX().multiply(r))
            .mod(params.getQ());

        return new BigInteger[] { r, s };
    }

    @Override
    public boolean verifySignature(byte[] message, BigInteger r, BigInteger s) {
        byte[] slicedMessage = new byte[message.length];

        // the message is read as a little-endian integer
        for (int i = 0; i != slicedMessage.length; i++) {
            slicedMessage[i] = message[slicedMessage.length - 1 - i];
        }

        BigInteger m = new BigInteger(1, slicedMessage);
        SignerDomainParameters params = key.getParameters();
        BigInteger zero = BigInteger.valueOf(0);

        // r and s must both lie strictly between 0 and q; any other value returns false before any
        // exponentiation.
        if (zero.compareTo(r) < 0 && params.getQ().compareTo(r) > 0) {
            if (zero.compareTo(s) < 0 && params.getQ().compareTo(s) > 0) {

                // The inverse of m mod q is computed by Fermat's little theorem as m^(q-2) mod q,
                // which needs q to be prime. For example, q = 11 and m = 3 give 3^9 mod 11 = 4,
                // and 3·4 = 12 ≡ 1.
                BigInteger mInverse = m.modPow(params.getQ().subtract(new BigInteger("2")), params.getQ());
                BigInteger u1 = s.multiply(mInverse).mod(params.getQ());
                // q - r stands for -r mod q, so u2 = -r/m. Then g^u1·y^u2 = g^((s - x·r)/m) = g^k
                // mod p, and reducing that mod q reproduces r for a valid signature.
                BigInteger u2 = params.getQ().subtract(r).multiply(mInverse).mod(params.getQ());
                BigInteger res = params.getG().modPow(u1, params.getP())
                    .multiply(((SignerPublicKeyParameters)key).getY().modPow(u2, params.getP()))
                    .mod(params.getP()).mod(params.getQ());

                return res.equals(r);
            } else {
                return false;
            }
        } else {
            return false;
        }
    }
}
