// Stand-in for the JPush SDK's InstrumentedActivity (JPush is served by no registry): a plain Activity.
package cn.jpush.android.api;

import android.app.Activity;

public class InstrumentedActivity extends Activity {
}
