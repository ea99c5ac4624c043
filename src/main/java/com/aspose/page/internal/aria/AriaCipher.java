/*
 * Gathers ARIA block-cipher configuration and engine creation in one holder class that is never
 * instantiated. Public constants pair the ARIA algorithm with a mode and an optional padding, as
 * block, AEAD or key-wrap parameter objects. Callers pass one of these, or a copy derived from it,
 * together with a key to one of the nested factories. Every factory sends the key through initKey,
 * which enforces the 128, 192 or 256 key sizes and runs a key-use check, then asks EngineProvider
 * for an engine along with the shared selfTest object. KeyGenerator produces keys of the same
 * permitted sizes, and SelfTestProvider holds the known-answer encrypt and decrypt check.
 */
package com.aspose.page.internal.aria;

import com.aspose.page.internal.crypto.IvConfigurable;
import com.aspose.page.internal.crypto.IvConfiguredParameters;
import com.aspose.page.internal.crypto.BlockCipherSpec;
import com.aspose.page.internal.crypto.CipherParameters;
import com.aspose.page.internal.crypto.CryptoKeyException;
import com.aspose.page.internal.crypto.KeyParameter;
import com.aspose.page.internal.crypto.Provider;
import com.aspose.page.internal.modes.CipherEngine;
import com.aspose.page.internal.params.KeyParam;
import com.aspose.page.internal.primitives.AeadCipher;
import com.aspose.page.internal.primitives.BlockCipherEngine;
import com.aspose.page.internal.primitives.KeyGenerationParameters;
import com.aspose.page.internal.primitives.KeyedEngine;
import com.aspose.page.internal.primitives.SelfTestable;
import com.aspose.page.internal.primitives.SelfTestedProvider;
import com.aspose.page.internal.primitives.WrapperEngine;
import com.aspose.page.internal.util.ArrayUtil;

import java.security.SecureRandom;

public final class AriaCipher {
  /**
   * Declared ahead of the static block so it is already set when createEngine passes it to the
   * self-test, since static initializers run in text order.
   */
  public static final CipherSpec ARIA = new CipherSpec("ARIA");
  /**
   * Shared by every factory below and passed along with each new engine.
   */
  private static final SelfTestProvider selfTest;

  static {
    final SelfTestProvider selfTestProvider = new SelfTestProvider();
    // Runs once during class initialization, before any factory can hand out an engine; only the
    // provider itself is stored, not the value this call returns.
    selfTestProvider.createEngine();
    selfTest = selfTestProvider;
  }

  public static final class BlockCipherParameters extends AbstractCipherParameters {
    private BlockCipherParameters(CipherSpec spec, byte[] key) {
      // The superclass receives 16 and the result of validateIv on the supplied bytes; the
      // package-private constructor passes null here for the public constants.
      super(spec, 16, spec.validateIv(key, 16));
    }

    BlockCipherParameters(CipherSpec spec) {
      this(spec, null);
    }

    /**
     * Returns a new instance rather than changing this one, so shared constants such as ecb are
     * left as they were.
     */
    protected BlockCipherParameters withKey(CipherSpec spec, byte[] key) {
      return new BlockCipherParameters(spec, key);
    }

    @Override
    protected AbstractSpec createParameters(CipherSpec spec, byte[] key) {
      return withKey(spec, key);
    }
  }

  /**
   * Parameters for the WRAP and WRAPPAD modes: an optional IV plus a reuse flag that
   * IvCipherFactory forwards to the key wrapper.
   */
  public static final class IvParameters extends AbstractSpec<CipherSpec> implements IvConfigurable {

    private final byte[] iv;
    private final boolean reuse;

    IvParameters(CipherSpec spec) {
      this(spec, null, false);
    }

    private IvParameters(CipherSpec spec, byte[] iv, boolean reuse) {
      super(spec);
      // A null IV skips the length check, which matters while wrap itself is being built, because
      // ivLength reads wrap and it is still null at that point.
      if (iv != null) {
        ((CipherMode) spec.getMode()).checkIv(iv, ivLength());
      }
      this.iv = iv;
      this.reuse = reuse;
    }

    public IvParameters withReuse(boolean allowed) {
      // Each with method builds a fresh object with one field changed; the fields are final, so an
      // instance never changes after construction.
      return new IvParameters(getAlgorithm(), ArrayUtil.copy(iv), allowed);
    }

