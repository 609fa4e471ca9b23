/*
 * Shows hearing-aid shops near the device's location, on a map and in a list that share one shops
 * collection. onCreate inflates the layout, binds the list and tabs, then starts the location
 * client. The first location fix recenters the map and posts a nearby-shop request with a distance
 * of 1000. onShopsLoaded, given the response data, rebuilds the shop list, updates the count text
 * and adapter, and drops a marker per shop. The map and list tabs only toggle which view is
 * visible, the top-right button opens a menu popup, and the adapter reports favorite taps through
 * shopHandler.
 */
package com.garratra.hearing.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMap.OnMapClickListener;
import com.baidu.mapapi.map.BaiduMap.OnMarkerClickListener;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.InfoWindow.OnInfoWindowClickListener;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.b.a.a.ak;
import com.garratra.hearing.R;
import com.garratra.hearing.adapter.ShopAdapter;
import com.garratra.hearing.entity.HearingEntry;
import com.garratra.hearing.entity.ResponseData;
import com.garratra.hearing.http.HttpClient;
import com.garratra.hearing.util.AppUtils;
import com.garratra.hearing.util.DialogUtil;
import com.garratra.hearing.util.JsonUtil;
import com.garratra.hearing.view.MenuPopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

public class HearingNearlyActivity extends BaseActivity implements View.OnClickListener {
	ShopAdapter shopAdapter;
	MapView mapView;
	BaiduMap baiduMap;
	Context context;
	private TextView countText;
	LocationClient locationClient;

	/**
	 * Set to false on the first location fix, so only that fix recenters the map and triggers the
	 * shop load; later fixes just move the location dot.
	 */
	boolean firstLocate = true;

	/**
	 * 自定义图标
	 */
	BitmapDescriptor markerIcon;
	private MyLocationConfiguration.LocationMode locationMode;
	/**
	 * Page sent with the nearby request and checked by onShopsLoaded: on 1 the held shops are
	 * cleared before adding, on any other value new rows are appended.
	 */
	int page = 1;
	Dialog loadingDialog;
	InfoWindow infoWindow;
	/**
	 * Shared by the list adapter, the item click handler and addMarkers; list positions index
	 * straight into it.
	 */
	List<HearingEntry> shops;

	private TextView mapTab;
	private TextView listTab;
	private LinearLayout listLayout;
	private ListView listView;
	private MenuPopup popupWindow;
	RelativeLayout mengbanLayout;// popupWindow出来后的背景
	/**
	 * Last fix coordinates, written by the location listener and sent with the nearby request;
	 * both are 0 until a fix arrives.
	 */
	private double longitude;
	private double latitude;

