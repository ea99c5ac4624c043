package com.aspose.page.internal.encryption;

import com.aspose.page.internal.io.BaseStream;
import com.aspose.page.internal.runtime.ExceptionBase;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

/**
 * RC4 encryption of one PDF object's strings and stream data under the standard security handler
 * (ISO 32000-1, 7.6.2 algorithm 1): the object key is MD5 of the document key followed by the low
 * three bytes of the object number and the low two bytes of the generation, cut to the document
 * key length plus five bytes (at most 16).
 */
public class Encryptor {

    private final byte[] key;

    public Encryptor(byte[] documentKey, int objectNumber, int generation) {
        byte[] data = new byte[documentKey.length + 5];
        System.arraycopy(documentKey, 0, data, 0, documentKey.length);
        data[documentKey.length] = (byte) objectNumber;
        data[documentKey.length + 1] = (byte) (objectNumber >> 8);
        data[documentKey.length + 2] = (byte) (objectNumber >> 16);
        data[documentKey.length + 3] = (byte) generation;
        data[documentKey.length + 4] = (byte) (generation >> 8);
        byte[] hash = md5(data);
        key = new byte[Math.min(documentKey.length + 5, 16)];
        System.arraycopy(hash, 0, key, 0, key.length);
    }

    /**
     * Encrypts the bytes of one string or one whole stream.
     */
    public byte[] encrypt(byte[] data) {
        return rc4(key, data);
    }

    /**
     * A stream that encrypts what is written to it and passes it on to the given stream. RC4 is a
     * stream cipher, so every write is encrypted at once and nothing is held back.
     */
    public BaseStream wrap(BaseStream stream) {
        return new EncryptingStream(stream, newCipher(key));
    }

    static byte[] md5(byte[] data) {
        try {
            return MessageDigest.getInstance("MD5").digest(data);
        } catch (GeneralSecurityException e) {
            throw new ExceptionBase("MD5 is not available.", e);
        }
    }

    static byte[] rc4(byte[] key, byte[] data) {
        byte[] out = newCipher(key).update(data);
        return out != null ? out : new byte[0];
    }

    private static Cipher newCipher(byte[] key) {
        try {
            Cipher cipher = Cipher.getInstance("ARCFOUR");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "ARCFOUR"));
            return cipher;
        } catch (GeneralSecurityException e) {
            throw new ExceptionBase("RC4 is not available.", e);
        }
    }

    private static final class EncryptingStream extends BaseStream {
        private final BaseStream target;
        private final Cipher cipher;

        EncryptingStream(BaseStream target, Cipher cipher) {
            this.target = target;
            this.cipher = cipher;
        }

        @Override
        public boolean canRead() {
            return false;
        }

        @Override
        public boolean canSeek() {
            return false;
        }

        @Override
        public boolean canWrite() {
            return true;
        }

        @Override
        public long getLength() {
            return target.getLength();
        }

        @Override
        public long getPosition() {
            return target.getPosition();
        }

        @Override
        public void setPosition(long value) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void flush() {
            target.flush();
        }

        @Override
        public int read(byte[] buffer, int offset, int count) {
            throw new UnsupportedOperationException();
        }

        @Override
        public long seek(long offset, int origin) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void setLength(long value) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void write(byte[] buffer, int offset, int count) {
            byte[] out = cipher.update(buffer, offset, count);
            if (out != null && out.length > 0) {
                target.write(out, 0, out.length);
            }
        }
    }
}
