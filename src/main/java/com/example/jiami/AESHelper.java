/*
 * Encrypts and decrypts strings with a fixed key and IV, turning ciphertext into lowercase hex and
 * back; each call builds a new Cipher through getCipher, so an instance keeps no state between
 * calls.
 */
package com.example.jiami;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 与服务器约定的加解密：AES/CBC/PKCS5Padding，UTF-8 明文，密文为小写十六进制（可直接放在地址和 cookie 里）
 */
public class AESHelper {

	private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
	private static final String KEY = "sygzwEesSthWeb91";
	private static final String IV = "sycbsOilAesIv016";

	/**
	 * 加密，返回十六进制密文
	 */
	public String encrypt(String content) {
		try {
			Cipher cipher = getCipher(Cipher.ENCRYPT_MODE);
			// PKCS5 pads to whole 16-byte blocks: a 5-byte text gives 16 bytes, or 32 hex
			// characters, and a 16-byte text gives 32 bytes.
			byte[] result = cipher.doFinal(content.getBytes("UTF-8"));
			return toHex(result);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * 解密十六进制密文（服务器返回的内容可能带有换行，先去掉首尾空白）
	 */
	public String decrypt(String content) throws Exception {
		Cipher cipher = getCipher(Cipher.DECRYPT_MODE);
		// A wrong key, damaged data or a length that is not a multiple of 16 bytes makes doFinal
		// throw, and the exception reaches the caller.
		byte[] result = cipher.doFinal(toByte(content.trim()));
		return new String(result, "UTF-8");
	}

	private Cipher getCipher(int mode) throws Exception {
		// Both strings are 16 ASCII characters, giving 16-byte arrays, so this is AES-128 with the
		// 16-byte IV that CBC needs.
		SecretKeySpec key = new SecretKeySpec(KEY.getBytes("US-ASCII"), "AES");
		IvParameterSpec iv = new IvParameterSpec(IV.getBytes("US-ASCII"));
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(mode, key, iv);
		return cipher;
	}

	private static String toHex(byte[] buf) {
		StringBuilder result = new StringBuilder(buf.length * 2);
		for (int i = 0; i < buf.length; i++) {
			// The mask fixes the sign: byte 0xA3 is -93, -93 >> 4 is -6, and & 0x0f gives 10,
			// written 'a'; the low nibble 3 completes "a3".
			result.append(Character.forDigit((buf[i] >> 4) & 0x0f, 16));
			result.append(Character.forDigit(buf[i] & 0x0f, 16));
		}
		return result.toString();
	}

	private static byte[] toByte(String hex) {
		if (hex.length() % 2 != 0) {
			throw new IllegalArgumentException("hex length: " + hex.length());
		}
		byte[] result = new byte[hex.length() / 2];
		for (int i = 0; i < result.length; i++) {
			// Each pair parses as 0 to 255 and the cast wraps, so "a3" becomes 163 and then byte
			// -93.
			result[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		}
		return result;
	}
}
