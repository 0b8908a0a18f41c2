/*
 * Stand-in for the Google Maps SDK's GoogleMap, a renderer that can't be had here: a plain
 * surface centred on the camera's target that draws the markers as dots and reports a tap as the
 * LatLng under it, at 256 * 2^zoom pixels (dp) around the world.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private CameraPosition camera = new CameraPosition.Builder().build();
    private OnMapClickListener clickListener;

    GoogleMap(Context context) {
        view = new MapView(context);
    }

    View getView() {
        return view;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        clickListener = listener;
    }

    public void clear() {
        markers.clear();
        view.invalidate();
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.position;
        view.invalidate();
    }

    public void animateCamera(CameraUpdate update) {
        // Jumps straight to the new position, unlike the real map, which animates the move.
        moveCamera(update);
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options.getPosition());
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    /** False when the style is no JSON array, as the real map refuses a style it can't parse. */
    public boolean setMapStyle(MapStyleOptions style) {
        try {
            new JSONArray(style.getJson());
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /** Pixels per degree at the camera's zoom. */
    private float scale() {
        return (float) (256 * Math.pow(2, camera.zoom) * view.getResources().getDisplayMetrics().density / 360);
    }

    /**
     * Linear in degrees, with no Mercator stretch and no bearing or tilt, unlike the real map's
     * projection; for example, at zoom 0 and density 1, scale() is 256/360, so 1 px is about 1.41
     * degrees.
     */
    LatLng latLngAt(float x, float y) {
        return new LatLng(camera.target.latitude - (y - view.getHeight() / 2f) / scale(),
                camera.target.longitude + (x - view.getWidth() / 2f) / scale());
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    private final class MapView extends View {
        private final Paint marker = new Paint(Paint.ANTI_ALIAS_FLAG);

        MapView(Context context) {
            super(context);
            setBackgroundColor(Color.rgb(0xE8, 0xF0, 0xE0));
            marker.setColor(Color.rgb(0xD3, 0x2F, 0x2F));
            setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_UP && clickListener != null) {
                    clickListener.onMapClick(latLngAt(event.getX(), event.getY()));
                    performClick();
                }
                return true;
            });
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            for (Marker m : markers) {
                float x = getWidth() / 2f + (float) (m.getPosition().longitude - camera.target.longitude) * scale();
                float y = getHeight() / 2f - (float) (m.getPosition().latitude - camera.target.latitude) * scale();
                canvas.drawCircle(x, y, 8 * getResources().getDisplayMetrics().density, marker);
            }
        }
    }
}
