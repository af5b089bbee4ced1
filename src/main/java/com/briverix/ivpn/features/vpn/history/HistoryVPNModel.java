/*
 * Records one VPN session for the history list, with the fields stored under the names given to
 * Gson. The constructor stamps the start time, and the duration and data used are updated while
 * the session runs. needReport decides whether the session is worth keeping or reporting.
 */
package com.briverix.ivpn.features.vpn.history;

import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.Date;

public class HistoryVPNModel {
    @SerializedName("country")
    String country;
    @SerializedName("duration")
    String duration;
    @SerializedName("ipAddress")
    String ipAddress;
    @SerializedName("name")
    String name;
    @SerializedName("startTime")
    long startTime;
    @SerializedName("usedKbData")
    double usedKbData;

    public boolean needReport() {
        // True only when the duration is not "00:00:00" and some data was used; a fresh record
        // with 0 KB gives false. getDuration must not be null.
        return !getDuration().equals("00:00:00") && getUsedKbData() > 0.0d;
    }

    public HistoryVPNModel(String country, String ipAddress, String name) {
        this.country = country;
        this.duration = "";
        this.ipAddress = ipAddress;
        this.name = name;
        // Start time is the creation time in milliseconds since the epoch.
        this.startTime = new Date().getTime();
        this.usedKbData = 0.0d;
    }

    public String getCountry() {
        return this.country;
    }

    private void setCountry(String country) {
        this.country = country;
    }

    public String getDuration() {
        return this.duration;
    }

    private void setDuration(String duration) {
        this.duration = duration;
    }

    public String getIpAddress() {
        return this.ipAddress;
    }

    private void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public String getName() {
        return this.name;
    }

    private void setName(String name) {
        this.name = name;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public String getStartTimeConverted() {
        // Formatted with the device's default locale and time zone, so the same record can read
        // differently on other devices.
        return new SimpleDateFormat("MMM d, yyyy h:mm a").format(this.startTime);
    }

    private void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public double getUsedKbData() {
        return this.usedKbData;
    }

    private void setUsedKbData(int usedKbData) {
        this.usedKbData = usedKbData;
    }

    public void updateDuration(String duration) {
        // Replaces the duration text; the caller supplies it already formatted.
        this.duration = duration;
    }

    public void updateUsedKbData(double kbData) {
        // Adds to the running total rather than replacing it, e.g. 10.0 then 5.5 gives 15.5.
        this.usedKbData += kbData;
    }
}
