/*
 * Supplies hex conversion, random bytes and nested helpers for AES-CBC, MD5, SHA-256, PBKDF2 with
 * HMAC-SHA256 and RSA-OAEP, built on the JCA and SpongyCastle. The hex helpers are shared across
 * them: AES string encryption returns uppercase hex from toHex, its decryption parses that hex
 * with toByte, and the digest string methods also return toHex output. The AES string methods turn
 * a password string into a key through getRawKey. getRawKey chooses how to derive the key from the
 * Android API level, and uses CryptoProvider for only one range of levels.
 */
package com.videogo.util;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;

import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.spongycastle.crypto.digests.SHA256Digest;
import org.spongycastle.crypto.generators.PKCS5S2ParametersGenerator;
import org.spongycastle.crypto.params.KeyParameter;

public class EncryptUtils {

	/**
	 * The shift keeps the sign bit, so the mask is needed. For b = -1 (0xFF), b >> 4 is -1 and &
	 * 0x0f gives 15, so "FF" is appended; for 0x3A, "3A" is appended.
	 */
	public static void appendUpperHex(StringBuffer sb, byte b) {
		sb.append("0123456789ABCDEF".charAt((b >> 4) & 0x0f)).append("0123456789ABCDEF".charAt(b & 0x0f));
	}

	public static void appendLowerHex(StringBuffer sb, byte b) {
		sb.append("0123456789abcdef".charAt((b >> 4) & 0x0f)).append("0123456789abcdef".charAt(b & 0x0f));
	}

	/**
	 * Decodes the hex to bytes via toByte, then builds a String from them with the platform
	 * default charset.
	 */
	public static String fromHex(String str) {
		return new String(toByte(str));
	}

	public static byte[] generateRandom(int length) {
		SecureRandom random = new SecureRandom();
		byte bytes[] = new byte[length];
		random.nextBytes(bytes);
		return bytes;
	}

