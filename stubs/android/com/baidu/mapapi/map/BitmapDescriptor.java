// Stand-in for the Baidu map SDK's BitmapDescriptor (no registry serves the SDK): names the drawable or view to draw; nothing is drawn.
package com.baidu.mapapi.map;

import android.view.View;

public final class BitmapDescriptor {
    final int resourceId;
    final View view;

    BitmapDescriptor(int resourceId, View view) {
        this.resourceId = resourceId;
        this.view = view;
    }
}
