/*
 * Launches the app screen by screen under Robolectric so a person can look at it; it asserts
 * nothing. After Backend.start(), the start property gives either a class name or, when it begins
 * with "/", a route path that is resolved to a destination class and extras. Up to four activities
 * are then built in a chain, and the main looper is polled on each one for the activity it starts
 * next. The last screen's visible text is printed and its decor view is saved as a PNG.
 */
package com.garratra.hearing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README): starts the backend stand-in, then the app under Robolectric from
 * its launcher, or from the activity named by -Dstart=class or route path, follows the screens it opens, prints
 * what the last one shows and writes a PNG of it (-Dpng=path, default target/screen.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Backend.start();
        String name = System.getProperty("start", "com.garratra.hearing.activity.SplashActivity");
        Intent next;
        if (name.startsWith("/")) { // a route path of the lorritro screens
            com.alibaba.android.arouter.facade.Postcard card = com.alibaba.android.arouter.launcher.ARouter.getInstance().build(name);
            // completion looks the path up so that getDestination and getExtras are filled in;
            // they are copied into a plain Intent because Robolectric launches activities from
            // Intents.
            com.alibaba.android.arouter.core.LogisticsCenter.completion(card);
            next = new Intent(RuntimeEnvironment.getApplication(), card.getDestination()).putExtras(card.getExtras());
        } else next = new Intent(RuntimeEnvironment.getApplication(), Class.forName(name));
        Activity activity = null;
        // At most four hops, so screens that keep forwarding to each other cannot loop forever.
        for (int hop = 0; hop < 4 && next != null; hop++) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            activity = Robolectric.buildActivity(type, next).setup().get();
            System.out.println("screen: " + type.getName());
            next = null;
            // Up to 300 polls of 10 ms, about 3 s, wait for a next activity. A screen that
            // finishes without starting one ends the wait early.
            for (int i = 0; i < 300 && next == null && !activity.isFinishing(); i++) {
                Thread.sleep(10);
                shadowOf(android.os.Looper.getMainLooper()).idle();
                next = shadowOf(activity).getNextStartedActivity();
            }
            // An Intent without a component cannot be loaded by class name, so the chain stops at
            // the current screen.
            if (next == null || next.getComponent() == null) break;
        }
        View root = activity.getWindow().getDecorView();
        print(root);
        // Both sizes are clamped to 1 because createBitmap refuses a zero size, which a view that
        // was never laid out reports.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        String png = System.getProperty("png", "target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: " + png);
    }

    private static void print(View view) {
        // A hidden view is skipped along with all its children, so only text a user could see is
        // printed.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i));
        }
    }
}
