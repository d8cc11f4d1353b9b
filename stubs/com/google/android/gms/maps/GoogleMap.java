// Stand-in for play-services-maps (GoogleMap): draws nothing; keeps camera, markers, overlays; calls camera listeners.
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.android.gms.maps.model.TileOverlayOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    private final UiSettings uiSettings = new UiSettings();
    private final List<MarkerOptions> markers = new ArrayList<>();
    private final List<TileOverlay> tileOverlays = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2);
    private OnCameraIdleListener onCameraIdle;
    private OnCameraMoveStartedListener onCameraMoveStarted;

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnCameraMoveStartedListener {
        int REASON_GESTURE = 1;
        int REASON_API_ANIMATION = 2;
        int REASON_DEVELOPER_ANIMATION = 3;

        void onCameraMoveStarted(int reason);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    /** There is no location layer to show. */
    public void setMyLocationEnabled(boolean enabled) {
    }

    /** There is no traffic layer to show. */
    public void setTrafficEnabled(boolean enabled) {
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        onCameraIdle = listener;
    }

    public void setOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) {
        onCameraMoveStarted = listener;
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.apply(camera);
        new Handler(Looper.getMainLooper()).post(() -> {
            int reason = OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION;
            if (onCameraMoveStarted != null) onCameraMoveStarted.onCameraMoveStarted(reason);
            if (onCameraIdle != null) onCameraIdle.onCameraIdle();
        });
    }

    /**
     * Jumps at once, like moveCamera, where the library animates the camera over time; the
     * listeners still run later on the main looper.
     */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    /**
     * Returns nothing, unlike the library's addMarker, which returns a Marker.
     */
    public void addMarker(MarkerOptions options) {
        markers.add(options);
    }

    public TileOverlay addTileOverlay(TileOverlayOptions options) {
        TileOverlay overlay = new TileOverlay(tileOverlays, options);
        tileOverlays.add(overlay);
        return overlay;
    }

    public void clear() {
        markers.clear();
        tileOverlays.clear();
    }
}
