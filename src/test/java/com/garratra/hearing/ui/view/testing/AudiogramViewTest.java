/*
 * Draws an AudiogramView into a bitmap under native graphics, so drawing produces real pixels. Two
 * points for the right ear at the same column are added first. The test checks that only the
 * second point is kept and that it is painted red where its column and row lines cross, while the
 * first point's spot is not red.
 */
package com.garratra.hearing.ui.view.testing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View.MeasureSpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AudiogramViewTest {

    @Test
    public void rightEarThresholdIsMarkedWhereItsFrequencyAndLevelLinesCross() {
        AudiogramView view = new AudiogramView(RuntimeEnvironment.getApplication());
        view.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1000);
        view.setChannel(1);
        view.addPoint(3, 10); // 500 Hz at 40 dB
        view.addPoint(3, 6);  // 500 Hz again, at 20 dB: replaces the first
        Bitmap screen = Bitmap.createBitmap(1080, 1000, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(screen));

        // Pixel positions follow the view's static padding and grid sizes: column 3 lies at
        // paddingLeft plus three column widths, and row 6 lies at paddingTop plus six row heights.
        int x = (int) (AudiogramView.paddingLeft + 3 * AudiogramView.columnWidth);
        assertEquals(1, view.getPointCount(1));
        assertEquals(Color.RED, screen.getPixel(x, (int) (AudiogramView.paddingTop + 6 * AudiogramView.rowHeight)));
        assertNotEquals(Color.RED, screen.getPixel(x, (int) (AudiogramView.paddingTop + 10 * AudiogramView.rowHeight)));
    }
}
