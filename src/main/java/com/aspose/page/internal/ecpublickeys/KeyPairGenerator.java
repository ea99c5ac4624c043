/*
 * Produces a GeneratedKeyPair of the requested bit size from the supplied random source.
 */
package com.aspose.page.internal.ecpublickeys;

import java.security.SecureRandom;

interface KeyPairGenerator
{
    com.aspose.page.internal.crypto.GeneratedKeyPair
        generateKeyPair(int keySizeInBits, SecureRandom random);
}
