/*
 * Shows a full-screen map centred on a latitude and longitude from the intent extras, or on
 * default map options when there are no extras, and places a draggable marker at the stored
 * coordinates. The map view is created in code and receives the activity's pause, resume and
 * destroy calls.
 */
package com.garratra.hearing.ui.old.activity;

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

public class MapBaseDemo extends Activity {
	private MapView mapView;
	private BaiduMap baiduMap;
	private Marker marker;
	/**
	 * Read only by zoomToLevel, which applies it as the map's zoom.
	 */
	private float zoomLevel = 16;

	/**
	 * Defaults used when no extras arrive; in that case the marker is still placed here, although
	 * the camera uses default options.
	 */
	private double latitude = 31.25477;
	private double longitude = 121.683039;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 定义地图状态
		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null) {
			// "y" carries the latitude and "x" the longitude; Bundle.getDouble gives 0.0 for a
			// missing key.
			latitude = bundle.getDouble("y");
			longitude = bundle.getDouble("x");
			LatLng tar = new LatLng(latitude, longitude);
			MapStatus mapStatus = new MapStatus.Builder().target(tar).build();
			// 定义BaiduMapOptions
			BaiduMapOptions bmo = new BaiduMapOptions().mapStatus(mapStatus);
			// Passing the options at construction makes the map open on the target, not move there
			// afterwards.
			mapView = new MapView(this, bmo);
		} else {
			mapView = new MapView(this, new BaiduMapOptions());
		}
		setContentView(mapView);
		// The map must be fetched before addMarker, which adds its overlay to it.
		baiduMap = mapView.getMap();
		addMarker();
	}

	public void addMarker() {
		LatLng llA = new LatLng(latitude, longitude);

		// 图片对象
		BitmapDescriptor bdA = BitmapDescriptorFactory
				.fromResource(R.drawable.icon_gcoding);
		// zIndex 9 draws the marker above overlays with a lower index, and draggable lets the user
		// move it.
		MarkerOptions ooA = new MarkerOptions().position(llA).icon(bdA)
				.zIndex(9).draggable(true);
		// addOverlay returns the created overlay, which is kept as a Marker.
		marker = (Marker) baiduMap.addOverlay(ooA);
	}

	@Override
	protected void onPause() {
		// MapView的生命周期与Activity同步，当activity挂起时需调用MapView.onPause()
		super.onPause();
		mapView.onPause();
	}

	@Override
	protected void onResume() {
		// MapView的生命周期与Activity同步，当activity恢复时需调用MapView.onResume()
		super.onResume();
		mapView.onResume();
	}

	@Override
	protected void onDestroy() {
		// MapView的生命周期与Activity同步，当activity销毁时需调用MapView.onDestroy()
		super.onDestroy();
		mapView.onDestroy();
	}

	public void zoomToLevel() {
		// MapStatusUpdateFactory.zoomTo(float zoom)：zoom越大地图越放大，反之地图越小。
		baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(zoomLevel));
	}

}
