/*
 * Hosts the flow for creating a tinnitus treatment and routes the events its fragments send. On a
 * fresh start it broadcasts a pause action, then asks for the tinnitus payment status. It adds the
 * member list when no payment is needed, or the price page when prices exist. After that,
 * onFragmentEvent maps each event code to a fragment route, a finish, a dialog or a new payment
 * check through nextRoute. showDialog ends the activity on confirm, while showDialog2 only informs
 * and keeps a single dialog instance.
 */
package lorritro.module.tinnitus.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import lorritro.library.common.base.old.BaseFragmentActivity;
import lorritro.library.common.model.AppConfig;
import lorritro.library.common.retrofit.callback.ObjectCallback;
import lorritro.library.common.retrofit.entity.MultiResponse;
import lorritro.library.common.util.DialogUtils;
import lorritro.module.pay.entity.DtPayInfo;
import lorritro.module.pay.model.old.PayModel;
import lorritro.module.tinnitus.R;
import lorritro.module.tinnitus.entity.TinnitusPayInfo;
import lorritro.module.tinnitus.model.TinnitusModel;

import retrofit2.Call;

import org.jetbrains.annotations.NotNull;

@Route(path = "/tinnitus/activity/create")
public class TinnitusCreateActivity extends BaseFragmentActivity {

    private TinnitusModel model;

    /**
     * Cached by showDialog2 so repeated prompts reuse one dialog.
     */
    private AlertDialog dialog;

    /**
     * Chooses the first fragment: the member list when no tinnitus payment is needed, or the price
     * page when payment is needed and at least one price exists. If payment is needed and there
     * are no prices, nothing is added and the frame stays empty.
     */
    private void loadPayInfo() {
        PayModel.getInstance().getTinnitusPayInfo(new ObjectCallback<DtPayInfo>() {
            @Override
            public void onSuccess(DtPayInfo payInfo) {
                super.onSuccess(payInfo);
                Fragment fragment = null;
                if (!payInfo.needTinnitusPay()) {
                    fragment = (Fragment) ARouter.getInstance().build("/user/fragment/memberList")
                            .withBoolean("ENTER_TYPE", false)
                            .navigation();
                } else if (payInfo.getPriceList().size() > 0) {
                    fragment = (Fragment) ARouter.getInstance().build("/pay/fragment/price")
                            .withInt("ENTER_TYPE", 18332)
                            .navigation();
                }
                if (fragment != null) {
                    getSupportFragmentManager()
                            .beginTransaction()
                            .add(R.id.frameLayout, fragment)
                            .commit();
                }
            }
        });
        model.getPayInfo(new ObjectCallback<TinnitusPayInfo>() {
            @Override
            public void onSuccess(TinnitusPayInfo payInfo) {
                super.onSuccess(payInfo);
            }
        });
    }

