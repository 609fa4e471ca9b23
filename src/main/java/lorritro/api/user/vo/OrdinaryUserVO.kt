package lorritro.api.user.vo

/**
 * The user as the login replies send it (userInfo); dates in milliseconds.
 */
class OrdinaryUserVO(
    val id: String?,
    val username: String?,
    val gender: Int?,
    val birthday: Long?,
    val disabilityGrade: String?,
    val phone: String?,
    val boundPhone: String?,
    val address: String?,
    val portrait: String?,
    val email: String?,
    val audiPhone: String?,
    val auricle: String?,
    val disabilityTime: Long?
)
