// Stand-in for NiftyNotification (com.gitonway.lee.niftynotification.lib, which no registry serves): a plain text bar put on top of
// the given container; show() shows it, removeSticky() takes it away.
package com.gitonway.lee.niftynotification.lib;

import android.app.Activity;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

public class NiftyNotificationView {
    private final ViewGroup container;
    private final TextView bar;

    private NiftyNotificationView(Activity activity, CharSequence text, int containerId, Configuration configuration) {
        container = activity.findViewById(containerId);
        bar = new TextView(activity);
        bar.setText(text);
        bar.setMaxLines(Math.max(1, configuration.textLines));
        bar.setTextColor(Color.parseColor(configuration.textColor));
        bar.setBackgroundColor(Color.parseColor(configuration.backgroundColor));
        float density = activity.getResources().getDisplayMetrics().density;
        int padding = (int) (configuration.textPadding * density);
        bar.setPadding(padding, padding, padding, padding);
        bar.setMinHeight((int) (configuration.viewHeight * density));
    }

    /**
     * The effect is ignored and the display duration is never read, so a shown bar stays until
     * removeSticky(); the library animates the bar with the chosen effect.
     */
    public static NiftyNotificationView build(Activity activity, CharSequence text, Effects effect, int containerId,
                                              Configuration configuration) {
        return new NiftyNotificationView(activity, text, containerId, configuration);
    }

    public void show() {
        if (container != null && bar.getParent() == null) {
            container.addView(bar);
        }
    }

    public void removeSticky() {
        if (bar.getParent() != null) {
            ((ViewGroup) bar.getParent()).removeView(bar);
        }
    }
}
