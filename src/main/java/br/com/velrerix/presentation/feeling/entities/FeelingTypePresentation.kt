/*
 * Lists the feeling choices, each pairing a drawable with a string resource. Each constant is
 * Parcelable by writing only its name, so reading a parcel resolves back to the same constant
 * through valueOf. The companion adds a name lookup that turns free-form text into a constant.
 */
package br.com.velrerix.presentation.feeling.entities

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import br.com.velrerix.vndvivendonovodeus.R

enum class FeelingTypePresentation(@DrawableRes val image: Int, @StringRes val textResourceId: Int) : Parcelable {
    ALONE(R.drawable.feeling_alone_icon, R.string.feeling_alone),
    BLESSED(R.drawable.feeling_blessed_icon, R.string.feeling_blessed),
    DISTRESSED(R.drawable.feeling_distressed_icon, R.string.feeling_distressed),
    HAPPY(R.drawable.feeling_happy_icon, R.string.feeling_happy),
    SAD(R.drawable.feeling_sad_icon, R.string.feeling_sad),
    SICK(R.drawable.feeling_sick_icon, R.string.feeling_sick),
    CAREFUL(R.drawable.feeling_taken_care_icon, R.string.feeling_taken_care),
    THANKFUL(R.drawable.feeling_thankful_icon, R.string.feeling_thankful),
    FAITHLESSNESS(R.drawable.feeling_with_little_faith_icon, R.string.feeling_with_little_faith);

    override fun describeContents(): Int = 0

    /**
     * Only the constant's name goes into the parcel, and createFromParcel reads exactly that
     * string back, so the two methods must stay in step.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FeelingTypePresentation> =
            object : Parcelable.Creator<FeelingTypePresentation> {
                // An unknown name makes valueOf throw IllegalArgumentException, and a null string
                // makes the !! throw.
                override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)

                override fun newArray(size: Int) = arrayOfNulls<FeelingTypePresentation>(size)
            }

        // Case-insensitive lookup by name, falling back to HAPPY when nothing matches
        fun fromName(name: String?): FeelingTypePresentation {
            // For example, "sad" or "SAD" gives SAD. For null, name?.equals yields null and the
            // elvis turns it into false, so no constant matches and HAPPY is returned, just as for
            // "angry".
            return FeelingTypePresentation.values().firstOrNull { name?.equals(it.name, ignoreCase = true) ?: false }
                ?: HAPPY
        }
    }
}