    public IvParameters withIv(byte[] iv) {
      return new IvParameters(getAlgorithm(), ArrayUtil.copy(iv), reuse);
    }

    public IvParameters withRandomIv(SecureRandom random) {
      // The new IV's length matches what the constructor's checkIv expects, because both take it
      // from ivLength.
      return new IvParameters(getAlgorithm(), getAlgorithm().createIv(ivLength(), random), reuse);
    }

    @Override
    public byte[] getIv() {
      return ArrayUtil.copy(iv);
    }

    public boolean isReuse() {
      return reuse;
    }

    // WRAP takes an 8-byte IV, WRAPPAD a 4-byte one.
    private int ivLength() {
      // Any algorithm other than wrap's falls to 4 here, not only WRAPPAD's.
      return getAlgorithm().equals(wrap.getAlgorithm()) ? 8 : 4;
    }

    @Override
    public IvConfiguredParameters newWithRandomIv(SecureRandom random) {
      return withRandomIv(random);
    }

    @Override
    public IvConfiguredParameters newWithIv(byte[] iv) {
      return withIv(iv);
    }
  }

  /**
   * Each constant below fixes one mode and padding; where no padding is given, CipherSpec is built
   * from just the algorithm and the mode.
   */
  public static final BlockCipherParameters ecb = new BlockCipherParameters(
      new CipherSpec(ARIA, CipherMode.ECB));
  public static final BlockCipherParameters ecbPkcs7 = new BlockCipherParameters(
      new CipherSpec(ARIA, CipherMode.ECB, Padding.PKCS7));
  public static final BlockCipherParameters ecbIso10126 = new BlockCipherParameters(
      new CipherSpec(ARIA, CipherMode.ECB, Padding.ISO10126_2));
  public static final BlockCipherParameters ecbX923 = new BlockCipherParameters(
      new CipherSpec(ARIA, CipherMode.ECB, Padding.X923));
  public static final BlockCipherParameters ecbIso7816 = new BlockCipherParameters(
      new CipherSpec(ARIA, CipherMode.ECB, Padding.ISO7816_4));
  public static final BlockCipherParameters ecbTbc = new BlockCipherParameters(
      new CipherSpec(ARIA, CipherMode.ECB, Padding.TBC));
  public static final BlockCipherParameters cbc = new BlockCipherParameters(
      new CipherSpec(ARIA, CipherMode.CBC));
  public static final BlockCipherParameters cbcPkcs7 = new BlockCipherParameters(
      new CipherSpec(ARIA, CipherMode.CBC, Padding.PKCS7));
  public static final BlockCipherParameters cbcIso10126 = new BlockCipherParameters(
      new CipherSpec(ARIA, CipherMode.CBC, Padding.ISO10126_2));
  public static final BlockCipherParameters cbcX923 = new BlockCipherParameters(
      new CipherSpec(ARIA, CipherMode.CBC, Padding.X923));
  public static final BlockCipherParameters cbcIso7816 = new BlockCipherParameters(
      new CipherSpec(ARIA, CipherMode.CBC, Padding.ISO7816_4));
  public static final BlockCipherParameters cbcTbc = new BlockCipherParameters(
      new CipherSpec(ARIA, CipherMode.CBC, Padding.TBC));
  public static final BlockCipherParameters cbcCs1 = new BlockCipherParameters(
      new CipherSpec(ARIA, CipherMode.CBC, Padding.CS1));
  public static final BlockCipherParameters cbcCs2 = new BlockCipherParameters(
      new CipherSpec(ARIA, CipherMode.CBC, Padding.CS2));
  public static final BlockCipherParameters cbcCs3 = new BlockCipherParameters(
      new CipherSpec(ARIA, CipherMode.CBC, Padding.CS3));
  public static final BlockCipherParameters cfb8 = new BlockCipherParameters(
      new CipherSpec(ARIA, CipherMode.CFB8));
  public static final BlockCipherParameters cfb128 = new BlockCipherParameters(
      new CipherSpec(ARIA, CipherMode.CFB128));
  public static final BlockCipherParameters ofb128 = new BlockCipherParameters(
      new CipherSpec(ARIA, CipherMode.OFB128));
  public static final BlockCipherParameters openPgpCfb = new BlockCipherParameters(
      new CipherSpec(ARIA, CipherMode.OpenPGPCFB));
  public static final BlockCipherParameters ctr = new BlockCipherParameters(
      new CipherSpec(ARIA, CipherMode.CTR));

