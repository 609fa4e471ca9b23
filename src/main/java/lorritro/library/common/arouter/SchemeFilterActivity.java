/*
 * Takes the data URI of the intent that started this screen and hands it to ARouter to open the
 * matching route. The screen finishes itself once that navigation arrives or is interrupted. With
 * no URI, nothing is routed and the screen stays open on its layout.
 */
package lorritro.library.common.arouter;

import android.net.Uri;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;

import lorritro.library.common.ResourceIds;
import lorritro.library.common.base.old.BaseActivity;

public class SchemeFilterActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return ResourceIds.Layouts.schemeFilterActivity;
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Uri uri = getIntent().getData();
        if (null != uri) {
            // The callback finishes this activity only on arrival or interruption, so other
            // outcomes, such as a route that is not found, leave it open.
            ARouter.getInstance().build(uri).navigation(this, new NavCallback() {
                @Override
                public void onArrival(Postcard postcard) {
                    finish();
                }

                @Override
                public void onInterrupt(Postcard postcard) {
                    super.onInterrupt(postcard);

                    finish();
                }
            });
        }
    }
}
