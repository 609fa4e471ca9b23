/*
 * Finds hearing-aid shops near the user's position and shows them both as a list and as markers on
 * a Baidu map. onCreate sets up the top bar, the list and the two tabs, then starts a
 * LocationClient; the first location fix centers the map and calls loadNearby with a distance of
 * 1000. Each successful response goes through showNearby, which rebuilds hearingAids, updates the
 * adapter and count, and redraws every marker. The top-bar menu opens a distance popup whose
 * choice arrives on distanceHandler and reruns the search from page 1. Messages from the adapter
 * let the user set a shop as their own through addMyHearing.
 */
package com.garratra.hearing.ui.old.activity;


import com.garratra.hearing.AppConfig;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.loopj.android.http.RequestParams;
import com.garratra.hearing.R;
import com.garratra.hearing.base.CommonActivity;
import com.garratra.hearing.model.entity.HearingAidModel;
import com.garratra.hearing.model.entity.ResponseModel;
import com.garratra.hearing.model.network.DefaultResponseCallback;
import com.garratra.hearing.model.network.HttpHelper;
import com.garratra.hearing.ui.adapter.HearingAidAdapter;
import com.garratra.hearing.ui.view.DistancePopupWindow;
import com.garratra.hearing.util.CommonUtils;
import com.garratra.hearing.util.DialogUtils;
import com.garratra.hearing.util.JsonResponseParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

public class HearingNearlyActivity extends CommonActivity implements View.OnClickListener {
	private Context context;
	private ListView listView;
	private HearingAidAdapter adapter;
	private List<HearingAidModel> hearingAids;
	private TextView countText;

	private TextView mapTab;
	private TextView listTab;
	private LinearLayout listLayout;
	private DistancePopupWindow distancePopup;

	/**
	 * Last position reported by locationListener. loadNearby sends these as long1 and lat1, so a
	 * search run before the first fix sends 0.0 for both.
	 */
	private double longitude;
	private double latitude;

	LocationClient locationClient;
	public LocationReceiver locationListener = new LocationReceiver();
	/**
	 * Cleared on the first fix, so only that fix recenters the map and starts the automatic
	 * search.
	 */
	boolean firstLocation = true;
	
	/**
	 * Only ever assigned 1 in this class, so showNearby clears the list before every non-empty
	 * result.
	 */
	private int page = 1;

