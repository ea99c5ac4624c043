/*
 * Generates EC key pairs through the inherited generator, then rebuilds the public key from the
 * normalized form of its point with the same domain, leaving the private key as generated.
 */
package com.aspose.page.internal.aria;

import com.aspose.page.internal.engine.KeyPair;
import com.aspose.page.internal.keys.EcPrivateKeyParameters;
import com.aspose.page.internal.keys.EcPublicKeyParameters;

class EcKeyPairGenerator
        extends KeyPairGeneratorImpl
{
    @Override
    public KeyPair generateKeyPair()
    {
        KeyPair ref = super.generateKeyPair();
        // Both casts assume the inherited generator produces EC keys; any other key type throws
        // ClassCastException.
        EcPublicKeyParameters pub = (EcPublicKeyParameters)ref.getPublic();
        EcPrivateKeyParameters priv = (EcPrivateKeyParameters)ref.getPrivate();
        EcPublicKeyParameters p = new EcPublicKeyParameters(pub.getPoint().normalize(), pub.getDomain());

        return new KeyPair(p, priv);
    }
}
