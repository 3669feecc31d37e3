/*
 * Applies a keyed XOR stream cipher over a 512-entry permutation table: init builds the table from
 * a passphrase, RC4 XORs data with a keystream read from it, and the hex helpers wrap this for
 * strings. The table is only read after init, so each RC4 call repeats the same keystream from
 * position zero, and doDecrypt simply applies RC4 again. init must run first.
 */
package com.calnorio.encrypt;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

public class RC4Encrypt
{

	/**
	 * Table size; every index is taken modulo this value.
	 */
	private static int BOX_LENGTH = 512;
	private int[] key;

	
	public static void main(String[] args) throws UnsupportedEncodingException
	{
		RC4Encrypt encrypt = new RC4Encrypt();
		encrypt.init("YOUR_RC4_KEY");

		try (DataInputStream in = new DataInputStream(new FileInputStream(new File("D:/Documents/Visual Studio 2008/Projects/swf/swf/Debug/appointgods_1.swf")));
				FileOutputStream fs = new FileOutputStream(new File("D:/Documents/Visual Studio 2008/Projects/swf/swf/Debug/appointgods_1.enc")))
		{
			int byteread = 0;
			byte[] buffer = new byte[1024];
            
			// Only the first 128 bytes of the file are encrypted
			boolean isFirst = true;
			while ((byteread = in.read(buffer)) != -1)
			{

				if (isFirst)
				{
					// RC4 works in place and returns the same array, so the reassignment changes
					// nothing. It processes 128 bytes even if the first read returned fewer.
					buffer = encrypt.RC4(buffer, 128);
					isFirst = false;
				}
				fs.write(buffer, 0, byteread);
			}
		}
		catch (FileNotFoundException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}

	}

	public void init(String key) throws UnsupportedEncodingException
	{
		this.key = getKey(key);
	}

	public String doEncrypt(String text)
	{
		// Uses the platform default charset, as does new String in doDecrypt, so both sides need
		// the same default.
		byte[] resultByte = RC4(text.getBytes(), text.getBytes().length);
		return byteToHex(resultByte);
	}

	public String doDecrypt(String text) throws UnsupportedEncodingException
	{
		byte[] resultByte = hexToByte(text);
		resultByte = RC4(resultByte, resultByte.length);
		return new String(resultByte);
	}

	public byte[] RC4(byte[] data, int length)
	{

		int x = 0;
		int y = 0;
		int index = 0;

		for (int i = 0; i < length; i++)
		{
			x = (x + 1) % BOX_LENGTH;
			y = (key[x] + y) % BOX_LENGTH;

			index = (key[x] + key[y]) % BOX_LENGTH;

			// Entries reach 511, but the cast keeps only the low 8 bits, so an entry of 300
			// (0x12C) XORs the byte with 0x2C.
			data[i] = (byte) (data[i] ^ key[index]);
		}

		return data;

	}

	private String byteToHex(byte[] datas)
	{
		int length = datas.length;
		byte[] resultDatas = new byte[2 * length];
		int temp1 = 0;

		for (int i = 0; i < length; i++)
		{
			temp1 = datas[i];
			if (temp1 < 0)
			{
				temp1 += 256;
			}

			int temp2 = temp1 / 16;

			// Adding 55 maps 10-15 to 'A'-'F', and adding 48 maps 0-9 to '0'-'9'. Byte -1 becomes
			// 255, giving 15 and 15, that is "FF".
			if (temp2 > 9)
			{
				temp2 += 55;
			}
			else
			{
				temp2 += 48;
			}

			resultDatas[2 * i] = (byte) temp2;

			temp2 = temp1 % 16;

			if (temp2 > 9)
			{
				temp2 += 55;
			}
			else
			{
				temp2 += 48;
			}

			resultDatas[2 * i + 1] = (byte) temp2;

		}

		return new String(resultDatas);
	}

	private byte[] hexToByte(String text) throws UnsupportedEncodingException
	{
		byte[] textBytes = text.getBytes("utf-8");

		// An odd-length input drops its last character, and digits above 9 are expected as
		// uppercase 'A'-'F'.
		int length = textBytes.length / 2;

		byte[] result = new byte[length];

		for (int i = 0; i < length; i++)
		{
			int temp1 = textBytes[2 * i];

			if (temp1 >= 65)
			{
				temp1 -= 55;
			}
			else
			{
				temp1 -= 48;
			}

			int temp2 = textBytes[2 * i + 1];

			if (temp2 >= 65)
			{
				temp2 -= 55;
			}
			else
			{
				temp2 -= 48;
			}

			result[i] = (byte) (temp1 * 16 + temp2);

		}

		return result;

	}

	private int[] getKey(String pass) throws UnsupportedEncodingException
	{

		byte[] passBytes = pass.getBytes("utf-8");

		int length = passBytes.length;

		int i = 0;

		int[] key = new int[BOX_LENGTH];

		for (i = 0; i < BOX_LENGTH; i++)
		{
			key[i] = i;
		}

		int j = 0;
		int temp = 0;

		for (i = 0; i < BOX_LENGTH; i++)
		{
			// Passphrase bytes are reused cyclically, so an empty passphrase makes i % length
			// throw ArithmeticException.
			j = ((passBytes[(i % length)] & 0xff) + key[i] + j) % BOX_LENGTH;
			temp = key[i];
			key[i] = key[j];
			key[j] = temp;

		}

		return key;

	}

}
