/*
 * Builds one pager page per image item: each page is inflated from a layout, its zoomable image
 * view is set to matrix scaling with a reset matrix, and the image is loaded from the item's URL.
 * The inflated page view itself is the key returned to the pager. That is why isViewFromObject can
 * compare view and key directly, and why destroyItem can remove the key as a view.
 */
package app.chat.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.PagerAdapter
import app.lazy.ImageItem
import com.zoho.livechat.android.R
import com.zoho.livechat.android.ui.customviews.ZoomableImageView
import imaging.ImageLoader

/**
 * [PagerAdapter] that shows each [ImageItem] in a [ZoomableImageView].
 */
internal class ImagePagerAdapter(
    private val activity: FragmentActivity,
    var imagesItemList: List<ImageItem>,
) : PagerAdapter() {

    /**
     * Reads the current list size, so after imagesItemList is replaced the pager must be told
     * through notifyDataSetChanged.
     */
    override fun getCount(): Int = imagesItemList.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val itemView: View = inflater.inflate(
            R.layout.siq_item_image_pager,
            container,
            false
        )
        val zoomableImageView = itemView.findViewById<ZoomableImageView>(R.id.zsalesiq_imgView)
        zoomableImageView?.let {
            it.scaleType = ImageView.ScaleType.MATRIX
            it.isInitialized = false
            it.resetMatrix()
            it.invalidate()
        }
        val item = imagesItemList[position]
        zoomableImageView?.let { ImageLoader.load(it, item.url) }
        container.addView(itemView)
        return itemView
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as LinearLayout)
    }

    override fun finishUpdate(container: ViewGroup) = Unit

    override fun isViewFromObject(view: View, any: Any): Boolean = view == any
}
