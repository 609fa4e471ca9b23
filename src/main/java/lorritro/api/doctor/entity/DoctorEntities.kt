package lorritro.api.doctor.entity

/** A doctor's name, gender (0 male) and portrait path (relative to the API host). */
data class DoctorMain(val id: String? = null, val name: String? = null, val gender: Int = 0, val portrait: String? = null)

/** A doctor's post: hospital, department and title. */
data class DoctorJob(val hospital: String? = null, val department: String? = null, val doctorTitle: String? = null)

/** A doctor's introductions: getContent(1) the short one, getContent(2) the full one. */
data class DoctorDes(val subContent: String? = null, val content: String? = null) {
    fun getContent(type: Int): String? = when (type) {
        1 -> subContent
        2 -> content
        else -> null
    }
}

/** The doctor profile: main info, post and introductions. */
data class DoctorInfo(val doctorMainInfo: DoctorMain? = null, val doctorTitle: DoctorJob? = null,
                      val doctorIntroduce: DoctorDes? = null)

/** A row of the doctor list; a consulting state of 0 means the doctor takes that kind of consult. */
data class DoctorSimple(val id: String? = null, val name: String? = null, val portrait: String? = null,
                        val specialty: String? = null, val teachingTitle: String? = null,
                        val department: String? = null, val doctorTitle: String? = null,
                        val hospital: String? = null, val consultingState: Int = 0,
                        val phoneConsultingState: Int = 0)

/** A doctor's settings: whether text (consultingState) and phone consults are open (0). */
data class SettingState(val doctorId: String? = null, val consultingState: Int = 0, val phoneConsultingState: Int = 0)

/** A consult price of a doctor; type 0 is the text consult. */
data class WordPrice(val type: Int = 0, val price: Float = 0f)
