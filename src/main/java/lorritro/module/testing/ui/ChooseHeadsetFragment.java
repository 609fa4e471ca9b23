/*
 * Headset chooser screen with up to three cards (scan, classic Bluetooth, BLE), each shown or
 * hidden by a boolean resource, plus settings entries. Card clicks go to the presenter or open
 * routed screens. The classic Bluetooth card opens the device list for a result and passes the
 * returned address to the presenter, and a BLE dialog result triggers a device refresh. Public
 * show and open methods let other code update the headset image, the status text and the dialogs.
 * Independently, a location client takes one fix after the location permission is granted and
 * hands it to LocationManager and RetrofitClient.
 */
package lorritro.module.testing.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.hjq.permissions.Permission;

import lorritro.library.common.base.old.BaseFragment;
import lorritro.library.common.glide.GlideApp;
import lorritro.library.common.permission.PermissionCallback;
import lorritro.library.common.permission.PermissionUtil;
import lorritro.library.common.retrofit.RetrofitClient;
import lorritro.library.common.util.ApiHostProvider;
import lorritro.library.common.util.DateFormatter;
import lorritro.library.common.util.DialogUtils;
import lorritro.library.location.manager.LocationManager;
import lorritro.module.pay.entity.DtPayInfo;
import lorritro.module.testing.ResIds;
import lorritro.module.testing.presenter.HeadsetPresenter;

@Route(path = "/testing/fragment/headset")
public class ChooseHeadsetFragment extends BaseFragment<HeadsetPresenter> {

    /**
     * Result code for the device list started in openDeviceList; its result carries the address
     * under "ENTER_ID".
     */
    private static final int REQUEST_CODE_DEVICE_LIST = 2;

    /**
     * Result code for the BLE device dialog; on success only a refresh is requested, and no data
     * is read.
     */
    private static final int REQUEST_CODE_BLE_DEVICE = 3;

    private TextView statusText;

    /**
     * Replaced from a resource in initCards. When false, the BLE card skips the payment check and
     * the status text is hidden.
     */
    private boolean hasPayModule = true;

    @Override
    protected int getLayoutId() {
        return ResIds.Layout.fragmentChooseHeadset;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle(ResIds.Str.chooseHeadset);
        setHasOptionsMenu(true);
        initCards();
        statusText = findView(ResIds.Id.statusText);

        // The client must exist before the permission request, because the granted callback calls
        // startLocation on it.
        initLocation();
        requestLocationPermission();
    }

