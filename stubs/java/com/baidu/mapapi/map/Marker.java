// Stand-in for the Baidu map SDK's Marker (com.baidu.mapapi.map.Marker): an icon at a point, drawn
// with its bottom centre on the point.
package com.baidu.mapapi.map;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;

import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {
    private final LatLng position;
    private final BitmapDescriptor icon;

    Marker(LatLng position, BitmapDescriptor icon) {
        this.position = position;
        this.icon = icon;
    }

    public LatLng getPosition() {
        return position;
    }

    @Override
    void draw(MapView view, Canvas canvas) {
        PointF p = view.toScreen(position);
        Drawable drawable = null;
        try {
            drawable = view.getContext().getResources().getDrawable(icon.resourceId);
        } catch (RuntimeException e) {
            // an unknown resource is drawn as a plain dot
        }
        if (drawable == null) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(0xFFE53935);
            canvas.drawCircle(p.x, p.y, 12f, paint);
            return;
        }
        int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : 48;
        int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : 48;
        drawable.setBounds((int) p.x - w / 2, (int) p.y - h, (int) p.x + w / 2, (int) p.y);
        drawable.draw(canvas);
    }
}