  /**
   * AEAD and MAC modes share AeadParameters, and MacFactory casts its spec to this type.
   */
  public static final AeadParameters gcm = new AeadParameters(
      new CipherSpec(ARIA, CipherMode.GCM));
  public static final AeadParameters ccm = new AeadParameters(
      new CipherSpec(ARIA, CipherMode.CCM));
  public static final AeadParameters ocb = new AeadParameters(
      new CipherSpec(ARIA, CipherMode.OCB));
  public static final AeadParameters eax = new AeadParameters(
      new CipherSpec(ARIA, CipherMode.EAX));
  public static final AeadParameters cmac = new AeadParameters(
      new CipherSpec(ARIA, CipherMode.CMAC));
  public static final AeadParameters gmac = new AeadParameters(
      new CipherSpec(ARIA, CipherMode.GMAC));

  public static final IvParameters wrap = new IvParameters(new CipherSpec(ARIA, CipherMode.WRAP));
  public static final IvParameters wrapPad = new IvParameters(new CipherSpec(ARIA, CipherMode.WRAPPAD));

  /**
   * Private so the class serves only as a namespace for constants and nested types.
   */
  private AriaCipher() {
  }

  /**
   * Turns the caller's key into an engine and rejects it before any cipher is built; for example,
   * a key size of 64 fails isInvalidKeySize and throws CryptoKeyException, so checkKeyUse only
   * ever sees keys of a permitted length.
   */
  private static KeyedEngine initKey(CipherParameters params, Provider provider) {
    KeyedEngine engine = EngineFactory.validate(params);
    if (isInvalidKeySize(engine.getKeySize())) {
      throw new CryptoKeyException("ARIA key must be of length 128, 192, or 256");
    }
    CipherSupport.checkKeyUse(engine, ARIA, provider);
    return engine;
  }

  public static final class BlockCipherFactory extends
      AbstractBlockCipherFactory<BlockCipherParameters> {

    @Override
    protected BlockCipherEngine createBufferedCipher(boolean encrypt, CipherParameters keyParams,
                                                     BlockCipherParameters bcParams, SecureRandom random) {
      // initKey runs before EngineProvider, so a bad key throws before any buffered cipher exists;
      // every factory below follows the same order.
      return EngineProvider.newBufferedCipher(encrypt, initKey(keyParams, bcParams.getAlgorithm()), selfTest,
          bcParams, random);
    }
  }

  public static final class AeadCipherFactory extends AbstractAeadFactory<AeadParameters> {

    @Override
    protected CipherEngine createAeadCipher(boolean encrypt, CipherParameters keyParams,
                                            AeadParameters spec) {
      return EngineProvider.newAeadCipher(encrypt, initKey(keyParams, spec.getAlgorithm()), selfTest, spec);
    }
  }

  public static final class IvCipherFactory
      extends AbstractWrapperFactory<IvParameters, CipherParameters> {

    @Override
    protected WrapperEngine createKeyWrapper(boolean encrypt, CipherParameters keyParams,
                                             IvParameters spec, SecureRandom random) {
      // spec.reuse is read directly, since the private field is visible inside the enclosing
      // class.
      return EngineProvider.newKeyWrapper(encrypt, initKey(keyParams, spec.getAlgorithm()),
          selfTest, spec, spec.reuse, random);
    }
  }

  public static final class MacFactory extends AbstractEngineFactory {

    protected AeadCipher createCipher(CipherParameters keyParams, AeadParameters spec) {
      return EngineProvider.newMac(initKey(keyParams, spec.getAlgorithm()), selfTest, spec);
    }

    protected int getMacSize(AeadParameters spec) {
      return CipherSupport.bitsToBytes(spec.macSizeInBits);
    }

    @Override
    protected int calculateMacSize(BlockCipherSpec spec) {
      // Both this cast and the one in createMac mean a BlockCipherSpec that is not an
      // AeadParameters throws ClassCastException.
      return getMacSize((AeadParameters) spec);
    }

