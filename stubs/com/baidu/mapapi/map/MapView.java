// Stand-in for the Baidu Map SDK (not served by any registry): the view that would render the map.
// No tiles: it draws each marker's icon where it lies around the map's target at its zoom
// (Web-Mercator, 256 * 2^zoom pixels round the world), a cluster's count on its icon. It owns one
// BaiduMap and tells it once it is attached and laid out (map loaded).
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap();

    private final Paint countPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        countPaint.setColor(Color.WHITE);
        countPaint.setTextAlign(Paint.Align.CENTER);
        countPaint.setTextSize(14 * getResources().getDisplayMetrics().density);
        map.changed = this::invalidate;
    }

    public BaiduMap getMap() {
        return map;
    }

    public void showZoomControls(boolean show) {
        // no zoom controls are drawn
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        MapStatus status = map.getMapStatus();
        double world = 256 * Math.pow(2, status.zoom) * getResources().getDisplayMetrics().density;
        double[] centre = pixels(status.target, world);
        for (Overlay overlay : map.getOverlays()) {
            if (overlay instanceof Marker && ((Marker) overlay).getIcon() != null) {
                Marker marker = (Marker) overlay;
                double[] point = pixels(marker.getPosition(), world);
                int x = (int) (getWidth() / 2 + point[0] - centre[0]);
                int y = (int) (getHeight() / 2 + point[1] - centre[1]);
                Drawable icon = getContext().getDrawable(marker.getIcon().getResourceId());
                int w = icon.getIntrinsicWidth() / 2;
                int h = icon.getIntrinsicHeight() / 2;
                icon.setBounds(x - w, y - h, x + w, y + h);
                icon.draw(canvas);
                if (marker.getTitle() != null) {
                    canvas.drawText(marker.getTitle(), x, y + countPaint.getTextSize() / 3, countPaint);
                }
            }
        }
    }

    private static double[] pixels(LatLng position, double world) {
        double sin = Math.sin(Math.toRadians(position.latitude));
        return new double[]{(position.longitude / 360 + 0.5) * world,
                (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * world};
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // runs after the first layout pass, as the real map reports itself loaded after layout
        post(map::loaded);
    }
}
