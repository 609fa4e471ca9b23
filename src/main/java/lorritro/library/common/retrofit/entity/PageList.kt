package lorritro.library.common.retrofit.entity

/**
 * One page of a paged list as the server sends it: the rows, and whether there is a page before
 * or after this one with its number.
 */
class PageList<V> {
    var list: List<V>? = null
    var hasPreviousPage = false
    var prePage = 0
    var hasNextPage = false
    var nextPage = 0
}
