package com.fenlenex.velvonix.download;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Sha1Hasher
{
	public static final String sha1(String data) throws UnsupportedEncodingException, NoSuchAlgorithmException
	{
		MessageDigest hasher = MessageDigest.getInstance("SHA-1");
		
		hasher.update(data.getBytes("iso-8859-1"), 0, data.length());
		
		byte[] hashBytes = hasher.digest();
		
		return toHexString(hashBytes);
	}

	private static final String toHexString(byte[] messageBytes)
	{		
		StringBuffer sb = new StringBuffer();
		
		for (int i = 0; i < messageBytes.length; i++)
		{
			int byte0 = (messageBytes[i] >>> 4) & 0x0f;
			int cont = 0;
			
			while (true)
			{
				if ((byte0 >= 0) && (byte0 <= 9))
				{
					sb.append((char) ('0' + byte0));
				}
				else
				{
					sb.append((char) ('a' + (byte0 - 10))); 
				}
				
				byte0 = messageBytes[i] & 0x0f;

				if (cont++ >= 1)
				{
					break;
				}
			}
		}
		
		return sb.toString();
	}
}
