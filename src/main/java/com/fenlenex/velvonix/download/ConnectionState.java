/*
 * Holds process-wide connection details (user email, MAC address text and client id) in static
 * fields that any class can read or change through these getters and setters. The string setters
 * ignore null, so their getters never return null.
 */
package com.fenlenex.velvonix.download;

public final class ConnectionState
{
    private static String userEmail = "";
    private static String macAddress = "-11:-11:-11:-11:-11:-11";
    /**
     * This is -1 until setClientId is called, and the setter accepts any value.
     */
    private static int clientId = -1;
    
    public static final String getUserEmail()
    {
        return userEmail;
    }
    
    public static final void setClientId(int newClientId)
    {
        clientId = newClientId;
    }
    
    public static final void setUserEmail(String newUserEmail)
    {
        if(newUserEmail != null)
        {
            userEmail = newUserEmail;
        }
    }
    
    public static final String getMacAddress()
    {
        return macAddress;
    }
    
    public static final void setMacAddress(String newMacAddress)
    {
        if(newMacAddress != null)
        {
            macAddress = newMacAddress;
        }
    }
    
    public static final int getClientId()
    {
        return clientId;
    }
}
