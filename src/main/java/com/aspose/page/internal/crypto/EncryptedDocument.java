/*
 * Reads and writes a container that wraps an AsymmetricCipher, serialized by RsaCipher, behind a
 * 24-byte header of six 4-byte fields followed by an optional salt and the payload. open reads the
 * whole file and hands the bytes to the constructor. The constructor's load checks the header,
 * decrypts the payload after its first 8 bytes with a key derived from the salt and password, and
 * parses the cipher. save does the reverse with a fresh random 16-byte salt. The fallback flag,
 * set by load or setFallback, selects a key with all but its first 5 bytes zeroed, and save reads
 * it back through isValid.
 */
package com.aspose.page.internal.crypto;

import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.cryptography.AsymmetricCipher;
import com.aspose.page.internal.cryptography.CryptoException;
import com.aspose.page.internal.cryptography.DigestAlgorithmA;
import com.aspose.page.internal.cryptography.SecureRandomSource;
import com.aspose.page.internal.encoding.CodePageEncoding;
import com.aspose.page.internal.raster.DataStream;
import com.aspose.page.internal.io.DataStreams;
import com.aspose.page.internal.rsa.CipherEngine;
import com.aspose.page.internal.rsa.RsaCipher;
import com.aspose.page.internal.runtime.ArgumentNullException;
import com.aspose.page.internal.runtime.ArrayCopy;
import com.aspose.page.internal.runtime.ByteReader;
import com.aspose.page.internal.runtime.SystemArray;

public class EncryptedDocument
{
    /**
     * Magic value expected in the first four bytes; load compares it against an unsigned 32-bit
     * read.
     */
    private static final long signature = 2964713758L;

    /**
     * load takes this from the header flag at offset 12, and save sets it from whether a password
     * was given.
     */
    private boolean encrypted;
    private int version;
    private AsymmetricCipher content;
    /**
     * True when the shortened key is in use or the payload was stored without a salt; load sets it
     * and save reads it through isValid.
     */
    private boolean fallback;

    /**
     * Version written by save when none was loaded or set.
     */
    public EncryptedDocument() { this.version = 2; }

    /**
     * A false result from load, caused by a bad header or a missing password for a salted file,
     * becomes a CryptoException; once load reaches the payload it zeroes data.
     */
    public EncryptedDocument(final byte[] data, final String password)
    {
        if (data == null)
            throw new ArgumentNullException("data");

        if (!load(data, password))
            throw new CryptoException("Invalid data and/or password");
    }

    public boolean isEncrypted() { return encrypted; }

    public int getVersion() { return version; }

    public void setVersion(final int value) { version = value; }

    public AsymmetricCipher getContent() { return content; }

    public void setContent(final AsymmetricCipher value) { content = value; }

    /**
     * Unencrypted documents always count as valid; encrypted ones report fallback, which save uses
     * to choose the shortened key.
     */
    public boolean isValid() { return encrypted ? fallback : true; }

    public void setFallback(final boolean value) { fallback = value; }

    /**
     * Hashes the salt and then the ASCII password bytes, and keeps the first 16 bytes of the
     * digest as the key; load and save clear the returned key after use.
     */
    private byte[] deriveKey(final byte[] master, final String password) {
        byte[] passwordBytes = CodePageEncoding.getAscii().getBytes(password);
        DigestAlgorithmA hash = DigestAlgorithmA.create();
        hash.transform(master, 0, master.length, master, 0);
        hash.update(passwordBytes, 0, passwordBytes.length);
        byte[] key = new byte[16];
        ArrayCopy.copy(SystemArray.wrap(hash.getHash()), 0, SystemArray.wrap(key), 0, key.length);
        hash.reset();

        // Clear secret data
        SystemArray.clearRange(SystemArray.wrap(passwordBytes), 0, passwordBytes.length);

        return key;
    }

