package br.com.velrerix.presentation.home

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import app.home.HomeBanner
import app.ui.WebBrowser
import br.com.velrerix.presentation.base.extensions.loadImageWithCache

/**
 * The home's banners side by side in a horizontal scroll: each banner's image (its name as the
 * description); a banner with a link opens it in the browser when tapped.
 */
class HomeBannersView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : HorizontalScrollView(context, attrs) {

    private val row = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }

    init {
        isHorizontalScrollBarEnabled = false
        // WRAP_CONTENT lets the row grow wider than the screen, so the banners scroll.
        addView(row, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
    }

    /** Shows [banners] in place of those shown. */
    fun setBanners(banners: List<HomeBanner>?) {
        // The row is cleared first, so each call replaces the banners instead of appending. A null
        // list leaves the row empty.
        row.removeAllViews()
        // Each banner takes 85% of the screen width, so the next one peeks in. For example, 1080
        // px gives 918 px.
        val width = (resources.displayMetrics.widthPixels * 0.85f).toInt()
        banners.orEmpty().forEach { banner ->
            val image = ImageView(context).apply {
                contentDescription = banner.name
                scaleType = ImageView.ScaleType.CENTER_CROP
                loadImageWithCache(banner.image)
                // A banner without a link gets no click listener. The link opens only when the
                // view's context is an Activity; otherwise the tap does nothing.
                banner.url?.let { url ->
                    setOnClickListener { (context as? Activity)?.let { WebBrowser.open(it, url, banner.name) } }
                }
            }
            row.addView(image, LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT).apply {
                // The 8 dp gap is converted to pixels. For example, density 3 gives 24 px.
                marginEnd = (8 * resources.displayMetrics.density).toInt()
            })
        }
    }

}
