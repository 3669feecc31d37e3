/*
 * Checks MD5Utils.getFileMD5 on files in a temporary folder: it should return the digest as
 * uppercase hex, and null for a file that does not exist.
 */
package com.calnorio.encrypt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.nio.file.Files;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MD5UtilsTest
{

	/**
	 * TemporaryFolder gives each test a fresh directory and removes it afterwards, so the missing
	 * file really is absent.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void fileMD5IsUppercaseHex() throws Exception
	{
		File file = folder.newFile("abc.txt");
		Files.write(file.toPath(), "abc".getBytes("utf-8"));
		assertEquals("900150983CD24FB0D6963F7D28E17F72", MD5Utils.getFileMD5(file));
	}

	@Test
	public void missingFileGivesNull()
	{
		assertNull(MD5Utils.getFileMD5(new File(folder.getRoot(), "missing")));
	}

}
