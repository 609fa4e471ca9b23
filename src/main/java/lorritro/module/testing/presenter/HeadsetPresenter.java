package lorritro.module.testing.presenter;

import android.bluetooth.BluetoothAdapter;
import android.text.TextUtils;

import com.garratra.hearing.model.cache.PreferenceStore;

import lorritro.library.common.retrofit.callback.ObjectCallback;
import lorritro.module.pay.entity.DtPayInfo;
import lorritro.module.pay.model.old.PayModel;
import lorritro.module.testing.ui.ChooseHeadsetFragment;

/**
 * The headset choice of the test: the chosen Bluetooth headset is kept in the preferences; the BLE
 * (paid) headset asks the server whether the hearing test is paid for, and an unpaid answer goes
 * to the pay step.
 */
public class HeadsetPresenter {
    private static final String KEY_ADDRESS = "testing_headset_address";
    private static final String KEY_NAME = "testing_headset_name";

    private final ChooseHeadsetFragment view;

    public HeadsetPresenter(ChooseHeadsetFragment view) {
        this.view = view;
    }

    /** Shows the chosen headset, or offers the shop and the device list when there is none. */
    public void refreshDevice() {
        String address = PreferenceStore.getString(KEY_ADDRESS);
        if (TextUtils.isEmpty(address) || "null".equals(address)) {
            view.showNavigationDialog();
        } else {
            String name = PreferenceStore.getString(KEY_NAME);
            view.showHeadsetImage(name, name);
        }
    }

    public void selectDevice(String address) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        PreferenceStore.putString(KEY_ADDRESS, address);
        PreferenceStore.putString(KEY_NAME, adapter == null ? address : adapter.getRemoteDevice(address).getName());
        refreshDevice();
    }

    public void checkPayment() {
        PayModel.getInstance().getHearingPayInfo(new ObjectCallback<DtPayInfo>() {
            @Override
            public void onSuccess(DtPayInfo info) {
                if (info == null || info.needHearingPay()) {
                    view.payWithInfo(info);
                } else {
                    view.checkScanPrerequisites();
                }
            }

            @Override
            public void onFailed(int code, String msg, retrofit2.Call<lorritro.library.common.retrofit.entity.MultiResponse<DtPayInfo>> call) {
                view.payWithInfo(null);
            }
        });
    }
}