    /**
     * Confirming closes the whole activity, so this dialog is used where the flow cannot go on.
     */
    private void showDialog() {
        DialogUtils.showAlert(activityContext, R.string.tinnitus_create_prompt, R.string.gotIt, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
    }

    /**
     * Re-checks payment after a payment step: type 18332 checks tinnitus payment and 18331 checks
     * hearing payment. A failed request or a payment still due shows the closing dialog; otherwise
     * the flow moves on. Other types do nothing.
     */
    private void nextRoute(int type) {
        switch (type) {
            case 18332: {
                PayModel.getInstance().getTinnitusPayInfo(new ObjectCallback<DtPayInfo>() {
                    @Override
                    public void onFailure(int code, String msg, Call<MultiResponse<DtPayInfo>> call) {
                        super.onFailure(code, msg, call);
                        showDialog();
                    }

                    @Override
                    public void onSuccess(DtPayInfo payInfo) {
                        super.onSuccess(payInfo);
                        if (payInfo.needTinnitusPay()) {
                            showDialog();
                        } else {
                            // Tinnitus is paid, so the flow continues to the member list, as
                            // loadPayInfo does.
                            switchFragment(ARouter.getInstance()
                                    .build("/user/fragment/memberList")
                                    .withBoolean("ENTER_TYPE", false));
                        }
                    }
                });
                break;
            }
            case 18331: {
                PayModel.getInstance().getHearingPayInfo(new ObjectCallback<DtPayInfo>() {
                    @Override
                    public void onFailure(int code, String msg, Call<MultiResponse<DtPayInfo>> call) {
                        super.onFailure(code, msg, call);
                        showDialog();
                    }

                    @Override
                    public void onSuccess(DtPayInfo payInfo) {
                        super.onSuccess(payInfo);
                        if (payInfo.needHearingPay()) {
                            showDialog();
                        } else {
                            routeTo("/testing/fragment/headset", 0);
                        }
                    }
                });
                break;
            }
        }
    }

    /**
     * Creates the dialog on the first call and only shows it again on later calls. Its button
     * dismisses the dialog without leaving the activity.
     */
    private void showDialog2() {
        if (this.dialog == null) {
            this.dialog = DialogUtils.showAlert(activityContext, R.string.tinnitus_create_prompt_2, R.string.gotIt, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        } else {
            dialog.show();
        }
    }

    @Override
    protected Fragment createFragment() {
        // No initial fragment is supplied; onInit adds one after the pay info arrives.
        return null;
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        // On a restore where the frame already holds a fragment, nothing is reloaded. This keeps
        // the restored fragment from being covered by a duplicate.
        if (savedInstanceState == null || getSupportFragmentManager().findFragmentById(R.id.frameLayout) == null) {
            Intent intent = new Intent("LORRITRO.ACTION.TINNITUS_SERVICE_PAUSE");
            sendBroadcast(intent);
            loadPayInfo();
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        // The string resource is looked up by name at runtime. A title equal to it is shown as
        // member_work instead, and any other title passes through.
        String gainText = getString(getResources().getIdentifier("member_call", "string", getPackageName()));
        super.setTitle(title.equals(gainText) ? getString(R.string.member_work) : title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so the model is ready if base creation reaches onInit,
        // whose loadPayInfo uses it.
        model = new TinnitusModel();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The model is created once per activity in onCreate and closed here.
        model.close();
    }

    @Override
    public void onFragmentEvent(int type, @NotNull Bundle bundle) {
        super.onFragmentEvent(type, bundle);
        // Codes not listed are ignored here after the base handling.
        switch (type) {
            // 18253 arrives when the audition fragment has created a treatment.
            case 18253:
            case 18283:
                finish();
                break;
            case 18291:
                switchFragment(ARouter.getInstance().build("/tinnitus/fragment/plan")
                        .with(bundle));
                break;
            case 18152: {
                String testing;
                // Test type 5 selects the screening test, and any other type selects the full
                // test.
                if (AppConfig.getTestType() == 5) {
                     testing = "/testing/fragment/screening";
                } else {
                     testing = "/testing/fragment/testing";
                }
                switchFragment(ARouter.getInstance().build(testing));
                break;
            }
            case 18172:
                addFragment(ARouter.getInstance()
                        .build("/testing/fragment/headset")
                        .with(bundle));
                break;
            case 18173:
                addFragment(ARouter.getInstance().build("/testing/fragment/upload"));
                break;
            case 18082:
            case 18083:
                addFragment(ARouter.getInstance().build("/testing/fragment/record").with(bundle));
                break;
            case 18011:
                addFragment(ARouter.getInstance().build("/noise/fragment/test")
                        .withInt("ENTER_TYPE", 18151));
                break;
            case 181702:
                addFragment(ARouter.getInstance().build("/tinnitus/fragment/audition")
                        .with(bundle));
                break;
            case 18171:
                // ENTER_TYPE 1 only shows the informational dialog and stays on the current page;
                // any other value opens the plan.
                if (bundle.getInt("ENTER_TYPE") == 1) {
                    showDialog2();
                } else {
                    addFragment(ARouter.getInstance().build("/tinnitus/fragment/plan").with(bundle));
                }
                break;
            case 18231:
                switchFragment(ARouter.getInstance().build("/pay/fragment/pay").with(bundle));
                break;
            case 18261:
                // The bundle's ENTER_TYPE picks which payment is re-checked, 18331 or 18332.
                nextRoute(bundle.getInt("ENTER_TYPE"));
                break;
            case 18262:
                showDialog();
                break;
            case 18244:
            case 18281:
                // Marks the result page with true under ENTER_TYPE; TinnitusDetailsActivity opens
                // the same page with false.
                bundle.putBoolean("ENTER_TYPE", true);
                switchFragment(ARouter.getInstance().build("/testing/fragment/aResult").with(bundle));
                break;
            case 18012:
                addFragment(ARouter.getInstance().build("/pay/fragment/price")
                        .withInt("ENTER_TYPE", 18332));
                break;
        }
    }
}
