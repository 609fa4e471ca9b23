// Stand-in for androidx.paging.LoadState / LoadType / CombinedLoadStates (Paging 3, not served).
package androidx.paging

sealed class LoadState(val endOfPaginationReached: Boolean) {
    class NotLoading(endOfPaginationReached: Boolean) : LoadState(endOfPaginationReached) {
        override fun equals(other: Any?) = other is NotLoading && endOfPaginationReached == other.endOfPaginationReached
        override fun hashCode() = endOfPaginationReached.hashCode()
        override fun toString() = "NotLoading(endOfPaginationReached=$endOfPaginationReached)"
    }

    object Loading : LoadState(false) {
        override fun toString() = "Loading"
    }

    class Error(val error: Throwable) : LoadState(false) {
        override fun equals(other: Any?) = other is Error && error == other.error
        override fun hashCode() = error.hashCode()
        override fun toString() = "Error(error=$error)"
    }
}

enum class LoadType { REFRESH, PREPEND, APPEND }

/**
 * Holds only refresh, prepend and append, while Paging 3's CombinedLoadStates also carries source
 * and mediator LoadStates.
 */
data class CombinedLoadStates(
    val refresh: LoadState,
    val prepend: LoadState,
    val append: LoadState
)
