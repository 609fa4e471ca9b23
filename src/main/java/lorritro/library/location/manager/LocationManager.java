package lorritro.library.location.manager;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClientOption;

/**
 * The app's location settings and its last good fix.
 */
public final class LocationManager {
    private static final LocationManager INSTANCE = new LocationManager();

    private AMapLocation location;

    private LocationManager() {
    }

    public static LocationManager getInstance() {
        return INSTANCE;
    }

    /** One fix is enough: the screens stop the client after the first good one. */
    public AMapLocationClientOption getLocationOption() {
        return new AMapLocationClientOption().setOnceLocation(true).setInterval(2000);
    }

    public void setLocation(AMapLocation location) {
        this.location = location;
    }
}