    @Override
    public void onViewClick(View view) {
        super.onViewClick(view);
        // The scan card refreshes through the presenter, the Bluetooth card opens the device list,
        // and the settings buttons open settings screens; the scan card's settings button goes to
        // a different route from the others.
        if (view.getId() == ResIds.Id.scanCard) {
            getPresenter().refreshDevice();
        } else if (view.getId() == ResIds.Id.scanCardSetting) {
            ARouter.getInstance().build("/ble/activity/setting").navigation();
        } else if (view.getId() == ResIds.Id.bluetoothCard) {
            openDeviceList();
        } else if (view.getId() == ResIds.Id.bluetoothCardSetting) {
            openSettings();
        } else if (view.getId() == ResIds.Id.bleCard) {
            // With the pay module, the presenter checks payment first; without it, the click goes
            // straight to the access checks.
            if (hasPayModule) {
                getPresenter().checkPayment();
            } else {
                checkScanPrerequisites();
            }
        } else if (view.getId() == ResIds.Id.bleCardSetting) {
            openSettings();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_DEVICE_LIST) {
            // A cancelled result or an Intent without extras is ignored; otherwise the address may
            // still be null if the key is absent.
            if (resultCode == Activity.RESULT_OK && data.getExtras() != null) {
                String result = data.getExtras().getString("ENTER_ID");
                getPresenter().selectDevice(result);
            }
        } else if (requestCode == REQUEST_CODE_BLE_DEVICE && resultCode == Activity.RESULT_OK) {
            getPresenter().refreshDevice();
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, MenuInflater inflater) {
        inflater.inflate(ResIds.MenuIds.chooseHeadset, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == ResIds.Id.actionSetting) {
            openSettings();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops any pending location request when the fragment leaves the screen.
        locationClient.stopLocation();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // initView creates a new client for each view, so this one is released with its view.
        locationClient.onDestroy();
    }

    /**
     * The name is set only when the resource flag allows it and the name is non-empty; otherwise
     * the previous text stays. The image URL is the image host followed by deviceType, and a
     * placeholder is shown while it loads.
     */
    public void showHeadsetImage(String deviceType, String deviceName) {
        if (getResources().getBoolean(ResIds.BoolIds.showHeadsetName) && !TextUtils.isEmpty(deviceName)) {
            ((TextView) findView(ResIds.Id.headsetName)).setText(deviceName);
        }
        ImageView imageView = findView(ResIds.Id.headsetImage);
        GlideApp.with(this)
                .load(ApiHostProvider.getImageHost() + deviceType)
                .placeholder(ResIds.Drawable2.defaultHeadset)
                .into(imageView);
    }

    public void openBleDeviceDialog() {
        // LogisticsCenter.completion resolves the route to its activity class, so the fragment
        // itself starts it and receives onActivityResult with REQUEST_CODE_BLE_DEVICE.
        Postcard postcard = ARouter.getInstance().build("/ble/dialog/device");
        LogisticsCenter.completion(postcard);
        startActivityForResult(new Intent(getActivity(), postcard.getDestination()), REQUEST_CODE_BLE_DEVICE);
    }

    public void showRemainingTime(long remainingTime) {
        // The remaining time is formatted by DateFormatter and inserted into a localized format
        // string.
        String formattedTime = DateFormatter.formatTime(remainingTime);
        statusText.setText(getString(ResIds.Str.remainingTimeFormat, formattedTime));
    }

    public void showDuration(int powerLevel, long duration) {
        String formattedTime = DateFormatter.formatTime(duration);
        // The format string takes the power level first and the formatted duration second.
        statusText.setText(getString(ResIds.Str.durationFormat, powerLevel, formattedTime));
    }

    public void showNoTime() {
        statusText.setText(ResIds.Str.noTime);
    }

    public void showNavigationDialog() {
        // Offers two choices: going to the shop page or opening the classic Bluetooth device list.
        DialogUtils.showChoiceDialog(context, getString(ResIds.Str.headsetDialogMessage), getString(ResIds.Str.goToShop),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openShopPage();
                    }
                }, getString(ResIds.Str.chooseDevice),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openDeviceList();
                    }
                });
    }

    private void showShopOrDeviceDialog() {
        // Shows the same message and choices as showNavigationDialog, written with lambdas.
        DialogUtils.showChoiceDialog(context, getString(ResIds.Str.headsetDialogMessage), getString(ResIds.Str.goToShop),
                (dialog, which) -> openShopPage(), getString(ResIds.Str.chooseDevice),
                (dialog, which) -> openDeviceList());
    }

    private void openShopPage() {
        ARouter.getInstance().build("/shop/activity/e").navigation();
    }

    private void openSettings() {
        ARouter.getInstance().build("/testing/activity/setting").navigation();
    }

    /**
     * For each card, the resource flag either wires the card and its settings button to
     * onViewClick or hides the card. hasPayModule is read here, before any click can use it.
     */
    private void initCards() {
        CardView scanCard = findView(ResIds.Id.scanCard);
        CardView bluetoothCard = findView(ResIds.Id.bluetoothCard);
        CardView bleCard = findView(ResIds.Id.bleCard);
        boolean showScanCard = getResources().getBoolean(ResIds.BoolIds.showScanCard);
        boolean showBluetoothCard = getResources().getBoolean(ResIds.BoolIds.showBluetoothCard);
        boolean showBleCard = getResources().getBoolean(ResIds.BoolIds.showBleCard);
        hasPayModule = getResources().getBoolean(ResIds.BoolIds.hasPayModule);
        if (showScanCard) {
            scanCard.setOnClickListener(this);
            findView(ResIds.Id.scanCardSetting).setOnClickListener(this);
        } else {
            scanCard.setVisibility(View.GONE);
        }
        if (showBluetoothCard) {
            bluetoothCard.setOnClickListener(this);
            findView(ResIds.Id.bluetoothCardSetting).setOnClickListener(this);
        } else {
            bluetoothCard.setVisibility(View.GONE);
        }
        if (showBleCard) {
            bleCard.setOnClickListener(this);
            findView(ResIds.Id.bleCardSetting).setOnClickListener(this);
        } else {
            bleCard.setVisibility(View.GONE);
        }
        if (!hasPayModule) {
            findView(ResIds.Id.statusText).setVisibility(View.GONE);
        }
    }

    private void openDeviceList() {
        // The route is resolved to a class so that startActivityForResult can return the chosen
        // address to this fragment.
        Postcard postcard = ARouter.getInstance().build("/testing/dialog/device");
        LogisticsCenter.completion(postcard);
        startActivityForResult(new Intent(getActivity(), postcard.getDestination()), REQUEST_CODE_DEVICE_LIST);
    }

    private AMapLocationClient locationClient = null;

    private void initLocation() {
        // A new client is made for each view and is released in onDestroyView; its listener is
        // this fragment's onLocationChanged.
        locationClient = new AMapLocationClient(context);
        //初始化定位参数
        locationClient.setLocationOption(LocationManager.getInstance().getLocationOption());
        //设置定位监听
        locationClient.setLocationListener(this::onLocationChanged);
    }

    private void requestLocationPermission() {
        // Location starts only when the permission is granted; if it is denied, the client stays
        // idle.
        PermissionUtil.request(context, getString(ResIds.Str.locationPermissionRationale), new PermissionCallback() {
            @Override
            public void onGranted() {
                super.onGranted();
                locationClient.startLocation();
            }
        }, Permission.Group.LOCATION);
    }

    private void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            // Only a fix reporting error code 0 is stored; any other result is ignored and
            // location keeps running.
            if (aMapLocation.getErrorCode() == 0) {
                LocationManager.getInstance().setLocation(aMapLocation);
                RetrofitClient.updateLocation(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                // Stops after the first stored fix, so each start yields a single location.
                locationClient.stopLocation();
            }
        }
    }

    public void checkScanPrerequisites() {
        // Any one of the three access checks is enough to continue; otherwise an access-denied
        // message is shown.
        if (ApiHostProvider.isAccessAllowed(context) || ApiHostProvider.isFallbackAccessAllowed(context)
                || ApiHostProvider.accessAlwaysAllowed) {
            requestScanPermission();
        } else {
            DialogUtils.showMessageDialog(context, ResIds.Str.accessDeniedTitle, ResIds.Str.accessDeniedMessage);
        }
    }

    public void requestScanPermission() {
        // The scan request is passed on as event 18011 and is not handled in this class.
        sendEvent(18011);
    }

    public void payWithInfo(DtPayInfo info) {
        // Payment is passed on as event 18012.
        sendEvent(18012);
    }
}
