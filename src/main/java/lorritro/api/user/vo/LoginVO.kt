/*
 * Turns a login response's OrdinaryUserVO into the app's UserInfo model, either from a LoginVO
 * instance or through a static helper that Java can call. Both paths copy the same fields, default
 * a null gender to 0, and format birthday and disabilityTime as yyyyMMdd strings, so any field
 * change must be made in both places.
 */
package lorritro.api.user.vo

import com.garratra.hearing.model.entity.UserInfo
import lorritro.library.common.util.DateFormatter
import kotlin.jvm.JvmStatic

class LoginVO(
    val userInfo: OrdinaryUserVO,
    val toKen: String?,
    val flag: String?
) {

    fun convert(): UserInfo {
        return userInfo.run {
            UserInfo().apply {
                // this@run refers to the OrdinaryUserVO, because inside apply a bare id would mean
                // the new UserInfo's own property.
                id = this@run.id
                username = this@run.username
                gender = this@run.gender ?: 0
                birthday = DateFormatter.format(this@run.birthday, "yyyyMMdd")
                disabilityGrade = this@run.disabilityGrade
                phone = this@run.phone
                boundPhone = this@run.boundPhone
                address = this@run.address
                portrait = this@run.portrait
                email = this@run.email
                audiphone = this@run.audiPhone
                auricle = this@run.auricle
                disabilityTime = DateFormatter.format(this@run.disabilityTime, "yyyyMMdd")
            }
        }
    }

    companion object {

        /**
         * JvmStatic lets Java callers write LoginVO.convert(vo) without going through Companion.
         */
        @JvmStatic
        fun convert(vo: OrdinaryUserVO): UserInfo {
            return UserInfo().apply {
                id = vo.id
                username = vo.username
                gender = vo.gender ?: 0
                birthday = DateFormatter.format(vo.birthday, "yyyyMMdd")
                disabilityGrade = vo.disabilityGrade
                phone = vo.phone
                boundPhone = vo.boundPhone
                address = vo.address
                portrait = vo.portrait
                email = vo.email
                audiphone = vo.audiPhone
                auricle = vo.auricle
                disabilityTime = DateFormatter.format(vo.disabilityTime, "yyyyMMdd")
            }
        }
    }
}