    private boolean load(final byte[] data, final String password) {
        // Header fields, each 4 bytes: 0 signature, 4 reserved and required to be zero, 8 version,
        // 12 encrypted flag, 16 salt length, 20 payload length; the salt starts at 24 and the
        // payload at 24 plus the salt length.
        if (ByteReader.readUInt32(data, 0) != CastHelper.castToInt64(signature, 10))
            return false;

        if (ByteReader.readUInt32(data, 4) != 0)
            return false;

        version = ByteReader.readInt32(data, 8);
        encrypted = ByteReader.readUInt32(data, 12) == 1;
        int hdrLen = ByteReader.readInt32(data, 16);
        int dataLen = ByteReader.readInt32(data, 20);

        byte[] encData = new byte[dataLen];
        // Example: with a 16-byte salt the payload is copied from offset 40.
        ArrayCopy.copy(SystemArray.wrap(data), 24 + hdrLen, SystemArray.wrap(encData), 0, encData.length);

        // Decryption depends on a non-empty salt, not on the flag read at offset 12.
        if (hdrLen > 0)
        {
            if (password == null)
                return false;

            byte[] mboid = new byte[hdrLen];
            ArrayCopy.copy(SystemArray.wrap(data), 24, SystemArray.wrap(mboid), 0, mboid.length);

            byte[] key = deriveKey(mboid, password);

            CipherEngine mcs = CipherEngine.create();
            // The first 8 payload bytes are stored in clear; only the rest is decrypted in place,
            // matching save.
            mcs.createDecryptor(key, null).transformBlock(encData, 8, encData.length - 8, encData, 8);

            // If the full-key result fails to parse, the shortened key is tried; if that parse
            // also throws, the CryptoException leaves the constructor.
            try
            {
                content = RsaCipher.readCipher(encData);
                fallback = false;
            }
            catch (final CryptoException e)
            {
                fallback = true;
                // Recopies the raw payload, because the first attempt decrypted encData in place.
                ArrayCopy.copy(SystemArray.wrap(data), 24 + hdrLen, SystemArray.wrap(encData), 0, encData.length);
                // Zeroes 11 bytes from index 5, so only bytes 0 to 4 of the 16-byte key remain,
                // which is the same key save builds when isValid is true.
                SystemArray.clearRange(SystemArray.wrap(key), 5, 11);

                CipherEngine.create().createDecryptor(key, null).transformBlock(encData, 8, encData.length - 8, encData, 8);
                content = RsaCipher.readCipher(encData);
            }
            SystemArray.clearRange(SystemArray.wrap(key), 0, key.length);
        }
        else
        {
            // With no salt the payload is parsed as stored, and fallback is set so isValid stays
            // true even if the flag said encrypted.
            fallback = true;
            content = RsaCipher.readCipher(encData);
            SystemArray.clearRange(SystemArray.wrap(encData), 0, encData.length);
        }
        // Zeroes the caller's input array after parsing.
        SystemArray.clearRange(SystemArray.wrap(data), 0, data.length);

        // Success also requires readCipher to return a non-null cipher.
        return content != null;
    }

    public void save(final String filename) { save(filename, null); }

    public void save(final String filename, final String password)
    {
        if (filename == null)
            throw new ArgumentNullException("filename");
        // Declared outside the try so the finally block can clear the serialized cipher even when
        // a write fails.
        byte[] encData = null;
        DataStream strm = DataStreams.open(filename, 2, 2);
        try
        {
            // Four zero bytes, used both as the reserved field and as the width of every toBytes
            // write.
            byte[] buffer = new byte[4];
            strm.write(ByteReader.toBytes(signature), 0, buffer.length);
            strm.write(buffer, 0, buffer.length);
            strm.write(ByteReader.toBytes(version), 0, buffer.length);
            // A null password writes an unencrypted file and updates encrypted to match.
            encrypted = password != null;
            encData = RsaCipher.writeCipher(content);

            if (encrypted)
            {
                strm.write(ByteReader.toBytes(1), 0, buffer.length); //Encrypted(1)
                strm.write(ByteReader.toBytes(16), 0, buffer.length); //Header length - 16
                strm.write(ByteReader.toBytes(encData.length), 0, buffer.length); //Data Length

                byte[] range = new byte[16];
                byte[] key = null;
                CipherEngine ems = CipherEngine.create();
                try
                {
                    // A new random salt is made for each save and written as the 16-byte header
                    // before the key is derived.
                    SecureRandomSource.getInstance().nextBytes(range);
                    strm.write(range, 0, range.length); //Header
                    key = deriveKey(range, password);
                    // encrypted is true here, so isValid returns fallback, and a document loaded
                    // with the shortened key is saved with it again.
                    if (isValid())
                        SystemArray.clearRange(SystemArray.wrap(key), 5, 11);
                    // Encrypts in place from offset 8, leaving the first 8 bytes readable as load
                    // expects.
                    ems.createEncryptor(key, null).transformBlock(encData, 8, encData.length - 8, encData, 8);
                }
                finally
                {
                    SystemArray.clearRange(SystemArray.wrap(range), 0, range.length);
                    if (key != null)
                        SystemArray.clearRange(SystemArray.wrap(key), 0, key.length);
                    ems.clear();
                }
            }
            else
            {
                // buffer is still all zero, giving flag 0 and salt length 0.
                strm.write(buffer, 0, buffer.length); //Encrypted(0)
                strm.write(buffer, 0, buffer.length); //Header length - 0
                strm.write(ByteReader.toBytes(encData.length), 0, buffer.length); //Data Length
            }
            strm.write(encData, 0, encData.length);
        }
        finally
        {
            if (encData != null)
                SystemArray.clearRange(SystemArray.wrap(encData), 0, encData.length);
            strm.close();
        }
    }

    public static EncryptedDocument open(final String filename) { return open(filename, null); }

    /**
     * Reads the file into one array sized by the stream length and passes it to the constructor,
     * which does all validation.
     */
    public static EncryptedDocument open(final String filename, final String password)
    {
        if (filename == null)
            throw new ArgumentNullException("filename");

        byte[] data;
        DataStream strm = null;
        try
        {
            strm = DataStreams.open(filename, 3, 1, 1);
            data = new byte[(int)strm.getLength()];
            strm.read(data, 0, data.length);
            strm.close();
        }
        finally
        {
            if (strm != null)
                strm.dispose();
        }

        return new EncryptedDocument(data, password);
    }
}
