/*
 * Holds a fixed algorithm, key and parameter spec, and makes encryptor and decryptor objects from
 * them. The nested Builder collects the same three values and derives the spec from an IV
 * according to the current algorithm. It will not build until both key and spec are set. Because
 * setIv reads the algorithm at the moment it is called, call setAlgorithm before setIv.
 */
package crypto;

import com.huawei.wisesecurity.kfs.exception.CryptoException;

import cipher.Algorithm;
import cipher.CipherSettings;
import cipher.Decryptor;
import cipher.DecryptorImpl;
import cipher.Encryptor;
import cipher.EncryptorImpl;

import codec.ByteCodec;

import java.security.Key;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.IvParameterSpec;

public class CipherConfig {

  public final Algorithm algorithm;
  public final Key key;
  public final AlgorithmParameterSpec spec;

  public CipherConfig(Algorithm algorithm, Key key, AlgorithmParameterSpec spec) {
    this.algorithm = algorithm;
    this.key = key;
    this.spec = spec;
  }

  /**
   * Each call makes a fresh CipherSettings that carries only the algorithm. Encryptors from
   * separate calls share the key and spec but not their settings.
   */
  public Encryptor newEncryptor() {
    CipherSettings settings = new CipherSettings();
    settings.setAlgorithm(algorithm);

    return new EncryptorImpl(key, settings, spec);
  }

  public Decryptor newDecryptor() {
    CipherSettings settings = new CipherSettings();
    settings.setAlgorithm(algorithm);

    return new DecryptorImpl(key, settings, spec);
  }

  public static class Builder {
    public Key key;
    /**
     * This default is used when setAlgorithm is never called, and setIv branches on its ordinal
     * like any other value.
     */
    public Algorithm algorithm = Algorithm.of("AES");
    public AlgorithmParameterSpec spec;

    public CipherConfig build() throws CryptoException {
      if (key == null || spec == null) {
        throw new CryptoException("key | parameterSpec cannot be null");
      }

      return new CipherConfig(algorithm, key, spec);
    }

    public Builder setAlgorithm(Algorithm algorithm) {
      this.algorithm = algorithm;
      return this;
    }

    public Builder setIv(byte[] iv) throws CryptoException {
      AlgorithmParameterSpec spec;
      // ordinal 1 takes a plain IV, ordinal 2 a GCM spec with a 128-bit tag
      switch (algorithm.ordinal()) {
        case 1:
          spec = new IvParameterSpec(ByteCodec.decode(iv));
          break;
        case 2:
          spec = new GCMParameterSpec(128, ByteCodec.decode(iv));
          break;
        default:
          throw new CryptoException("unsupported cipher alg");
      }

      // The new spec replaces any earlier one. When the default branch throws, nothing is stored,
      // so the previous spec stays in place.
      this.spec = spec;
      return this;
    }

    public Builder setKey(Key key) {
      this.key = key;
      return this;
    }

  }

}
