/*
 * Static helpers that find the device's IPv4 address and Wi-Fi name for display.
 * getIpAddress(Context) prefers the address WifiManager reports and falls back to scanning the
 * wlan0 and eth0 interfaces. That scan keeps only addresses that pass isValidIpv4, a dotted-quad
 * check. getNetworkType builds a "WiFi (name): " or "LAN: " label from the cleaned SSID. Both of
 * these catch failures from the lookups and fall back to empty strings.
 */
package com.custom.kitchenmonitor.network.server;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.text.format.Formatter;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class NetworkUtils {

    // Returns the first valid IPv4 address of a wlan0 or eth0 interface.
    public static String getIpAddress() {
        String value = "";
        try {
            boolean found = false;
            for (Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces(); interfaces.hasMoreElements(); ) {
                // Stops scanning interfaces as soon as an earlier one produced an address.
                if((value != null) && (value.length() > 0)) {
                    break;
                }
                NetworkInterface curInterface = interfaces.nextElement();
                String name = curInterface.getName();
                // The match is by substring, so a name such as "wlan0:1" also passes.
                if(!name.contains("wlan0") && !name.contains("eth0")) {
                    continue;
                }
                for (Enumeration<InetAddress> addrs = curInterface.getInetAddresses(); addrs != null && addrs.hasMoreElements(); ) {
                    InetAddress addr = addrs.nextElement();
                    value = addr.getHostAddress();
                    // found is reset for each address, and value holds the last address tried. For
                    // example, an interface with only an IPv6 address fails the check, and the
                    // reset below clears value to "".
                    found = false;
                    if((value != null) && isValidIpv4(value)) {
                        found = true;
                    }
                    if(found) {
                        break;
                    }
                }
                if(!found) {
                    value = "";
                }
            }

        } catch (SocketException e) {
            ;
        }
        return value;
    }


    public static String getWifiIpAddress(Context context) {
        WifiManager wifi_manager = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
        int i_ip_address = wifi_manager.getConnectionInfo().getIpAddress();
        return Formatter.formatIpAddress(i_ip_address);
    }

    public static boolean isValidIpv4(String ipv4) {
        boolean value = false;
        try {
            if (ipv4 != null && !ipv4.isEmpty()) {
                // split drops trailing empty strings, so "1.2.3.4." still yields four parts; the
                // endsWith check below rejects it.
                String[] parts = ipv4.split("\\.");
                // if the array has the required 4 parts for an Ipv4
                if (parts.length == 4) {
                    // By default we assume the ip address is valid
                    value = true;
                    // verify each part
                    for (String part : parts) {
                        int p = Integer.parseInt(part);
                        //  if the part number is out of range
                        if (p < 0 || p > 255) {
                            // invalidate it and break
                            value = false;
                            break;
                        }
                    }
                    // if there was a "." at the end, invalidate it
                    if(ipv4.endsWith(".")) {
                        value = false;
                    }
                }
            }
        } catch(NumberFormatException nfe) {
            value = false;
        }
        return value;
    }

    public static String getWifiSsid(Context context) {
        WifiManager wifi_manager = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
        String ssid = wifi_manager.getConnectionInfo().getSSID();
        String retval = (ssid != null ? ssid : "");
        // Empty, the "unknown ssid" marker, or a value of two characters or fewer such as a quoted
        // empty name all become "".
        if((retval.contains("unknown ssid")) || (retval.length() <= 2)) {
            retval = "";
        } else {
            // Strips the surrounding quotes, so a quoted name comes back bare.
            if(retval.startsWith("\"") && retval.endsWith("\"")) {
                retval = retval.subSequence(1, retval.length() - 1).toString();
            }
        }
        return retval;
    }

    public static String getNetworkType(Context context) {
        String ssid = "";
        String value = "";
        try {
            ssid = getWifiSsid(context);
        } catch (Exception e) {
            ;
        }
        // A failing SSID lookup leaves ssid empty, so the label falls back to "LAN: ".
        if(!ssid.equals("")) {
            value = "WiFi (" + ssid + "): ";
        } else {
            value = "LAN: " + ssid;
        }
        return value;
    }

    public static String getIpAddress(Context context) {
        String address_wired = "";
        String address_wifi = "";
        String address = "";
        try {
            address_wired = getIpAddress();
        } catch(Exception e) {;}
        try {
            address_wifi = getWifiIpAddress(context);
        } catch(Exception e) {;}

        if((address_wifi.equals("")) ||(address_wifi.equals("0.0.0.0"))){
            address = address_wired;
        } else {
            address = address_wifi;
        }
        return address;
    }
}