	/**
	 * Reads two characters per byte, so an odd trailing character is ignored and a non-hex pair
	 * throws NumberFormatException. For example, "0aFF" gives 10 and 255, and byteValue narrows
	 * 255 to -1.
	 */
	public static byte[] toByte(String str) {
		byte bytes[] = new byte[str.length() / 2];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = Integer.valueOf(str.substring(2 * i, 2 * i + 2), 16).byteValue();
		}
		return bytes;
	}

	/**
	 * Takes the string's bytes in the platform default charset, then writes each byte as two
	 * uppercase hex digits.
	 */
	public static String toHex(String str) {
		return toHex(str.getBytes());
	}

	/**
	 * Null gives an empty string; otherwise the output is exactly twice as long as the byte count.
	 */
	public static String toLowerHex(byte[] bytes) {
		if (bytes == null) {
			return "";
		}
		StringBuffer sb = new StringBuffer(bytes.length * 2);
		for (int i = 0; i < bytes.length; i++) {
			appendLowerHex(sb, bytes[i]);
		}
		return sb.toString();
	}

	public static String toHex(byte[] bytes) {
		if (bytes == null) {
			return "";
		}
		StringBuffer sb = new StringBuffer(bytes.length * 2);
		for (int i = 0; i < bytes.length; i++) {
			appendUpperHex(sb, bytes[i]);
		}
		return sb.toString();
	}

	public static class AES {
		public static final String algorithm = "AES";

		/**
		 * Expects the hex produced by encrypt with the same raw string. Any failure, such as a
		 * different key, bad hex or bad padding, is logged and becomes null.
		 */
		public static String decrypt(String raw, String encrypted) {
			try {
				SecretKey secKey = getRawKey((raw).getBytes());
				byte[] result = decrypt(secKey, toByte(encrypted));
				return new String(result);
			} catch (Exception e) {
				Log.w(algorithm, e);
			}
			return null;
		}

		/**
		 * Returns the ciphertext as uppercase hex, or logs and returns null if anything throws.
		 */
		public static String encrypt(String raw, String message) {
			try {
				SecretKey secKey = getRawKey((raw).getBytes());
				byte[] rawEnc = encrypt(secKey, message.getBytes());
				return toHex(rawEnc);
			} catch (Exception e) {
				Log.w(algorithm, e);
			}
			return null;
		}

		/**
		 * The IV is a block-size array of zero bytes (16 for AES). encrypt(SecretKey, byte[]) uses
		 * the same IV, so data round-trips between these two methods.
		 */
		public static byte[] decrypt(SecretKey secKey, byte[] message) throws Exception {
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			byte[] pad = new byte[cipher.getBlockSize()];
			cipher.init(Cipher.DECRYPT_MODE, secKey, new IvParameterSpec(pad));
			return cipher.doFinal(message);
		}

		public static byte[] encrypt(SecretKey secKey, byte[] message) throws Exception {
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			byte[] pad = new byte[cipher.getBlockSize()];
			cipher.init(Cipher.ENCRYPT_MODE, secKey, new IvParameterSpec(pad));
			return cipher.doFinal(message);
		}

		/**
		 * An IV longer than 16 bytes is cut to its first 16. A shorter one is passed unchanged,
		 * and init then rejects it because AES-CBC needs a 16-byte IV.
		 */
		public static byte[] encrypt(SecretKey secKey, byte[] pad, byte[] message) throws Exception {
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			if(pad.length>16) {
				byte temp[]=new byte[16];
				System.arraycopy(pad,0,temp,0,temp.length);
				pad=temp;
			}
			cipher.init(Cipher.ENCRYPT_MODE, secKey, new IvParameterSpec(pad));
			return cipher.doFinal(message);
		}

		public static byte[] decrypt(SecretKey secKey, byte[] pad, byte[] message) throws Exception {
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			if(pad.length>16) {
				byte temp[]=new byte[16];
				System.arraycopy(pad,0,temp,0,temp.length);
				pad=temp;
			}
			cipher.init(Cipher.DECRYPT_MODE, secKey, new IvParameterSpec(pad));
			return cipher.doFinal(message);
		}

		/**
		 * raw must be a valid AES key length (16, 24 or 32 bytes), or cipher init throws.
		 */
		public static byte[] encrypt(byte[] raw, byte[] pad, byte[] message) throws Exception {
			SecretKeySpec secKey = new SecretKeySpec(raw, algorithm);
			byte[] rawEnc = encrypt(secKey, pad, message);
			return rawEnc;
		}

		public static byte[] decrypt(byte[] raw, byte[] pad, byte[] encrypt) throws Exception {
			SecretKeySpec secKey = new SecretKeySpec(raw, algorithm);
			byte[] result = decrypt(secKey, pad, encrypt);
			return result;
		}

		@SuppressLint("DeletedProvider")
		public static SecretKey getRawKey(byte[] seed) throws Exception {
			// Both branches return a 256-bit AES key built from the seed bytes. From API 28 the 32
			// key bytes come from InsecureSHA1PRNGKeyDerivator; on earlier levels a SHA1PRNG
			// seeded with them drives KeyGenerator.
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
				// API 28 and above: derive the key without a SHA1PRNG provider
				byte[] keyBytes = InsecureSHA1PRNGKeyDerivator.deriveInsecureKey(seed, 32);
				return new SecretKeySpec(keyBytes, algorithm);
			} else {
				KeyGenerator kgen = KeyGenerator.getInstance("AES");
				SecureRandom sr;
				// Above API 23 (levels 24 to 27 in this branch) the SHA1PRNG comes from
				// CryptoProvider; levels 17 to 23 request the provider registered under the name
				// "Crypto".
				if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.M) {
					// register the Harmony SHA1PRNG implementation explicitly
					sr = SecureRandom.getInstance("SHA1PRNG", new CryptoProvider());
				} else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
					sr = SecureRandom.getInstance("SHA1PRNG", "Crypto");
				} else {
					// below API 17
					sr = SecureRandom.getInstance("SHA1PRNG");
				}

				// setSeed runs before kgen.init because the key bytes are drawn from sr.
				sr.setSeed(seed);
				kgen.init(256, sr);
				SecretKey skey = kgen.generateKey();
				byte[] raw = skey.getEncoded();
				SecretKeySpec secKey = new SecretKeySpec(raw, algorithm);
				return secKey;
			}
		}

	}


	public static class MD5 {
		public static final String algorithm = "MD5";

		/**
		 * Null or empty input is returned unchanged. Otherwise the result is 32 uppercase hex
		 * characters, or "" if MD5 is unavailable, because toHex maps the null digest to an empty
		 * string.
		 */
		public static String digest(String message) {
			if (TextUtils.isEmpty(message)) {
				return message;
			}
			return toHex(digest(message.getBytes()));
		}

		/**
		 * Both null input and a missing algorithm give null.
		 */
		public static byte[] digest(byte[] message) {
			if (message == null) {
				return null;
			}
			try {
				MessageDigest md5 = MessageDigest.getInstance(algorithm);
				return md5.digest(message);
			} catch (NoSuchAlgorithmException e) {
				Log.w(algorithm, e);
			}

			return null;
		}
	}

	public static class SHA256 {
		public static final String algorithm = "SHA256";

		/**
		 * Same contract as the MD5 version, but the 32-byte digest yields 64 hex characters.
		 */
		public static String digest(String message) {
			if (TextUtils.isEmpty(message)) {
				return message;
			}
			return toHex(digest(message.getBytes()));
		}

		public static byte[] digest(byte[] message) {
			if (message == null) {
				return null;
			}
			try {
				MessageDigest sha256 = MessageDigest.getInstance("SHA-256");
				return sha256.digest(message);
			} catch (NoSuchAlgorithmException e) {
				Log.w(algorithm, e);
			}
			return null;
		}
	}

	public static class PBKDF2 {
		/**
		 * keyLength is in bytes and is converted to bits for the generator, so 32 yields a 256-bit
		 * key. The result is PBKDF2 with HMAC-SHA256 over secret and salt.
		 */
		public static byte[] getKey(byte[] secret, byte[] salt, int iterations, int keyLength) {
			PKCS5S2ParametersGenerator generator = new PKCS5S2ParametersGenerator(new SHA256Digest());
			generator.init(secret, salt, iterations);
			KeyParameter keyParam = (KeyParameter) generator.generateDerivedMacParameters(keyLength * 8);
			return keyParam.getKey();
		}
	}

	public static class RSA {
		public static final String algorithm = "RSA";

		/**
		 * privateKeyData must be a PKCS#8 DER encoding; a malformed key or ciphertext throws to
		 * the caller.
		 */
		public static byte[] decrypt(byte[] src, byte[] privateKeyData) throws Exception {
			PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(privateKeyData);
			KeyFactory keyFactory = KeyFactory.getInstance(algorithm);
			Cipher cipher = Cipher.getInstance("RSA/None/OAEPWithSHA1AndMGF1Padding");
			cipher.init(Cipher.DECRYPT_MODE, keyFactory.generatePrivate(keySpec));
			return cipher.doFinal(src);
		}

		/**
		 * publicKeyData must be an X.509 SubjectPublicKeyInfo DER encoding. With OAEP over SHA-1,
		 * the input can be at most the modulus size minus 42 bytes, which is 214 bytes for a
		 * 2048-bit key.
		 */
		public static byte[] encrypt(byte[] src, byte[] publicKeyData) throws Exception {
			X509EncodedKeySpec keySpec = new X509EncodedKeySpec(publicKeyData);
			KeyFactory keyFactory = KeyFactory.getInstance(algorithm);
			Cipher cipher = Cipher.getInstance("RSA/None/OAEPWithSHA1AndMGF1Padding");
			cipher.init(Cipher.ENCRYPT_MODE, keyFactory.generatePublic(keySpec));
			return cipher.doFinal(src);
		}

		/**
		 * Returns null only when RSA is unavailable; an unsupported keyLength is not caught here.
		 */
		public static KeyPair generateKeyPair(int keyLength) {
			try {
				KeyPairGenerator keyPairGen = KeyPairGenerator.getInstance("RSA");
				keyPairGen.initialize(keyLength);
				KeyPair kp = keyPairGen.genKeyPair();
				return kp;
			} catch (NoSuchAlgorithmException e) {
				Log.w(algorithm, e);
				return null;
			}
		}

	}


	/**
	 * Maps SecureRandom.SHA1PRNG to the Harmony implementation class by name, so the SHA1PRNG
	 * lookup in getRawKey resolves through this provider.
	 */
	public static class CryptoProvider extends Provider {
		/**
		 * Creates a Provider and puts parameters
		 */
		public CryptoProvider() {
			super("Crypto", 1.0, "HARMONY (SHA1 digest; SecureRandom; SHA1withDSA signature)");
			put("SecureRandom.SHA1PRNG",
					"org.apache.harmony.security.provider.crypto.SHA1PRNG_SecureRandomImpl");
			put("SecureRandom.SHA1PRNG ImplementedIn", "Software");
		}
	}
}
