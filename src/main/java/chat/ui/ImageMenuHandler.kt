/*
 * Handles the image viewer's toolbar menu and the storage-permission result for saving. Share
 * hands the current pager image to ShareFileTask on a new thread. On API 29 and above, save writes
 * through ImageLoader.saveFile directly. Below that, it first checks WRITE_EXTERNAL_STORAGE and
 * asks through the fragment's resultLauncher when it is missing. onActivityResult then saves
 * imageFragment.imageFile on grant or shows a toast on denial.
 */
package chat.ui

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.view.MenuItem
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.zoho.livechat.android.R
import com.zoho.livechat.android.utils.ToastUtil
import files.ImageLoader
import files.ShareFileTask

class ImageMenuHandler(
    private val imageFragment: ImageViewerFragment,
) : ActivityResultCallback<Boolean>, Toolbar.OnMenuItemClickListener {

    override fun onActivityResult(result: Boolean) {
        if (result) {
            ImageLoader.saveFile(
                imageFragment.imageFile,
                null,
                imageFragment.requireContext(),
                imageFragment.fileName,
            )
        } else {
            ToastUtil.showToast(R.string.livechat_permissions_file_storage)
        }
    }

    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        // The file comes from the pager's current page, so currentItem must be a valid index into
        // images.value.
        val file = imageFragment.viewModel.images.value[imageFragment.imagePager.currentItem].imageFile
        var text = imageFragment.fileName
        // text becomes the suffix from the first dot: for "photo.tar.gz" it is ".tar.gz", and a
        // name without a dot is passed whole.
        if (text.contains(".")) {
            text = imageFragment.fileName.substring(imageFragment.fileName.indexOf("."))
        }
        if (menuItem.itemId == R.id.siq_image_share) {
            Thread(ShareFileTask(file, null, imageFragment.requireContext(), text)).start()
            imageFragment.chatViewHidden = true
            return false
        }
        if (menuItem.itemId == R.id.siq_image_save) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ImageLoader.saveFile(file, null, imageFragment.requireContext(), imageFragment.fileName)
                return false
            }
            imageFragment.chatViewHidden = true
            // Below API 29 saving needs the storage permission first.
            if (ContextCompat.checkSelfPermission(imageFragment.requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // Saving resumes in onActivityResult once the answer arrives.
                imageFragment.resultLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                return false
            }
            ImageLoader.saveFile(file, null, imageFragment.requireContext(), imageFragment.fileName)
        }
        // Every branch returns false, so the click is reported as not consumed.
        return false
    }
}
