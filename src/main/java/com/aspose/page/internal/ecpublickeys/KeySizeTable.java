/*
 * Fixed lookup from algorithm identifier strings to key sizes. The constructor fills a HashMap
 * once from identifier constants in several OID classes, then wraps it as unmodifiable. Both
 * getKeySize overloads read that map and return -1 for an unknown identifier. Every stored value
 * is the number in the constant's name divided by eight, for example key128 maps to 16 and key40
 * maps to 5.
 */
package com.aspose.page.internal.ecpublickeys;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

class KeySizeTable
{
    /**
     * Raw Map whose keys are getId() strings and whose values are Integer. It is final and
     * unmodifiable, so no entry can change after the constructor returns.
     */
    private final Map keySizes;

    KeySizeTable()
    {
        // Entries go into a local map first, so the field only ever sees the finished, wrapped
        // table.
        final Map cachedKeySizes = new HashMap();

        // Single MiscOids entry at 16.
        cachedKeySizes.put(com.aspose.page.internal.misc.MiscOids.key128.getId(), com.aspose.page.internal.util.Integers.valueOf(16));

        // StandardOids 192-bit entries map to 24; putting a key that is already present replaces
        // its value, and here the value is the same.
        cachedKeySizes.put(com.aspose.page.internal.standard.StandardOids.key192First.getId(), com.aspose.page.internal.util.Integers.valueOf(24));
        cachedKeySizes.put(com.aspose.page.internal.standard.StandardOids.key192Second.getId(), com.aspose.page.internal.util.Integers.valueOf(24));
        cachedKeySizes.put(com.aspose.page.internal.standard.StandardOids.key192First.getId(), com.aspose.page.internal.util.Integers.valueOf(24));

        // Six BlockCipherOids families (First through Sixth) each register their 128, 192 and 256
        // variants at 16, 24 and 32.
        cachedKeySizes.put(com.aspose.page.internal.blockcipher.BlockCipherOids.key128First.getId(), com.aspose.page.internal.util.Integers.valueOf(16));
        cachedKeySizes.put(com.aspose.page.internal.blockcipher.BlockCipherOids.key192First.getId(), com.aspose.page.internal.util.Integers.valueOf(24));
        cachedKeySizes.put(com.aspose.page.internal.blockcipher.BlockCipherOids.key256First.getId(), com.aspose.page.internal.util.Integers.valueOf(32));

        cachedKeySizes.put(com.aspose.page.internal.blockcipher.BlockCipherOids.key128Second.getId(), com.aspose.page.internal.util.Integers.valueOf(16));
        cachedKeySizes.put(com.aspose.page.internal.blockcipher.BlockCipherOids.key192Second.getId(), com.aspose.page.internal.util.Integers.valueOf(24));
        cachedKeySizes.put(com.aspose.page.internal.blockcipher.BlockCipherOids.key256Second.getId(), com.aspose.page.internal.util.Integers.valueOf(32));

        cachedKeySizes.put(com.aspose.page.internal.blockcipher.BlockCipherOids.key128Third.getId(), com.aspose.page.internal.util.Integers.valueOf(16));
        cachedKeySizes.put(com.aspose.page.internal.blockcipher.BlockCipherOids.key192Third.getId(), com.aspose.page.internal.util.Integers.valueOf(24));
        cachedKeySizes.put(com.aspose.page.internal.blockcipher.BlockCipherOids.key256Third.getId(), com.aspose.page.internal.util.Integers.valueOf(32));

        cachedKeySizes.put(com.aspose.page.internal.blockcipher.BlockCipherOids.key128Fourth.getId(), com.aspose.page.internal.util.Integers.valueOf(16));
        cachedKeySizes.put(com.aspose.page.internal.blockcipher.BlockCipherOids.key192Fourth.getId(), com.aspose.page.internal.util.Integers.valueOf(24));
        cachedKeySizes.put(com.aspose.page.internal.blockcipher.BlockCipherOids.key256Fourth.getId(), com.aspose.page.internal.util.Integers.valueOf(32));

        cachedKeySizes.put(com.aspose.page.internal.blockcipher.BlockCipherOids.key128Fifth.getId(), com.aspose.page.internal.util.Integers.valueOf(16));
        cachedKeySizes.put(com.aspose.page.internal.blockcipher.BlockCipherOids.key192Fifth.getId(), com.aspose.page.internal.util.Integers.valueOf(24));
        cachedKeySizes.put(com.aspose.page.internal.blockcipher.BlockCipherOids.key256Fifth.getId(), com.aspose.page.internal.util.Integers.valueOf(32));

        cachedKeySizes.put(com.aspose.page.internal.blockcipher.BlockCipherOids.key128Sixth.getId(), com.aspose.page.internal.util.Integers.valueOf(16));
        cachedKeySizes.put(com.aspose.page.internal.blockcipher.BlockCipherOids.key192Sixth.getId(), com.aspose.page.internal.util.Integers.valueOf(24));
        cachedKeySizes.put(com.aspose.page.internal.blockcipher.BlockCipherOids.key256Sixth.getId(), com.aspose.page.internal.util.Integers.valueOf(32));

        // Five StandardOids sizes from key160 to key512 map to 20, 28, 32, 48 and 64, each name
        // divided by eight.
        cachedKeySizes.put(com.aspose.page.internal.standard.StandardOids.key160.getId(), com.aspose.page.internal.util.Integers.valueOf(20));
        cachedKeySizes.put(com.aspose.page.internal.standard.StandardOids.key224.getId(), com.aspose.page.internal.util.Integers.valueOf(28));
        cachedKeySizes.put(com.aspose.page.internal.standard.StandardOids.key256.getId(), com.aspose.page.internal.util.Integers.valueOf(32));
        cachedKeySizes.put(com.aspose.page.internal.standard.StandardOids.key384.getId(), com.aspose.page.internal.util.Integers.valueOf(48));
        cachedKeySizes.put(com.aspose.page.internal.standard.StandardOids.key512.getId(), com.aspose.page.internal.util.Integers.valueOf(64));

        // Two AltCipherOids families, each with 128, 192 and 256 variants at 16, 24 and 32.
        cachedKeySizes.put(com.aspose.page.internal.altcipher.AltCipherOids.key128First.getId(), com.aspose.page.internal.util.Integers.valueOf(16));
        cachedKeySizes.put(com.aspose.page.internal.altcipher.AltCipherOids.key192First.getId(), com.aspose.page.internal.util.Integers.valueOf(24));
        cachedKeySizes.put(com.aspose.page.internal.altcipher.AltCipherOids.key256First.getId(), com.aspose.page.internal.util.Integers.valueOf(32));

        cachedKeySizes.put(com.aspose.page.internal.altcipher.AltCipherOids.key128Second.getId(), com.aspose.page.internal.util.Integers.valueOf(16));
        cachedKeySizes.put(com.aspose.page.internal.altcipher.AltCipherOids.key192Second.getId(), com.aspose.page.internal.util.Integers.valueOf(24));
        cachedKeySizes.put(com.aspose.page.internal.altcipher.AltCipherOids.key256Second.getId(), com.aspose.page.internal.util.Integers.valueOf(32));

        // The three Cipher128Oids entries all map to 16.
        cachedKeySizes.put(com.aspose.page.internal.cipher128.Cipher128Oids.key128First.getId(), com.aspose.page.internal.util.Integers.valueOf(16));
        cachedKeySizes.put(com.aspose.page.internal.cipher128.Cipher128Oids.key128Second.getId(), com.aspose.page.internal.util.Integers.valueOf(16));
        cachedKeySizes.put(com.aspose.page.internal.cipher128.Cipher128Oids.key128Third.getId(), com.aspose.page.internal.util.Integers.valueOf(16));

        // The only 64-bit entry, mapped to 8.
        cachedKeySizes.put(com.aspose.page.internal.cipher64.Cipher64Oids.key64.getId(), com.aspose.page.internal.util.Integers.valueOf(8));

        // The two Cipher256Oids entries map to 32.
        cachedKeySizes.put(com.aspose.page.internal.cipher256.Cipher256Oids.key256First.getId(), com.aspose.page.internal.util.Integers.valueOf(32));
        cachedKeySizes.put(com.aspose.page.internal.cipher256.Cipher256Oids.key256Second.getId(), com.aspose.page.internal.util.Integers.valueOf(32));

        // Remaining StandardOids entries; key40 maps to 5, the smallest value in the table.
        cachedKeySizes.put(com.aspose.page.internal.standard.StandardOids.key128First.getId(), com.aspose.page.internal.util.Integers.valueOf(16));
        cachedKeySizes.put(com.aspose.page.internal.standard.StandardOids.key192Third.getId(), com.aspose.page.internal.util.Integers.valueOf(24));
        cachedKeySizes.put(com.aspose.page.internal.standard.StandardOids.key128Second.getId(), com.aspose.page.internal.util.Integers.valueOf(16));
        cachedKeySizes.put(com.aspose.page.internal.standard.StandardOids.key128Third.getId(), com.aspose.page.internal.util.Integers.valueOf(16));
        cachedKeySizes.put(com.aspose.page.internal.standard.StandardOids.key40.getId(), com.aspose.page.internal.util.Integers.valueOf(5));

        // Wrapping blocks later put or remove calls on the field, so lookups always see this exact
        // set of entries.
        keySizes = Collections.unmodifiableMap(cachedKeySizes);
    }

    /**
     * Lookup must use the same string that getId() produced when the table was built. A null oid
     * is allowed by HashMap and simply finds nothing, giving -1.
     */
    public int getKeySize(String oid)
    {
        Integer size = (Integer) keySizes.get(oid);
        if (size != null)
        {
            // Auto-unboxing the Integer to int is done only after the null check, so no
            // NullPointerException can arise here.
            return size;
        }
        // -1 is the "unknown identifier" result; callers must test for it before using the value
        // as a size.
        return -1;
    }

    public int getKeySize(com.aspose.page.internal.x509.AlgorithmIdentifier algorithm)
    {
        // Looks up the id string of the identifier's algorithm, so two AlgorithmIdentifiers with
        // the same algorithm but different parameters get the same size.
        Integer size = (Integer) keySizes.get(algorithm.getAlgorithm().getId());
        if (size != null)
        {
            return size;
        }
        return -1;
    }
}
