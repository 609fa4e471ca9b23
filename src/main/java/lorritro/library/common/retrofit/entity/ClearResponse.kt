package lorritro.library.common.retrofit.entity

/**
 * A server answer whose payload sits under "data" (for paged calls, a PageList).
 */
class ClearResponse<T> {
    var data: T? = null
}
