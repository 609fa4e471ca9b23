package listener

import android.os.Bundle

/**
 * Receives a result by code with its arguments (18000: set the title from "SET_TITLE").
 */
interface ResultListener {
    fun onResult(what: Int, args: Bundle)
}
