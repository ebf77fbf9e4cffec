// Stand-in for the Baidu location SDK's LocationClientOption (com.baidu.location.LocationClientOption):
// how often the LocationClient stand-in asks for fixes and whether it looks up their address.
package com.baidu.location;

public class LocationClientOption {
    /** Milliseconds between fixes; below 1000 the client stops after one fix. */
    private int scanSpan;
    private boolean needAddress;

    public LocationClientOption() {
    }

    public int getScanSpan() {
        return scanSpan;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public boolean isNeedAddress() {
        return needAddress;
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }
}
