/*
 * Computes a file's MD5 digest as a 32-character uppercase hex string: getFileMD5 streams the file
 * through a digesting stream, then byteArrayToHex formats the 16 result bytes.
 */
package com.calnorio.encrypt;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils
{

	public static String getFileMD5(File file)
	{
		MessageDigest messageDigest = null;
		DigestInputStream digestInputStream = null;
		FileInputStream fInputStream = null;
		// Chunk size affects only speed, not the digest.
		int bufferSize = 1024 * 256;

		try
		{
			messageDigest = MessageDigest.getInstance("MD5");
			fInputStream = new FileInputStream(file);
			digestInputStream = new DigestInputStream(fInputStream, messageDigest);
			byte[] buffers = new byte[bufferSize];
			// Reading through the stream feeds the digest
			while ((digestInputStream.read(buffers)) > 0)
				;
			messageDigest = digestInputStream.getMessageDigest();
			byte[] resultBytes = messageDigest.digest();
			return byteArrayToHex(resultBytes);
		}
		catch (NoSuchAlgorithmException e)
		{
			e.printStackTrace();
			// Failure to get the algorithm or to open or read the file gives null, so callers must
			// check for it.
			return null;
		}
		catch (FileNotFoundException e)
		{
			e.printStackTrace();
			return null;
		}
		catch (IOException e)
		{
			e.printStackTrace();
			return null;
		}
		finally
		{
			try
			{
				if (digestInputStream != null)
					digestInputStream.close();
				if (fInputStream != null)
					fInputStream.close();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
	}

	private static String byteArrayToHex(byte[] bytes)
	{
		char[] hexDigits = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };
		char[] resultChars = new char[bytes.length * 2];
		int index = 0;
		for (byte b : bytes)
		{
			// The shift acts on the sign-extended int, and the mask keeps only the high nibble.
			// For byte 0xAB (-85) this picks 'A', and the low nibble then picks 'B'.
			resultChars[index++] = hexDigits[b >>> 4 & 0xf];
			resultChars[index++] = hexDigits[b & 0xf];
		}

		return new String(resultChars);
	}

}
