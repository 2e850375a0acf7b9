/*
 * Decrypts Base64 text with DES using an 8-byte key. readKey must run before decrypt: without a
 * key the cipher init throws, the exception is caught, and decrypt returns null.
 */
package com.LandaDex.BrilliantQuotes;

import android.util.Base64;

import java.io.IOException;
import java.io.InputStream;
import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class DesDecrypter {

	private Key key = null;

	/**
	 * Pipeline is Base64 decode → DES decrypt → UTF-8 string. Any failure is caught, and the
	 * result is then null.
	 */
	public final String decrypt(final String secretCode) {
		String plainText = null;
		try {
			final Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, this.key);
			byte[] bytes = Base64.decode(secretCode, Base64.DEFAULT);
			byte[] utf8 = cipher.doFinal(bytes);
			plainText = new String(utf8, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return plainText;
	}

	// The key is stored in the last 8 bytes of the stream.
	public final void readKey(final InputStream in) {

		byte[] secretKey = new byte[8];

		try {
			// The skip positions the stream so that the last 8 bytes reported by available() are
			// the ones read.
			in.skip(in.available() - 8);
			in.read(secretKey);
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}
		// The key is set only when reading did not throw. After an IOException, the previous key
		// stays.
		this.key = new SecretKeySpec(secretKey, "DES");
	}
}
