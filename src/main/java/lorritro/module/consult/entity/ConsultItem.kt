package lorritro.module.consult.entity

import com.garratra.hearing.model.entity.FamilyInfo
import lorritro.api.consult.entity.CaseItem
import lorritro.api.consult.entity.OrderItem
import lorritro.api.doctor.entity.DoctorJob
import lorritro.api.doctor.entity.DoctorMain

/** An order's detail: the order, the patient, the case, the doctor and whether it is rated. */
data class ConsultItem(val inquiryBillRecord: OrderItem? = null, val person: FamilyInfo? = null,
                       val medicalRecord: CaseItem? = null, val doctorTitle: DoctorJob? = null,
                       val doctorMainInfo: DoctorMain? = null, val isComment: Boolean = false)
