/*
 * Lets a fragment ask for image permissions, open a single-image picker and hand the chosen URI to
 * a subclass. A subclass calls requestPermissionAndPick with a request code, and the picker opens
 * once permission is granted. Its result returns through onActivityResult, which passes the first
 * URI and the same code to onImagePicked.
 */
package lorritro.library.common.base

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.internal.entity.CaptureStrategy
import lorritro.library.common.R
import lorritro.library.common.permission.PermissionCallback
import lorritro.library.common.permission.PermissionUtil
import engine.PickerImageEngine
import provider.FileProviderUtil

/**
 * 图片获取
 */
abstract class BaseImgFragment : BaseFragment() {

    /**
     * DEFAULT_CODE_CHOOSE is a ready-made code that subclasses can pass to
     * requestPermissionAndPick and then match in onImagePicked.
     */
    companion object {
        /** 图片选择请求码 */
        const val DEFAULT_CODE_CHOOSE = 23
    }

    private fun openPicker(requestCode: Int) {
        // Allows JPEG and PNG only and adds a camera entry whose photo file is shared through the
        // app's FileProvider authority. Selection is limited to one image.
        Matisse.from(this)
                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG), false)
                .theme(R.style.ImagePickerTheme)
                .capture(true)
                .captureStrategy(CaptureStrategy(true, FileProviderUtil.getAuthority(context)))
                .gridExpectedSize(resources.getDimensionPixelSize(R.dimen.image_picker_grid_size))
                .maxSelectable(1)
                .thumbnailScale(0.85f)
                .imageEngine(PickerImageEngine())
                .forResult(requestCode)
    }

    protected fun requestPermissionAndPick(requestCode: Int) {
        val context = requireContext()

        // The picker is opened only from onGranted, so no picker appears unless the image
        // permissions are granted.
        PermissionUtil.requestPermissions(context, null, object : PermissionCallback() {
            override fun onGranted() {
                super.onGranted()
                openPicker(requestCode)
            }
        }, PermissionUtil.getImagePermissions())
    }

    /**
     * 交给子类选中图片后的处理
     *
     * @param requestCode 选择时的请求码
     * @param picUri      图片的 URI
     */
    protected open fun onImagePicked(requestCode: Int, picUri: Uri) {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks are skipped. Because maxSelectable is 1, the result list holds at most
        // one URI, and only its first entry is passed on.
        if (resultCode == Activity.RESULT_OK) {
            val selected = Matisse.obtainResult(data)

            if (selected != null && selected.size > 0) {
                onImagePicked(requestCode, selected[0])
            }
        }
    }
}
