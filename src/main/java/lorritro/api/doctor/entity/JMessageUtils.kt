/*
 * Maps a DoctorMain onto JMessage registration extras, copying its name as the nickname.
 */
package lorritro.api.doctor.entity

import cn.jpush.im.android.api.model.UserInfo
import cn.jpush.im.android.api.options.RegisterOptionalUserInfo

object JMessageUtils {

    /**
     * DoctorMain => RegisterOptionalUserInfo
     */
    fun doctor2Register(info: DoctorMain): RegisterOptionalUserInfo {
        return RegisterOptionalUserInfo().apply {
            nickname = info.name
            // Gender 0 maps to male, and every other value maps to female.
            gender = if (info.gender == 0) UserInfo.Gender.male else UserInfo.Gender.female
        }
    }
}
