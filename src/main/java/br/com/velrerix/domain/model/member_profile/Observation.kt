package br.com.velrerix.domain.model.member_profile

import android.os.Parcel
import android.os.Parcelable

/**
 * One remark on the member's profile data: when it was written, the text and who wrote it
 * (source). Parcelable, so the remarks travel to the chat screen in an Intent.
 */
data class Observation(
    val date: String?,
    val observation: String?,
    val source: String?
) : Parcelable {

    /**
     * The three strings are written in declaration order. createFromParcel reads them back in that
     * same order, so both must change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(date)
        dest.writeString(observation)
        dest.writeString(source)
    }

    override fun describeContents(): Int = 0

    /**
     * Android rebuilds the object from a static field named CREATOR, so this companion must keep
     * that name.
     */
    companion object CREATOR : Parcelable.Creator<Observation> {
        override fun createFromParcel(source: Parcel): Observation =
            Observation(source.readString(), source.readString(), source.readString())

        override fun newArray(size: Int): Array<Observation?> = arrayOfNulls(size)
    }
}
