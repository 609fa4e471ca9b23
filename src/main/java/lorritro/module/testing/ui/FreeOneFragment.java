/*
 * Screen with one button that sends event 18013 when either access check passes and shows an
 * access-denied dialog otherwise. Unlike ChooseHeadsetFragment, it does not consult the
 * always-allowed flag. When its data is initialised, it sends a FreeOneModel request for the
 * current user id.
 */
package lorritro.module.testing.ui;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;

import lorritro.library.common.base.old.BaseFragment;
import lorritro.library.common.retrofit.callback.SimpleCallback;
import lorritro.library.common.util.ApiHostProvider;
import lorritro.library.common.util.DialogUtils;
import lorritro.module.testing.ResIds;
import lorritro.module.testing.model.FreeOneModel;

@Route(path = "/testing/fragment/freeOne")
public class FreeOneFragment extends BaseFragment {

    private FreeOneModel model;

    @Override
    public void onViewClick(View view) {
        super.onViewClick(view);
        if (view.getId() == ResIds.Id.freeOneButton) {
            if (ApiHostProvider.isAccessAllowed(context) || ApiHostProvider.isFallbackAccessAllowed(context)) {
                sendEvent(18013);
            } else {
                DialogUtils.showMessageDialog(context, ResIds.Str.accessDeniedTitle, ResIds.Str.accessDeniedMessage);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return ResIds.Layout.fragmentFreeOne;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle(ResIds.Str.freeOne);

        findView(ResIds.Id.freeOneButton).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        model = new FreeOneModel();
        model.request(ApiHostProvider.getUserId(), null, new SimpleCallback());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the request made in initData so that it does not outlive the view; model is set
        // only in initData.
        model.cancel();
    }
}
