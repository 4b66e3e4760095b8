/*
 * Serves images for Html.fromHtml. It returns a placeholder drawable at once, and that same object
 * is also the Glide target that later receives the bitmap. When an image arrives, it is scaled by
 * the density fixed at construction and fitted against the TextView's measured width. The text is
 * then reassigned so the view lays it out again. The TextView is held weakly, and each step
 * quietly stops once the view is gone.
 */
package app.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.Html
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.Request
import com.bumptech.glide.request.target.Target as ImageTarget
import com.bumptech.glide.request.target.SizeReadyCallback
import com.bumptech.glide.request.transition.Transition as ResourceTransition
import java.lang.ref.WeakReference

/**
 * ImageGetter to be used with Html.fromHtml() to download images with Glide.
 */
class HtmlImageGetter @JvmOverloads constructor(
    textView: TextView,
    private val fitWidth: Boolean = false,
    scaleByDensity: Boolean = false,
    listener: ImageGetterListener? = null
) : Html.ImageGetter {
    interface ImageGetterListener

    private val textViewRef: WeakReference<TextView> = WeakReference(textView)
    /**
     * Stays 1 unless scaleByDensity is set and the view exists at construction. It multiplies
     * every intrinsic size in setDrawable.
     */
    private var density = 1f

    /**
     * @param scaleByDensity whether to scale images by the display density
     */
    init {
        if (scaleByDensity) {
            val textView: TextView? = textViewRef.get()
            if (textView != null) {
                val metrics = textView.resources.displayMetrics
                density = metrics.density
            }
        }
    }

    /**
     * The load is posted to the view's queue, so the empty placeholder is returned first and
     * filled later. Without a live view, the placeholder stays empty.
     */
    override fun getDrawable(source: String): Drawable {
        val urlDrawable: ImageDrawable = ImageDrawable()
        val textView: TextView? = textViewRef.get()
        if (textView != null) {
            textView.post(Runnable {
                Glide.with(textView.context)
                    .asBitmap()
                    .load(source)
                    .into(urlDrawable)
            })
        }
        return urlDrawable
    }

    /**
     * Starts as a 1x1 bitmap and draws nothing until setDrawable stores an inner drawable.
     */
    inner class ImageDrawable : BitmapDrawable(
        textViewRef.get()?.resources,
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
    ), ImageTarget<Bitmap> {

        private var drawable: Drawable? = null

        override fun getSize(sizeReadyCallback: SizeReadyCallback) {
            // load the image at its original size
            sizeReadyCallback.onSizeReady(
                Int.MIN_VALUE,
                Int.MIN_VALUE
            )
        }

        override fun draw(canvas: Canvas) {
            if (drawable != null) {
                drawable!!.draw(canvas)
            }
        }

        override fun onResourceReady(bitmap: Bitmap, transition: ResourceTransition<in Bitmap>?) {
            // Skips the bitmap if the view has been collected by the time it arrives.
            val textView = textViewRef.get() ?: return
            setDrawable(BitmapDrawable(textView.resources, bitmap))
        }

        /**
         * Example with density 2: a 400x300 image becomes 800x600, and in a 600-wide view it
         * shrinks to 600x450 (600*600/800, in integer maths). With density 1, a 200x100 image
         * stays 200x100 unless fitWidth stretches it to 600x300.
         */
        fun setDrawable(drawable: Drawable?) {
            this.drawable = drawable
            if (drawable != null) {
                val width = (drawable.intrinsicWidth * density).toInt()
                val height = (drawable.intrinsicHeight * density).toInt()
                // If the view is gone, the drawable is stored but its bounds are left unchanged.
                // An unmeasured view reports width 0, which scales the bounds down to zero.
                val textViewWidth = textViewRef.get()?.measuredWidth ?: return
                if (width > textViewWidth || fitWidth) {
                    val proportionalWidth = textViewWidth
                    val proportionalHeight = height * proportionalWidth / width
                    drawable.setBounds(0, 0, proportionalWidth, proportionalHeight)
                    // The wrapper's bounds must match the inner drawable, because the TextView
                    // lays out the span from the wrapper it was given.
                    setBounds(0, 0, proportionalWidth, proportionalHeight)
                } else {
                    drawable.setBounds(0, 0, width, height)
                    setBounds(0, 0, width, height)
                }
                val textView = textViewRef.get()
                if (textView != null) {
                    // Reassigning the same text makes the TextView lay out its image spans again
                    // with the new bounds.
                    textView.text = textViewRef.get()?.text
                }
            }
        }

        /**
         * Placeholder, error and cleared drawables from Glide go through the same sizing. A null
         * one leaves the current drawable in place.
         */
        override fun onLoadStarted(drawable: Drawable?) {
            if (drawable != null) {
                setDrawable(drawable)
            }
        }

        override fun onLoadFailed(drawable: Drawable?) {
            if (drawable != null) {
                setDrawable(drawable)
            }
        }

        override fun onLoadCleared(drawable: Drawable?) {
            if (drawable != null) {
                setDrawable(drawable)
            }
        }

        override fun removeCallback(cb: SizeReadyCallback) {

        }

        /**
         * No request is kept, so this always reports none. The lifecycle callbacks below do
         * nothing.
         */
        override fun getRequest(): Request? = null

        override fun setRequest(request: Request?) {

        }

        override fun onStart() {

        }

        override fun onStop() {

        }

        override fun onDestroy() {

        }
    }
}
