/*
 * Converts a task response into a MyTaskItem, copying it field for field.
 */
package lorritro.api.user.vo

import lorritro.api.user.entity.MyTaskItem
import kotlin.jvm.JvmStatic

class TaskVO(
    val id: String,
    val name: String,
    val vals: Double,
    val sorts: Int
) {

    companion object {

        @JvmStatic
        fun convert(vo: TaskVO): MyTaskItem {
            return MyTaskItem().apply {
                id = vo.id
                name = vo.name
                // toInt truncates toward zero, so 2.9 becomes 2 and -1.5 becomes -1.
                vals = vo.vals.toInt()
                sorts = vo.sorts
            }
        }
    }
}
