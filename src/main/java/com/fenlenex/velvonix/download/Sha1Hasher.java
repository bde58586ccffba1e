/*
 * Hashes a string with SHA-1 over its ISO-8859-1 bytes and returns the 20-byte digest as 40
 * lowercase hex characters.
 */
package com.fenlenex.velvonix.download;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Sha1Hasher
{
	public static final String sha1(String data) throws UnsupportedEncodingException, NoSuchAlgorithmException
	{
		MessageDigest hasher = MessageDigest.getInstance("SHA-1");
		
		// ISO-8859-1 gives exactly one byte per char, so data.length() equals the byte count.
		// Characters outside that set become '?' before hashing.
		hasher.update(data.getBytes("iso-8859-1"), 0, data.length());
		
		byte[] hashBytes = hasher.digest();
		
		return toHexString(hashBytes);
	}

	private static final String toHexString(byte[] messageBytes)
	{		
		StringBuffer sb = new StringBuffer();
		
		for (int i = 0; i < messageBytes.length; i++)
		{
			// Writes the high nibble and then the low one, and the loop always runs exactly twice.
			// Byte 0x3c gives "3" then "c".
			int nibble = (messageBytes[i] >>> 4) & 0x0f;
			int cont = 0;
			
			while (true)
			{
				if ((nibble >= 0) && (nibble <= 9))
				{
					sb.append((char) ('0' + nibble));
				}
				else
				{
					sb.append((char) ('a' + (nibble - 10))); 
				}
				
				nibble = messageBytes[i] & 0x0f;

				if (cont++ >= 1)
				{
					break;
				}
			}
		}
		
		return sb.toString();
	}
}
