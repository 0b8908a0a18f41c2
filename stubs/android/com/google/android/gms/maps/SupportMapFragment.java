/*
 * Stand-in for the Google Maps SDK's SupportMapFragment; the SDK is a renderer and service that
 * can't be had here (see GoogleMap). The fragment shows the map stand-in and hands it to the
 * callbacks once its view exists.
 */
package com.google.android.gms.maps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {
    private final List<OnMapReadyCallback> callbacks = new ArrayList<>();
    private GoogleMap map;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        map = new GoogleMap(inflater.getContext());
        return map.getView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.post(() -> {
            for (OnMapReadyCallback callback : callbacks) {
                callback.onMapReady(map);
            }
            callbacks.clear();
        });
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        if (map != null && getView() != null && callbacks.isEmpty()) {
            getView().post(() -> callback.onMapReady(map));
        } else {
            callbacks.add(callback);
        }
    }
}
