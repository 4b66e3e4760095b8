package br.com.velrerix.domain.model.profile

import android.os.Parcel
import android.os.Parcelable

/**
 * A profile flow: a named group of steps the member fills in (personal data, address, church,
 * documents). progress is the share of the whole profile filled in, from 0 to 1; status and steps
 * are updated in place when the flows are merged with the member's profile, and position is the
 * flow's place in the list shown.
 */
data class ProfileFlow(
    val id: Long,
    val name: String?,
    val description: String?,
    var status: String?,
    val progress: Float,
    var steps: List<ProfileStep>?,
    var position: Int = 0
) : Parcelable {

    /**
     * Fields are written in the order createFromParcel reads them. A field added here must be read
     * at the same place there.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(name)
        dest.writeString(description)
        dest.writeString(status)
        dest.writeFloat(progress)
        // steps may be null. writeTypedList marks a null list, so createTypedArrayList gives null
        // back rather than an empty list.
        dest.writeTypedList(steps)
        dest.writeInt(position)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ProfileFlow> {
        override fun createFromParcel(source: Parcel): ProfileFlow = ProfileFlow(
            id = source.readLong(),
            name = source.readString(),
            description = source.readString(),
            status = source.readString(),
            progress = source.readFloat(),
            steps = source.createTypedArrayList(ProfileStep.CREATOR),
            position = source.readInt()
        )

        override fun newArray(size: Int): Array<ProfileFlow?> = arrayOfNulls(size)
    }
}
