package lorritro.library.common;

import android.app.Activity;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;

/** A routed screen of the tests, with an extra that ARouter injects. */
@Route(path = "/test/activity/routed")
public class RoutedActivity extends Activity {
    @Autowired(name = "ENTER_ID")
    public String entryId = "none";
}
