/*
 * Encrypts and decrypts strings with DES. The constructor builds one key, and each call makes a
 * fresh cipher, pads the input to 8-byte blocks and converts through UTF-8 and Base64.
 */
package net.ralrivel.edupass.manager.util;

import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES 加解密：密钥取 key 的前 8 个字节，密文以 Base64 字符串保存。
 */
public class DESUtils {
	private SecretKey secretKey;

	public DESUtils(String key) throws Exception {
		// DESKeySpec uses the first 8 bytes of the UTF-8 key and throws InvalidKeyException when
		// there are fewer.
		DESKeySpec spec = new DESKeySpec(key.getBytes("UTF-8"));
		secretKey = SecretKeyFactory.getInstance("DES").generateSecret(spec);
	}

	public String encrypt(String str) throws Exception {
		Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, secretKey);
		// A 5-byte input pads to one 8-byte block and gives 12 Base64 characters; an 8-byte input
		// gains a whole pad block and gives 24.
		return Base64.getEncoder().encodeToString(cipher.doFinal(str.getBytes("UTF-8")));
	}

	public String decrypt(String str) throws Exception {
		Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, secretKey);
		return new String(cipher.doFinal(Base64.getDecoder().decode(str)), "UTF-8");
	}
}
