/*
 * Holds one selectable VPN server: its display details (name, country, flag image URL), the name
 * of an asset file with its connection settings, and a username and password. readConfig must be
 * called with a Context before getConfig returns anything but the empty string. The server list
 * adapter uses equals to decide which row is the current server, so two separately built instances
 * with the same details count as the same server.
 */
package com.briverix.ivpn.features.vpn;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Objects;

public class VPNModel {
    String country;
    /**
     * Starts as the empty string rather than null, so getConfig never returns null even if
     * readConfig was never called or failed.
     */
    String config = "";
    String flagUrl;
    boolean localVPN;
    String vpnFile;
    String vpnName;
    String vpnPassword;
    String vpnUsername;

    public VPNModel(String country, String flagUrl, boolean localVPN, String vpnFile, String vpnName, String vpnPassword, String vpnUsername) {
        this.country = country;
        this.flagUrl = flagUrl;
        this.localVPN = localVPN;
        this.vpnFile = vpnFile;
        this.vpnName = vpnName;
        this.vpnPassword = vpnPassword;
        this.vpnUsername = vpnUsername;
    }

    public boolean equals(Object o) {
        if (this != o) {
            if (o != null && getClass() == o.getClass()) {
                VPNModel model = (VPNModel) o;
                // Country, flag URL, file and name may be null on either side, but password and
                // username are compared with their own equals, so they must be non-null on this
                // object; localVPN and config take no part in equality.
                if (Objects.equals(this.country, model.country) && Objects.equals(this.flagUrl, model.flagUrl) && Objects.equals(this.vpnFile, model.vpnFile) && Objects.equals(this.vpnName, model.vpnName) && this.vpnPassword.equals(model.vpnPassword) && this.vpnUsername.equals(model.vpnUsername)) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Hashes the same six fields equals compares, so equal models always share a hash code.
        return Objects.hash(this.country, this.flagUrl, this.vpnFile, this.vpnName, this.vpnPassword, this.vpnUsername);
    }

    /** Reads the asset named by vpnFile into config, one line per "\n". */
    public void readConfig(Context context) {
        try {
            // The asset is looked up by vpnFile, so vpnFile must name a file bundled in the app's
            // assets; a null or unknown name throws and lands in the catch below.
            InputStream inputStream = context.getAssets().open(getVpnFile());
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            String content = "";
            while (true) {
                String line = bufferedReader.readLine();
                if (line == null) {
                    break;
                }
                content += line + "\n";
            }
            bufferedReader.close();
            // config is assigned only after the whole file has been read, so any failure part way
            // through leaves the previous config value untouched rather than a partial one.
            this.config = content;
        } catch (Exception ignored) {
        }
    }

    /**
     * Joins name and country with a comma and space, e.g. name "A" and country "B" give "A, B"; a
     * null part appears as the text "null".
     */
    public String createFullName() {
        return getVpnName() + ", " + getCountry();
    }

    public String getCountry() {
        return this.country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getConfig() {
        return this.config;
    }

    public void setConfig(String config) {
        this.config = config;
    }

    public String getFlagUrl() {
        return this.flagUrl;
    }

    public void setFlagUrl(String flagUrl) {
        this.flagUrl = flagUrl;
    }

    public boolean isLocalVPN() {
        return this.localVPN;
    }

    public void setLocalVPN(boolean localVPN) {
        this.localVPN = localVPN;
    }

    public String getVpnFile() {
        return this.vpnFile;
    }

    public void setVpnFile(String vpnFile) {
        this.vpnFile = vpnFile;
    }

    public String getVpnName() {
        return this.vpnName;
    }

    public void setVpnName(String vpnName) {
        this.vpnName = vpnName;
    }

    public String getVpnPassword() {
        return this.vpnPassword;
    }

    public void setVpnPassword(String vpnPassword) {
        this.vpnPassword = vpnPassword;
    }

    public String getVpnUsername() {
        return this.vpnUsername;
    }

    public void setVpnUsername(String vpnUsername) {
        this.vpnUsername = vpnUsername;
    }
}
