package br.com.velrerix.domain.model.profile

import android.os.Parcel
import android.os.Parcelable

/**
 * An extra choice offered inside a profile step (a checkbox such as "I have no CPF", or the RG
 * state): the field key it sets, its label, the value it gives, the step it leads to, and whether
 * ticking it turns the step's validation off.
 */
data class ProfileStepOption(
    val key: String?,
    val label: String?,
    val value: String?,
    val nextStep: String?,
    val disablesValidation: Boolean
) : Parcelable {

    /**
     * Fields are written in the order createFromParcel reads them, and the two must change
     * together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(key)
        dest.writeString(label)
        dest.writeString(value)
        dest.writeString(nextStep)
        // disablesValidation is sent as 1 or 0, and reading back treats only 1 as true.
        dest.writeInt(if (disablesValidation) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ProfileStepOption> {
        override fun createFromParcel(source: Parcel): ProfileStepOption = ProfileStepOption(
            key = source.readString(),
            label = source.readString(),
            value = source.readString(),
            nextStep = source.readString(),
            disablesValidation = source.readInt() == 1
        )

        override fun newArray(size: Int): Array<ProfileStepOption?> = arrayOfNulls(size)
    }
}