	/**
	 * Created as a field so it already exists when initMap registers it with the location client.
	 */
	public MyLocationListener locationListener = new MyLocationListener();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Order matters: the content view must be set before bindViews looks up views, and
		// bindViews must create the loading dialog and the shops list before initMap starts
		// location, because the first fix calls loadNearbyShops, which uses both.
		initContent();
		bindViews();
		initMap();
	}

	private void initContent() {
		context = this;
		View view = LayoutInflater.from(context).inflate(
				R.layout.hearingaid_nearly, null);
		setContentView(view);
		initData(view);
		// Title is entry 1 of the hearing-aid title array; the sibling screens use other indexes
		// of the same array.
		String title = getResources().getStringArray(R.array.hearingAid_array)[1];
		setTopTitle(title);
		setRightButton("", R.drawable.icon_menu);
		defaultEnabled = false;
	}

	private void bindViews() {
		loadingDialog = DialogUtil.createLoadingDialog(context);
		countText = (TextView) findViewById(R.id.hearing_nearly_num);
		shops = new ArrayList<HearingEntry>();
		listView = (ListView) findViewById(R.id.listView);
		shopAdapter = new ShopAdapter(context, shops, shopHandler);
		shopAdapter.setNearbyMode(true);
		listView.setAdapter(shopAdapter);
		// Passes the tapped shop itself, serialized under "shop", to the detail screen; positions
		// map one-to-one onto shops because this list has no header or footer.
		listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(context,
						HearingNearlyDetailActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("shop", shops.get(position));
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});

		mapTab = (TextView) findViewById(R.id.hearing_map);
		listTab = (TextView) findViewById(R.id.hearing_list);
		mapTab.setOnClickListener(this);
		listTab.setOnClickListener(this);

		listLayout = (LinearLayout) findViewById(R.id.hearing_list_view);

		mengbanLayout = (RelativeLayout) findViewById(R.id.mengban_bg);
	}

	@Override
	public void onClick(View v) {
		// BaseActivity's handler runs first; the cases below add this screen's menu button and the
		// two tabs, which swap visibility between the list panel and the map.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.topBar_right_layout:
			showMenuPopup();
			break;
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
		// Turns on the location layer so setMyLocationData in the listener can draw the current
		// position.
		baiduMap.setMyLocationEnabled(true);

		// 定位初始化
		locationClient = new LocationClient(this);
		locationClient.registerLocationListener(locationListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true); // 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		option.setScanSpan(0);
		locationClient.setLocOption(option);
		// Starting the client is what leads to MyLocationListener being called, and through it to
		// the first shop load.
		locationClient.start();

		// Tapping the map itself closes any open info window.
		baiduMap.setOnMapClickListener(mapClickListener);
	}

	public void loadNearbyShops(int page, int distance) {
		// The post carries the page, 10 rows, the last fix's longitude and latitude and the
		// distance; the response handler is given this activity.
		loadingDialog.show();
		ak params = new ak();
		params.a("page", page);
		params.a("rows", 10);
		params.a("long1", longitude);
		params.a("lat1", latitude);
		params.a("distance", distance);
		HttpClient.post(context, params, "http://203.0.113.10:8080/tlyht/user/getNearbyHearingShop",
				new AsyncHttpResponseHandlerImpl(this));
	}

	public void onShopsLoaded(ResponseData data) {
		Vector<HashMap<String, Object>> list = data.getDataList();
		if (list != null && list.size() > 0) {
			// Only the first page replaces the shop list; an empty response leaves the held shops
			// untouched.
			if (page == 1) {
				shops.clear();
			}
			for (int i = 0; i < list.size(); i++) {
				HashMap<String, Object> map = list.get(i);
				HearingEntry shop = new HearingEntry();
				shop.setId((String) map.get("id"));
				shop.setName((String) map.get("name"));
				shop.setAddress((String) map.get("address"));
				shop.setPhone((String) map.get("phone"));
				// Coordinates arrive as strings and are parsed here; a missing or non-numeric
				// value makes parseDouble throw and stops the whole batch.
				shop.setLongitude(Double.parseDouble((String)map.get("longitude")));
				shop.setLatitude(Double.parseDouble((String)map.get("latitude")));
				
				String my = (String) map.get("my");
				// 获取图片
				String images = (String) map.get("images");
				// Only the breviaryPath value of the images JSON is kept as the shop image.
				String path = JsonUtil.getJsonValue(images, "breviaryPath");
				shop.setImage(path);
				// The "my" flag must be present; the shop is marked as mine only when it equals
				// the literal "true".
				if (my.equals("true")) {
					shop.setMine(true);
				} else {
					shop.setMine(false);
				}
				shops.add(shop);
			}
			// The count shows every shop held, so on an appended page it includes the earlier
			// rows.
			countText.setText(String.format(getString(R.string.hearing_nearly_num), shops.size()));
			shopAdapter.setData(shops);
			shopAdapter.notifyDataSetChanged();

		} else {
			if (page == 1) {
				// Only an empty first page tells the user no shop was found in range and asks them
				// to widen it.
				AppUtils.showToast(context, "当前范围内未能搜索到助听器店，请扩大搜索范围");
			}
		}
		// Runs even when nothing came back, adding markers for whatever shops are held.
		addMarkers();
	}

	private void addMarkers() {
		// 构建Marker图标
		BitmapDescriptor bitmap = BitmapDescriptorFactory
				.fromResource(R.drawable.icon_gcoding);
		// 构建MarkerOption，用于在地图上添加Marker
		MarkerOptions option = null;
		// One marker per shop, all with the same icon and titled with the shop name, which the
		// marker click handler shows.
		for (int i = 0; i < shops.size(); i++) {
			double La = shops.get(i).getLongitude();
			double Lo = shops.get(i).getLatitude();
			String name=shops.get(i).getName();
			
			// LatLng takes latitude first, and Lo holds the shop's latitude, so the point is
			// placed correctly despite the names.
			LatLng point = new LatLng(Lo, La);
			option = new MarkerOptions().position(point).icon(bitmap).zIndex(9)
					.draggable(true).title(name);
			baiduMap.addOverlay(option);
		}
		// 添加Marker点击事件监听者
		baiduMap.setOnMarkerClickListener(new OnMarkerClickListener() {

			@Override
			public boolean onMarkerClick(Marker marker) {
				// Builds a fresh text button on every tap and shows it as an info window at the
				// marker, labeled with the marker title; tapping the window hides it, and
				// returning true marks the tap as handled.
				Button button = new Button(getApplicationContext());
				button.setBackgroundResource(R.drawable.pop_bg);
				button.setTextColor(getResources().getColor(R.color.white));
				button.setTextSize(12);
				button.setPadding(5, 5, 5, 5);
				LatLng ll = marker.getPosition();
				OnInfoWindowClickListener listener = null;
				button.setText(marker.getTitle());
				listener = new OnInfoWindowClickListener() {
					public void onInfoWindowClick() {
						baiduMap.hideInfoWindow();
					}
				};
				infoWindow = new InfoWindow(button, ll, listener);
				// 显示此覆盖物
				baiduMap.showInfoWindow(infoWindow);
				return true;
			}
		});
	}

	/**
	 * Map taps close an open info window; POI taps are left unhandled by returning false.
	 */
	OnMapClickListener mapClickListener = new OnMapClickListener() {
		public void onMapClick(LatLng point) {
			baiduMap.hideInfoWindow();
		}

		@Override
		public boolean onMapPoiClick(MapPoi poi) {
			return false;
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Location stops before the map is destroyed; clearing mapView afterwards makes any late
		// fix return early at the listener's null check.
		locationClient.stop();
		// 关闭定位图层
		baiduMap.setMyLocationEnabled(false);
		mapView.onDestroy();
		mapView = null;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The map view is resumed and paused along with the activity.
		mapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}

	public class MyLocationListener implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			// Drops empty fixes and fixes that arrive after onDestroy has cleared mapView.
			if (location == null || mapView == null)
				return;
			longitude = location.getLongitude();
			latitude = location.getLatitude();
			AppUtils.log("longitude =" + longitude);
			AppUtils.log("latitude =" + latitude);
			// Draws the location dot with the fix's accuracy radius and a fixed direction of 100.
			MyLocationData locData = new MyLocationData.Builder()
					.accuracy(location.getRadius()).direction(100)
					.latitude(location.getLatitude())
					.longitude(location.getLongitude()).build();

			baiduMap.setMyLocationData(locData);
			// The first fix animates the map to the device and loads page 1 of shops within a
			// distance of 1000.
			if (firstLocate) {
				firstLocate = false;
				MapStatusUpdate msu = MapStatusUpdateFactory
						.newLatLng(new LatLng(location.getLatitude(), location
								.getLongitude()));
				baiduMap.animateMapStatus(msu);
				// 加载助听器店
				loadNearbyShops(page, 1000);
			}
		}

		public void onEmptyLocation(BDLocation location) {
		}
	}

	/**
	 * Only the shop id is posted; the list position goes to the callback together with this
	 * activity.
	 */
	public void addFavoriteShop(String shopId, final int position) {
		ak params = new ak();
		params.a("hearingShopID", shopId);
		HttpClient.post(context, params,
				"http://203.0.113.10:8080/tlyht/user/addMyHearingShop",
				new AddFavoriteShopCallback(this, position));
	}

	/**
	 * The menu popup sends the tapped button id as msg.what: the first button opens
	 * HearingShopErsuchanActivity, the second only shows a toast, and every message, cancel
	 * included, then closes the popup.
	 */
	private Handler popupHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case R.id.menu_popup_hearingshop_btn:
				Intent ersucha = new Intent(HearingNearlyActivity.this,
						HearingShopErsuchanActivity.class);
				startActivity(ersucha);
				break;
			case R.id.menu_popup_hearingshop_btn_1:
				AppUtils.showToast(context, "ERSUCHAN");
				break;
			case R.id.menu_popup_cancle_btn:
				break;
			}
			if (popupWindow != null) {
				popupWindow.dismiss();
			}
		};
	};

	/** 显示菜单弹窗 */
	private void showMenuPopup() {
		// The dimmed backdrop is shown here and hidden only by the dismiss listener, so any way of
		// closing the popup clears it; a new popup is built on each call.
		mengbanLayout.setVisibility(View.VISIBLE);
		popupWindow = new MenuPopup(context, popupHandler);
		popupWindow.showAtLocation(findViewById(R.id.frame), Gravity.CENTER, 0,
				0);
		popupWindow.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss() {
				// 隐藏背景布局
				mengbanLayout.setVisibility(View.GONE);
			}
		});
	}

	/** 回调handler */
	private Handler shopHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			// The shop adapter sends its button id as what, the row position in arg1 and the shop
			// id in obj, which become a favorite request.
			switch (msg.what) {
			case R.id.adapter_shop_cancle:
				int position = msg.arg1;
				String shopId = (String) msg.obj;
				addFavoriteShop(shopId, position);
				break;
			}

		};
	};
}
