/*
 * Shows a map, used as the whole content view, with one draggable marker. onCreate reads the "y"
 * and "x" extras as latitude and longitude, centres the map on them, and addMarker places the
 * marker on that same point. With no extras the map is built with default options, while the
 * marker still goes to the preset coordinates. onPause, onResume and onDestroy pass each lifecycle
 * event on to the MapView.
 */
package com.garratra.hearing.activity;

import android.app.Activity;
import android.os.Bundle;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.garratra.hearing.R;
import com.garratra.hearing.util.AppUtils;

public class MapBaseDemo extends Activity {

    // 地图控件
    private MapView mapView;
    private BaiduMap baiduMap;
    /**
     * These preset coordinates are kept only when the launch intent has no extras.
     */
    private double longitude = 121.683039;
    private double latitude = 31.25477;
    private float zoomLevel = 16;
    private Marker marker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Bundle.getDouble returns 0.0 for a missing key, so an intent that has extras but
            // lacks "y" or "x" puts that coordinate at 0.
            latitude = extras.getDouble("y");
            longitude = extras.getDouble("x");
            LatLng cenpt = new LatLng(latitude, longitude);
            AppUtils.log("latitude==" + latitude);
            AppUtils.log("longitude==" + longitude);
            // 以传入坐标为地图中心
            MapStatus mMapStatus = new MapStatus.Builder()
                    .target(cenpt)
                    .build();
            BaiduMapOptions mMapViewOptions = new BaiduMapOptions().mapStatus(mMapStatus);
            mapView = new MapView(this, mMapViewOptions);
        } else {
            mapView = new MapView(this, new BaiduMapOptions());
        }
        setContentView(mapView);
        // The map must be taken from the MapView before addMarker runs, since addMarker adds its
        // overlay through baiduMap.
        baiduMap = mapView.getMap();
        addMarker();
    }

    // 在当前坐标添加标注
    public void addMarker() {
        LatLng stationLocation = new LatLng(latitude, longitude);
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.icon_gcoding);
        // zIndex 9 sets the marker's stacking order among overlays; draggable(true) lets the user
        // move it on screen.
        MarkerOptions option = new MarkerOptions().position(stationLocation).icon(bitmap).zIndex(9).draggable(true);
        marker = (Marker) baiduMap.addOverlay(option);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 同步地图生命周期
        mapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    public void zoomMap() {
        // Applies the fixed zoomLevel of 16 to the current map.
        baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(zoomLevel));
    }

}
