package lorritro.library.common.widget.autoscroll;

import android.content.Context;
import android.util.AttributeSet;

/** The library's auto-scrolling banner pager: the app's own, under the name the lorritro files use. */
public class AutoScrollViewPager extends com.garratra.hearing.ui.view.autoscroll.AutoScrollViewPager {
    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