	MapView mapView;
	BaiduMap baiduMap;
	BitmapDescriptor markerIcon;
	/**
	 * Dimming overlay, made visible when the distance popup opens and hidden again by the popup's
	 * dismiss listener.
	 */
	private RelativeLayout mask;
	/**
	 * Shown at the start of loadNearby and dismissed in the request callback's onStart.
	 */
	private Dialog loadingDialog2;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initLayout();
		initViews();
		initMap();
	}

	private void initLayout() {
		context = this;
		View layout = LayoutInflater.from(context).inflate(
				R.layout.hearingaid_nearly, null);
		setContentView(layout);
		initData(layout);
		String[] array = getResources().getStringArray(R.array.hearingAid_array);
		setTopBarTitle(array[1]);
		setTopBarRight("", R.drawable.icon_menu);
		doubleBackExit = false;
	}

	private void initViews() {
		loadingDialog2 = DialogUtils.createCommonLoadingDialog(context);
		countText = (TextView) findViewById(R.id.hearing_nearly_num);
		hearingAids = new ArrayList<HearingAidModel>();

		listView = (ListView) findViewById(R.id.listView);
		adapter = new HearingAidAdapter(context, hearingAids, handler);
		adapter.setEditMode(true);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
			}
		});

		mapTab = (TextView) findViewById(R.id.hearing_map);
		listTab = (TextView) findViewById(R.id.hearing_list);

		mapTab.setOnClickListener(this);
		listTab.setOnClickListener(this);

		listLayout = (LinearLayout) findViewById(R.id.hearing_list_view);
		mask = (RelativeLayout) findViewById(R.id.mengban_bg);
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.topBar_right_layout:
			showDistancePopup();
			break;
		// The map and list tabs toggle visibility between the map view and the list layout; each
		// shows one and hides the other.
		case R.id.hearing_map:
			listLayout.setVisibility(View.GONE);
			mapView.setVisibility(View.VISIBLE);
			break;
		case R.id.hearing_list:
			listLayout.setVisibility(View.VISIBLE);
			mapView.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	private void initMap() {
		mapView = (MapView) findViewById(R.id.bmapView);
		baiduMap = mapView.getMap(); 
		// Enables the location layer, so the MyLocationData set in onReceiveLocation is drawn on
		// the map.
		baiduMap.setMyLocationEnabled(true);

		locationClient = new LocationClient(this); // 实例化LocationClient类
		locationClient.registerLocationListener(locationListener); // 注册监听函数

		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setCoorType("bd09ll"); // 设置坐标类型
		option.setScanSpan(0); // 设置扫描间隔，单位为毫秒
		
		locationClient.setLocOption(option);
		// Once started, the client delivers fixes to locationListener, and the first fix triggers
		// the initial search.
		locationClient.start();
		
		baiduMap.setOnMapClickListener(mapClickListener);
	}
	
	public void loadNearby(int page, int distance) {
		// distance comes either from the popup's choice or from the 1000 used on the first fix.
		loadingDialog2.show();
		RequestParams params = new RequestParams();
		params.put("page", page);
		params.put("rows", 10);
		params.put("long1", longitude);
		params.put("lat1", latitude);
		params.put("distance", distance);
		String url = AppConfig.SERVER_URL + "/app/user/getNearbyHearingShop";
		HttpHelper.postWithLoading(context, params, url,
				new DefaultResponseCallback() {

					@Override
					public void onSuccessModel(ResponseModel model,
							String msg, int code) {
						// A code of 0 means success; any other code shows the server's message as
						// a toast.
						if (code == 0) {
							showNearby(model);
						} else {
							CommonUtils.showToast(context, msg);
						}
					}

					@Override
					public void onStart() {
						super.onStart();
						if (loadingDialog2 != null
								&& loadingDialog2.isShowing()) {
							loadingDialog2.dismiss();
						}
					}
				});
	}
	

	public void showNearby(ResponseModel model) {
		Vector<HashMap<String, Object>> maps = model.getMaps();
		if (maps != null && maps.size() > 0) {
			// On page 1 the old rows are cleared first, so a new search replaces the list rather
			// than adding to it.
			if (page == 1) {
				hearingAids.clear();
			}
			for (int i = 0; i < maps.size(); i++) {
				HashMap<String, Object> map = maps.get(i);
				HearingAidModel hearingAid = new HearingAidModel();
				hearingAid.setHearing_id((String) map.get("id"));
				hearingAid.setHearing_nama((String) map.get("name"));
				hearingAid.setHearing_address((String) map.get("address"));
				hearingAid.setHearing_phone((String) map.get("phone"));
				// Coordinates arrive as strings and are parsed to doubles. The "my" field is
				// compared with the string "true" to mark whether the shop is already the user's.
				hearingAid.setHearing_longitude(Double.parseDouble((String) map
						.get("longitude")));
				hearingAid.setHearing_latitude(Double.parseDouble((String) map
						.get("latitude")));
				String is_my = (String) map.get("my");
				String images = (String) map.get("images");
				String url = JsonResponseParser.getJsonField(images,"breviaryPath");
				hearingAid.setHearing_url(url);
				if (is_my.equals("true")) {
					hearingAid.setIs_my(true);
				} else {
					hearingAid.setIs_my(false);
				}
				hearingAids.add(hearingAid);
			}
			countText.setText(String.format(
					getString(R.string.hearing_nearly_num),
					hearingAids.size()));
			adapter.setHearingAids(hearingAids);
			adapter.notifyDataSetChanged();
		} else {
			// An empty page 1 shows a hint to widen the search and keeps the previous rows. For
			// example, if five shops were listed and a new search finds none, the same five stay
			// in the list and are redrawn as markers.
			if (page == 1) {
				CommonUtils.showToast(context, "当前范围内未能搜索到助听器店，请扩大搜索范围");
			}
		}
		
		// Runs in both branches, so the markers always match hearingAids after a response.
		addMarkers();
	}

	private void addMarkers() {
		// Clears the map first so markers from an earlier search don't pile up; one icon
		// descriptor is shared by every marker.
		baiduMap.clear();
		BitmapDescriptor descriptor = BitmapDescriptorFactory.fromResource(R.drawable.icon_gcoding);
		for (int i = 0; i < hearingAids.size(); i++) {
			// 循环画出所有物件到地图上
			double x = hearingAids.get(i).getHearing_longitude();
			double y = hearingAids.get(i).getHearing_latitude();
			String name = hearingAids.get(i).getHearing_nama();

			// LatLng takes latitude first, so y (latitude) goes before x (longitude).
			LatLng ll = new LatLng(y, x); // 经纬度
			OverlayOptions mk = new MarkerOptions().position(ll)
					.icon(descriptor).zIndex(9).draggable(true).title(name);
			baiduMap.addOverlay(mk);
		}

		// The listener is set again on every call and replaces the previous one.
		baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {

			@Override
			public boolean onMarkerClick(final Marker marker) {
				Button button = new Button(getApplicationContext());
				button.setBackgroundResource(R.drawable.popup);
				View popupView = LayoutInflater.from(context).inflate(R.layout.map_popup, null);
				final TextView textView = (TextView) popupView.findViewById(R.id.map_popup_title);
				
				final LatLng position = marker.getPosition();
				
				// Show the info window slightly above the marker
				Point point = baiduMap.getProjection().toScreenLocation(
						position);
				// Shifts the anchor 85 screen pixels up and converts it back to map coordinates,
				// so the window sits above the marker icon rather than over it.
				point.y -= 85;
				LatLng ll = baiduMap.getProjection().fromScreenLocation(point);

				textView.setText(marker.getTitle());
				InfoWindow.OnInfoWindowClickListener listener = null;
				// Because markers are draggable, a tap on the window puts the marker back at the
				// position it had when it was clicked, then hides the window.
				listener = new InfoWindow.OnInfoWindowClickListener() {
					public void onInfoWindowClick() {
						LatLng ll = new LatLng(position.latitude,
								position.longitude);
						marker.setPosition(ll);
						baiduMap.hideInfoWindow();
					}
				};

				// The window is kept in the infoWindow field and placed at the shifted point with
				// no extra y offset.
				infoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(popupView), ll, 0, listener);

				baiduMap.showInfoWindow(infoWindow);

				// Returning true marks the marker click as handled.
				return true;
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops location updates and nulls mapView after destroying it. onReceiveLocation checks
		// mapView for null, so a fix that arrives later is ignored.
		locationClient.stop();
		baiduMap.setMyLocationEnabled(false);
		mapView.onDestroy();
		mapView = null;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// MapView needs the activity's resume and pause forwarded to it.
		mapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}

	/**
	 * Handles each fix: stores the coordinates for later searches and updates the location dot
	 * with a fixed direction. Only on the first fix does it also recenter the map and load shops
	 * within 1000.
	 */
	public class LocationReceiver implements BDLocationListener {

		public void receiveLocation(BDLocation location) {
		}

		@Override
		public void onReceiveLocation(BDLocation location) {
			// Skips null fixes and any fix that arrives after onDestroy has nulled mapView.
			if (location != null && mapView != null) {
				longitude = location.getLongitude();
				latitude = location.getLatitude();
				MyLocationData locData = new MyLocationData.Builder()
						.accuracy(location.getRadius())
						// 此处设置开发者获取到的方向信息，顺时针0-360
						.direction(100)
						.latitude(location.getLatitude())
						.longitude(location.getLongitude()).build();
				baiduMap.setMyLocationData(locData);

				if (firstLocation) {
					firstLocation = false;
					MapStatusUpdate u = MapStatusUpdateFactory
							.newLatLng(new LatLng(location.getLatitude(),
									location.getLongitude()));
					baiduMap.animateMapStatus(u);

					loadNearby(page, 1000);
				}
			}
		}
	}

	/**
	 * Sends the shop id to the server. On code 0 it marks the row at position as the user's and
	 * redraws, so position must still point at the same shop when the response arrives.
	 */
	public void addMyHearing(String hearingShopID, final int position) {
		RequestParams params = new RequestParams();
		params.put("hearingShopID", hearingShopID);
		String url = AppConfig.SERVER_URL + "/app/user/addMyHearingShop";
		HttpHelper.postWithLoading(context, params, url,
				new DefaultResponseCallback() {

					@Override
					public void onSuccessModel(ResponseModel model,
							String msg, int code) {
						if (code == 0) {
							CommonUtils.showToast(context, "设置助听器店成功");
							hearingAids.get(position).setIs_my(true);
							adapter.setHearingAids(hearingAids);
							adapter.notifyDataSetChanged();
						} else {
							CommonUtils.showToast(context, msg);
						}
					}
				});
	}
	
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Only code 0 is handled: obj carries the shop id and arg1 its row index.
			if (msg.what == 0) {
				String hearingId = (String) msg.obj;
				int position = msg.arg1;
				addMyHearing(hearingId, position);
			}
		}
	};

	private InfoWindow infoWindow;
	BaiduMap.OnMapClickListener mapClickListener = new BaiduMap.OnMapClickListener() {
		public void onMapClick(LatLng point) {
			// hidden popup
			baiduMap.hideInfoWindow();
		}

		public boolean onMapPoiClick(MapPoi poi) {
			return true;
		}
	};
	
	/**
	 * Maps the popup's choice to a search distance: 1 to 1000, 2 to 5000, 3 to 10000, 4 to 50000,
	 * 5 to 100000, and any other code to 0. For example, choice 3 resets page to 1 and calls
	 * loadNearby(1, 10000), so the result replaces the current list.
	 */
	private Handler distanceHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			int what = msg.what;
			int distance = 0;
			switch (what) {
			case 1:
				distance = 1000;
				break;

			case 2:
				distance = 5000;
				break;

			case 3:
				distance = 10000;
				break;

			case 4:
				distance = 50000;
				break;

			case 5:
				distance = 100000;
				break;

			default:
				break;
			}
			page = 1;
			loadNearby(page, distance);
		}
	};
	
	/**
	 * Builds a new popup on each call, shows it centered over the frame view, and keeps the mask
	 * visible until the popup is dismissed.
	 */
	private void showDistancePopup() {
		mask.setVisibility(View.VISIBLE);
		distancePopup = new DistancePopupWindow(context, distanceHandler);
		distancePopup.showAtLocation((View) findViewById(R.id.frame), Gravity.CENTER, 0, 0);
		
		distancePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				mask.setVisibility(View.GONE);
			}

		});
	}
}
