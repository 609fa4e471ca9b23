package lorritro.library.location

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClientOption
import lorritro.library.location.manager.LocationManager

/**
 * The other version's name for the location settings and last fix: it hands them to
 * [LocationManager].
 */
class LocationHelper private constructor() {

    companion object {
        private val instance = LocationHelper()

        fun getInstance(): LocationHelper = instance
    }

    fun getLocationOption(): AMapLocationClientOption = LocationManager.getInstance().locationOption

    fun saveLocation(location: AMapLocation) = LocationManager.getInstance().setLocation(location)
}
