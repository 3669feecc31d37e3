/*
 * Exercises RC4Encrypt. main turns a fixed .swf into a .enc in which only the first 128 bytes are
 * ciphered. doEncrypt and doDecrypt work on text with uppercase hex, and RC4 ciphers a byte array
 * in place. Every instance is given a key with init before use. Running the same bytes through RC4
 * again with the same key restores them, and the tests use that as their decryption check.
 */
package com.calnorio.encrypt;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import org.junit.Test;

public class RC4EncryptTest
{

	// main's fixed path, taken under surefire's working folder (target/test-run)
	private static final String DIR = "D:/Documents/Visual Studio 2008/Projects/swf/swf/Debug/";

	@Test
	public void mainCiphersFirst128BytesOfTheFile() throws Exception
	{
		byte[] original = new byte[3000];
		for (int i = 0; i < original.length; i++)
		{
			// The byte cast wraps, so i = 37 gives 259, stored as 3.
			original[i] = (byte) (i * 7);
		}
		File swf = new File(DIR + "appointgods_1.swf");
		// mkdirs is needed because the fixed path does not exist under the working folder.
		swf.getParentFile().mkdirs();
		Files.write(swf.toPath(), original);

		RC4Encrypt.main(new String[0]);

		byte[] enc = Files.readAllBytes(new File(DIR + "appointgods_1.enc").toPath());
		assertEquals(original.length, enc.length);
		assertFalse(Arrays.equals(Arrays.copyOf(original, 128), Arrays.copyOf(enc, 128)));
		assertArrayEquals(Arrays.copyOfRange(original, 128, 3000), Arrays.copyOfRange(enc, 128, 3000));
		RC4Encrypt encrypt = new RC4Encrypt();
		encrypt.init("YOUR_RC4_KEY");
		// The test expects main to cipher with this key, and RC4 to return the whole array, not
		// only the 128-byte prefix.
		assertArrayEquals(original, encrypt.RC4(enc, 128));
	}

	@Test
	public void mainWritesNothingWithoutInput() throws Exception
	{
		// Both files are deleted first, so output left by the other test cannot hide a missing
		// write.
		new File(DIR + "appointgods_1.swf").delete();
		File out = new File(DIR + "appointgods_1.enc");
		out.delete();

		RC4Encrypt.main(new String[0]);

		assertFalse(out.exists());
	}

	@Test
	public void textEncryptsToUppercaseHexAndDecryptsBack() throws Exception
	{
		RC4Encrypt encrypt = new RC4Encrypt();
		encrypt.init("YOUR_RC4_KEY");
		String hex = encrypt.doEncrypt("hello world");
		// 11 input bytes give 22 hex digits, one pair per byte.
		assertEquals("975A9A584510FF1EBBC238", hex);

		RC4Encrypt decrypt = new RC4Encrypt();
		decrypt.init("YOUR_RC4_KEY");
		assertEquals("hello world", decrypt.doDecrypt(hex));
	}

	@Test
	public void nonAsciiKeyRoundTrips() throws Exception
	{
		RC4Encrypt encrypt = new RC4Encrypt();
		encrypt.init("a\u5bc6\u94a5");
		assertEquals("hello world", encrypt.doDecrypt(encrypt.doEncrypt("hello world")));
	}

	@Test
	public void rc4CiphersOnlyLengthBytesAndRestores() throws Exception
	{
		byte[] original = { 1, 2, 3, 4, 5, 6, 7, 8 };
		byte[] data = original.clone();
		RC4Encrypt encrypt = new RC4Encrypt();
		encrypt.init("key");

		// Only the first length bytes change; bytes 4 to 7 must stay as they were.
		encrypt.RC4(data, 4);
		assertFalse(Arrays.equals(Arrays.copyOf(original, 4), Arrays.copyOf(data, 4)));
		assertArrayEquals(Arrays.copyOfRange(original, 4, 8), Arrays.copyOfRange(data, 4, 8));

		// The second pass on the same instance restores the bytes, so each RC4 call starts again
		// from the keyed state.
		encrypt.RC4(data, 4);
		assertArrayEquals(original, data);
	}

}
