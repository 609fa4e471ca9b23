package lorritro.api.consult.entity

/** A consult order; statePlus: 1 cancelled, 2 unpaid, 3 refunded, 4 not taken, 5 taken, 6 finished, 7 appealed. */
data class OrderItem(val id: String? = null, val userId: String? = null, val doctorId: String? = null,
                     val orderName: String? = null, val doctorName: String? = null,
                     val personName: String? = null, val orderNumber: String? = null,
                     val price: Float = 0f, val createTime: Long = 0, val statePlus: Int = 0) {
    /** A finished order is the one that can be rated. */
    fun canComment(): Boolean = statePlus == 6
}

/** A comment on a doctor, written for one order. */
class CommentItem {
    var id: String? = null
    var content: String? = null
    var createDate: Long = 0
    var portrait: String? = null
    var userId: String? = null
    var doctorId: String? = null
    var orderId: String? = null
}

/** The medical case of an order. */
data class CaseItem(val title: String? = null, val disease: String? = null, val diseaseTimed: String? = null,
                    val illnessDescribe: String? = null, val illnessHistory: String? = null,
                    val drugsName: String? = null, val doctorHelp: String? = null)
