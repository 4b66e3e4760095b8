package image

import android.graphics.Bitmap
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.resource.bitmap.CircleCrop

/** The image transformations the screens apply with Glide. */
object ImageTransforms {

    /** A member's photo: cut to a circle. */
    @JvmStatic
    fun photoCrop(): Transformation<Bitmap> = CircleCrop()
}
