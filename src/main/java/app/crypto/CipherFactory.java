/*
 * Builds the encrypt and decrypt handlers of a CipherProvider from one cipher config, key and
 * parameter spec. Both getters make a fresh FileDownloadTask(5) that carries the mode as its
 * callback and pass it to a new CipherOperation. The two differ only in the last argument: 0 for
 * decryption and 1 for encryption.
 */
package app.crypto;

import app.cipher.CipherMode;
import app.cipher.CipherOperation;
import app.cipher.CipherProvider;
import app.cipher.Decryptor;
import app.cipher.Encryptor;

import java.security.Key;
import java.security.spec.AlgorithmParameterSpec;

import app.crypto.params.FileDownloadTask;
import app.cipherconfig.CipherConfig;

public final class CipherFactory implements CipherProvider {
	public final CipherConfig cipherConfig;
	public final CipherMode mode;
	public final Key key;
	public final AlgorithmParameterSpec spec;

	public CipherFactory(
		CipherConfig cipherConfig,
		CipherMode mode,
		Key key,
		AlgorithmParameterSpec spec
	) {
		this.cipherConfig = cipherConfig;
		this.mode = mode;
		this.key = key;
		this.spec = spec;
	}

	@Override
	public final Decryptor getDecryptHandler() {
		// Each call builds a new helper and a new operation instead of reusing earlier ones.
		FileDownloadTask h = new FileDownloadTask(5);
		h.callback = this.mode;
		return new CipherOperation(this.cipherConfig, this.key, h, this.spec, 0);
	}

	@Override
	public final Encryptor getEncryptHandler() {
		FileDownloadTask h = new FileDownloadTask(5);
		h.callback = this.mode;
		return new CipherOperation(this.cipherConfig, this.key, h, this.spec, 1);
	}
}
