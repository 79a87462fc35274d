/*
 * Encrypts strings with AES in CBC mode with PKCS5 padding and returns Base64 text, using a key
 * made from the bytes of a fixed string. The key spec is built once in the constructor and shared
 * by encrypt and decrypt. encrypt stores the IV chosen by the cipher in a private app file named
 * "IV", and readIv returns that file as raw bytes. decrypt expects the IV as a hex string, so
 * readIv's bytes must pass through bytesToHex first.
 */
package jp.co.welrirel.android.quickagent;

import android.content.Context;
import android.util.Base64;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.UnsupportedEncodingException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class SecurityUtility {

	String logTag = "SecurityUtility";
	final String secretKey = "REPLACE_WITH_32_BYTE_SECRET_KEY!";
	byte[] keyBytes = {(byte)0x00, (byte)0x00};
	SecretKeySpec keySpec;

	public SecurityUtility() {
		keyBytes = secretKey.getBytes();
		keySpec = new SecretKeySpec(keyBytes, "AES");
	}

	/**
	 * Parses each pair of characters as one base-16 byte, so "0aff" gives {0x0a, (byte)0xff}; an
	 * odd trailing character is ignored.
	 */
	public static byte[] hexToBytes(String str) {
		byte[] bytes = new byte[str.length() / 2];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte)Integer.parseInt(str.substring(2 * i, 2 * (i + 1)),
					16);
		}
		return bytes;
	}

	/**
	 * The opposite of hexToBytes: each byte becomes two lower-case hex digits.
	 */
	public static String bytesToHex(byte[] bytes) {
		StringBuilder hex = new StringBuilder();
		for (byte b : bytes) {
			hex.append(String.format("%02x", b));
		}
		return hex.toString();
	}

    /*
  * 暗号化
  */
	public String encrypt(Context context, String text) {
		byte[] encrypted = null;
		try {
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");

			// No IV is passed, so the provider picks one; it must be saved below or the text
			// cannot be decrypted later.
			cipher.init(Cipher.ENCRYPT_MODE, keySpec);

			encrypted = cipher.doFinal(text.getBytes("UTF-8"));
			
			// Each call overwrites the single "IV" file, so only the IV from the latest encryption
			// is kept.
			FileOutputStream fos = context.openFileOutput("IV", Context.MODE_PRIVATE);
			
			fos.write(cipher.getIV());
			fos.close();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Base64.encodeToString(encrypted, Base64.DEFAULT);
	}

	/*
	 * 復号
	 */
	public String decrypt(String hexIv, String text) throws UnsupportedEncodingException {
		byte[] decrypted = null;
		try {
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			byte[] ivBytes = hexToBytes(hexIv);
			IvParameterSpec ivSpec = new IvParameterSpec(ivBytes);
			cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec); 
			decrypted = cipher.doFinal(Base64.decode(text, Base64.DEFAULT));

		} catch (Exception e) {
			e.printStackTrace();
		}

		return new String(decrypted, "UTF-8");

	}
	
	public byte[] readIv(Context context) {
		byte[] iv = null;
		try {
			FileInputStream fis = context.openFileInput("IV");
			
			// available() sizes the buffer to the whole small local file, so one read fills it.
			iv = new byte[fis.available()];
			
			fis.read(iv);
			fis.close();
			
		} catch (Exception e) {
		}
		
		return iv;
	}

}
