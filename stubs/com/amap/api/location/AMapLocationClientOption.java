// Stand-in for AMap location's AMapLocationClientOption (AMap location needs its online
// service): one fix or a fix every interval, with or without the address; mode, Wi-Fi scan and
// mock settings change nothing here.
package com.amap.api.location;

public class AMapLocationClientOption {
    /**
     * Only Hight_Accuracy exists here, whereas the SDK's enum also has Battery_Saving and
     * Device_Sensors.
     */
    public enum AMapLocationMode { Hight_Accuracy }

    boolean onceLocation;
    boolean needAddress = true;
    long interval = 2000;

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        return this;
    }

    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
        return this;
    }

    public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
        return this;
    }

    public AMapLocationClientOption setWifiScan(boolean wifiScan) {
        return this;
    }

    public AMapLocationClientOption setMockEnable(boolean mockEnable) {
        return this;
    }

    public AMapLocationClientOption setInterval(long interval) {
        this.interval = interval;
        return this;
    }
}
