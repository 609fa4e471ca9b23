/*
 * Holds one doctor picture, either as a local Uri or as a server-relative breviaryPath. Setting a
 * Uri clears the remote path, and loadPath returns the Uri first when one is set.
 */
package lorritro.api.doctor.entity

import android.net.Uri
import lorritro.library.common.util.ApiHostProvider
import lorritro.library.common.util.UriUtils
import java.io.File

data class DoctorPic(
    val state: Int = 4,
    val doctorId: String? = null,
    var breviaryPath: String? = null,
    val createDate: Long = 0,
    val papersType: Int = 0
) {

    constructor(uriPath: Uri) : this() {
        setUriPath(uriPath)
    }

    /**
     * This is declared in the class body, so the data-class equals, hashCode, copy and toString
     * ignore it.
     */
    private var uriPath: Uri? = null

    fun getUriPath(): Uri? {
        return uriPath
    }

    /**
     * Sets a local image and clears the remote path.
     */
    fun setUriPath(uriPath: Uri) {
        breviaryPath = null
        this.uriPath = uriPath
    }

    fun loadPath(): Any? {
        // Example: with no Uri and breviaryPath "/a.jpg", the result is the host followed by
        // "/a.jpg". If both are null, the result is null.
        return uriPath ?: if (breviaryPath != null) "${ApiHostProvider.host()}$breviaryPath" else null
    }

    fun uri2File(): File? {
        return UriUtils.toFile(uriPath)
    }
}
