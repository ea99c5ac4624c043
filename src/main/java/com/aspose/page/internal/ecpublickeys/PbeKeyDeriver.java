/*
 * Defines how key material is derived from a PBE password and its parameter spec. deriveKeys takes
 * both a key size and an IV size and returns an array of byte arrays. deriveKey takes a key size
 * alone and returns one byte array.
 */
package com.aspose.page.internal.ecpublickeys;

import com.aspose.page.internal.core.PasswordKeyDerivation;

import javax.crypto.interfaces.PBEKey;
import javax.crypto.spec.PBEParameterSpec;

interface PbeKeyDeriver {
    byte[][] deriveKeys(PBEKey password, PBEParameterSpec pbeSpec, PasswordKeyDerivation.KeyType keyType, int kSize, int ivSize);

    byte[] deriveKey(PBEKey password, PBEParameterSpec pbeSpec, PasswordKeyDerivation.KeyType keyType, int kSize);
}
