// Stand-in for the Baidu map SDK's Overlay (com.baidu.mapapi.map.Overlay): something drawn on a
// BaiduMap until it is removed.
package com.baidu.mapapi.map;

import android.graphics.Canvas;

public abstract class Overlay {
    BaiduMap map;

    public void remove() {
        if (map != null) {
            map.remove(this);
            map = null;
        }
    }

    abstract void draw(MapView view, Canvas canvas);
}
