package com.zenroro.base.utils;

/**
 * Converts Baidu (BD-09) coordinates to the GCJ-02 ones other map apps use.
 */
public class JZLocationConverter {
    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    public static LatLng bd09ToGcj02(LatLng bd) {
        double x = bd.getLongitude() - 0.0065;
        double y = bd.getLatitude() - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        return new LatLng(z * Math.sin(theta), z * Math.cos(theta));
    }

    public static class LatLng {
        private double latitude;
        private double longitude;

        public LatLng(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }
    }
}