    @Override
    protected AeadCipher createMac(CipherParameters keyParams, BlockCipherSpec spec) {
      return createCipher(keyParams, (AeadParameters) spec);
    }
  }

  public static final class AeadParameters extends AbstractAeadParameters {

    private AeadParameters(CipherSpec spec, byte[] nonce, int macSize) {
      super(spec, 16, nonce, macSize);
    }

    AeadParameters(CipherSpec spec) {
      // Starts with no nonce and with the size returned by resolveMacSize, which is given 128 as
      // its default.
      this(spec, null, CipherSupport.resolveMacSize(spec, 128));
    }

    protected AeadParameters create(CipherSpec spec, byte[] nonce, int macSize) {
      return new AeadParameters(spec, nonce, macSize);
    }

    @Override
    protected AbstractAeadParameters createAuthParameters(CipherSpec spec, byte[] nonce, int macSize) {
      return create(spec, nonce, macSize);
    }
  }

  public static final class KeyGenerator extends AbstractKeyGenerator {

    private final CipherSpec engine;
    private final int keySize;
    private final SecureRandom random;

    public KeyGenerator(int keySize, SecureRandom random) {
      this(ARIA, keySize, random);
    }

    public KeyGenerator(AbstractSpec spec, int keySize, SecureRandom random) {
      // Takes the algorithm from any spec but casts it to CipherSpec, so specs whose algorithm is
      // of another type throw ClassCastException.
      this((CipherSpec) spec.getAlgorithm(), keySize, random);
    }

    private KeyGenerator(CipherSpec engine, int keySize, SecureRandom random) {
      this.engine = engine;
      // Checked at construction so generateKey never sees a bad size; for example, 512 is rejected
      // here with the algorithm's name in the message.
      if (isInvalidKeySize(keySize)) {
        throw new IllegalArgumentException("Attempt to create key with invalid key size ["
            + keySize + "]: " + engine.getName());
      }
      this.keySize = keySize;
      this.random = random;
    }

    @Override
    public CipherParameters generateKey() {
      // A new builder is made on each call, so successive keys share only the random source and
      // the size.
      KeyParametersBuilder builder = new KeyParametersBuilder();
      builder.init(new KeyGenerationParameters(random, keySize));
      return new KeyParameter(engine, builder.build());
    }
  }

  private static final class SelfTestProvider implements SelfTestable {

    public SelfTestedProvider createEngine() {
      // Each call builds a fresh AriaEngine and pairs it with the callback that checks it.
      return SelfTestProviders.selfTest(ARIA, new AriaEngine(),
          new SelfTestCallback<AriaEngine>() {

            @Override
            public void execute(AriaEngine engine) {
              // Known-answer vectors: a fixed input block, its expected ciphertext and a fixed
              // key, all given in hex.
              byte[] plainText = com.aspose.page.internal.encoders.HexCodec.decode("00112233445566778899aabbccddeeff");
              byte[] cipherText = com.aspose.page.internal.encoders.HexCodec.decode("d718fbd6ab644c739da95f3be6451778");

              byte[] output = new byte[plainText.length];
              KeyParam keyParams = new KeyParam(com.aspose.page.internal.encoders.HexCodec.decode("000102030405060708090a0b0c0d0e0f"));
              engine.init(true /* encryption */, keyParams);
              engine.processBlock(plainText, 0, output, 0);
              if (!ArrayUtil.areEqual(cipherText, output)) {
                fail("Failed self test on encryption");
              }
              engine.init(false /* decryption */, keyParams);
              // Decrypts in place in output, so a match with plainText proves the round trip and
              // not just the encryption direction.
              engine.processBlock(output, 0, output, 0);
              if (!ArrayUtil.areEqual(plainText, output)) {
                fail("Failed self test on decryption");
              }
            }
          });

    }

    @Override
    public Object provide() {
      // Every provide call repeats createEngine rather than returning a cached result.
      return createEngine();
    }

  }

  /**
   * True for any size outside 128, 192 and 256; for example, 160 returns true and 192 returns
   * false.
   */
  private static boolean isInvalidKeySize(int keySize) {
    return keySize != 128
        && keySize != 192
        && keySize != 256;
  }
}
