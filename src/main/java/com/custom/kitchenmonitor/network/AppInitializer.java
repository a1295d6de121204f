/*
 * Derives a six-byte device identifier from the network hardware and hands it out as the session
 * key, and also offers Wi-Fi signal-level and SSID helpers. initialize first tries the address
 * reported by the Wi-Fi manager, then the first wlan0 or eth0 interface that has a hardware
 * address, and otherwise zero-fills the bytes. If the result formats to the hidden Wi-Fi value,
 * the eth0 address file overrides it. getSessionKey returns the static array itself, so its
 * contents reflect the most recent initialize call.
 */
package com.custom.kitchenmonitor.network;

import android.content.Context;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.io.BufferedReader;
import java.io.FileReader;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class AppInitializer {

    /**
     * Always six bytes long and only ever overwritten in place, so an array returned earlier by
     * getSessionKey sees later updates.
     */
    static private byte[] macAddress = new byte[6];

    /**
     * Maps the current connection RSSI onto 0 to levels-1 through
     * WifiManager.calculateSignalLevel, and returns 0 when any step throws.
     */
    public static int getSignalLevel(Context ctx, int levels) {
        int level = 0;
        try {
            level = WifiManager.calculateSignalLevel(
                    ((WifiManager) ctx.getSystemService(Context.WIFI_SERVICE))
                            .getConnectionInfo().getRssi(), levels);
        } catch (Exception e) {
        }
        return level;
    }

    public static void initialize(Context ctx) {

        boolean ok = false;
        String wifiMacAddress = getWifiMacAddress(ctx);
        // The Wi-Fi address is used only if it is non-empty and parses to six bytes.
        if (wifiMacAddress != null && wifiMacAddress.length() > 0) {
            byte[] mac = parseMac(wifiMacAddress);
            if (mac != null && mac.length == 6) {
                System.arraycopy(mac, 0, macAddress, 0, 6);
                ok = true;
            }
        }

        if (ok == false) {
            // Fallback for when the Wi-Fi manager gives nothing usable: the hardware address of a
            // network interface.
            byte[] mac = getEthernetMac();
            if (mac != null && mac.length == 6) {
                System.arraycopy(mac, 0, macAddress, 0, 6);
                ok = true;
            }
        }

        if (ok == false) {
            //initialize MAC address with 0
            for (int i = 0; i < 6; i++) {
                macAddress[i] = 0;
            }
        }

        // Upper-case colon-separated text, built only for the comparison below; bytes 0x0A then
        // 0xFF would give 0A:FF.
        String formattedMac = "";
        for (int i = 0; i < macAddress.length; i++) {
            formattedMac += String.format("%02X", macAddress[i]);
            if ((i + 1) < macAddress.length) {
                formattedMac += ":";
            }
        }
        if (formattedMac.equals("02:00:00:00:00:00")) {
            //the wifi MAC is hidden: take the last line of the eth0 address file
            try (BufferedReader br = new BufferedReader(new FileReader("/sys/class/net/eth0/address"))) {
                String line;
                // Only the last line is kept, and an empty file leaves the earlier string in
                // place. A read or parse failure is swallowed before the arraycopy, so macAddress
                // keeps its previous bytes.
                while ((line = br.readLine()) != null) {
                    wifiMacAddress = line;
                }
                System.arraycopy(parseMac(wifiMacAddress), 0, macAddress, 0, 6);
            } catch (Exception e) {
            }
        }

    }


    public static byte[] getSessionKey() {
        return macAddress;
    }


    /**
     * Splits on ':' and parses the first six fields as hex, each cast to a byte, so "ff" becomes
     * -1. Extra fields are ignored, and fewer than six fields or a non-hex field throws.
     */
    static private byte[] parseMac(String wifiMacAddress) {
        String[] data = wifiMacAddress.split(":");
        byte[] res = new byte[6];
        for (int i = 0; i < 6; i++) {
            res[i] = (byte) Integer.parseInt(data[i], 16);
        }
        return res;
    }

    /**
     * Returns the SSID only while Wi-Fi is enabled and the supplicant state maps to CONNECTED or
     * OBTAINING_IPADDR. Otherwise, or on any exception, it returns null.
     */
    public static String getWifiSsid(Context ctx) {
        String ssid = null;
        try {
            WifiManager wifiman = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);
            if (wifiman.isWifiEnabled()) {
                WifiInfo wifiInfo = wifiman.getConnectionInfo();
                if (wifiInfo != null) {
                    NetworkInfo.DetailedState state = WifiInfo.getDetailedStateOf(wifiInfo.getSupplicantState());
                    if (state == NetworkInfo.DetailedState.CONNECTED || state == NetworkInfo.DetailedState.OBTAINING_IPADDR) {
                        ssid = wifiInfo.getSSID();
                    }
                }
            }
        } catch (Exception e) {
        }
        return ssid;
    }

    /**
     * Returns the hardware address of the first interface whose name contains wlan0 or eth0 and
     * that reports one. Returns null when none does or when enumeration throws a SocketException.
     */
    static private byte[] getEthernetMac() {
        byte[] macaddress = null;
        Enumeration<NetworkInterface> interfaces;
        try {
            interfaces = NetworkInterface.getNetworkInterfaces();
            while ((macaddress == null) && interfaces.hasMoreElements()) {
                NetworkInterface netface = interfaces.nextElement();
                String name = netface.getName();
                if (name.contains("wlan0") || name.contains("eth0")) {
                    macaddress = netface.getHardwareAddress();
                    if (macaddress != null) {
                        return macaddress;
                    }
                }
            }
        } catch (SocketException ex) {
        }
        return macaddress;
    }

    /**
     * Reads the address string from the Wi-Fi connection info, and returns null if that throws.
     */
    static private String getWifiMacAddress(Context ctx) {
        String macaddress = null;
        try {
            macaddress = ((WifiManager) ctx.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getMacAddress();
        } catch (Exception e) {
        }
        return macaddress;
    }

}
