package com.fenlenex.velvonix.download;

public final class ConnectionState
{
    private static String ssid = "";
    private static String macAddress = "-11:-11:-11:-11:-11:-11";
    private static int networkId = -1;
    
    public static final String getSsid()
    {
        return ssid;
    }
    
    public static final void setNetworkId(int netId)
    {
        networkId = netId;
    }
    
    public static final void setSsid(String newSsid)
    {
        if(newSsid != null)
        {
            ssid = newSsid;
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
    
    public static final int getNetworkId()
    {
        return networkId;
    }
}
