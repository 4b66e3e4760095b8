package br.com.velrerix.domain.model.profile

import android.os.Parcel
import android.os.Parcelable

/**
 * One step (one question) of a profile flow. key is the member field it fills and argKey the
 * name under which an earlier step's answer prefills it; type picks the input (text, cpf, cep,
 * email, full_name, date, phone, address, church, documents). nextStep and alternateNextStep are
 * the keys of the steps that follow; savedValue and defaultValue are the step keys to go on to when
 * the step is skipped or answered. value is the member's current answer, filled in when the flow
 * is opened, which the step's view starts from (initialValue).
 */
data class ProfileStep(
    val key: String,
    val argKey: String?,
    val name: String?,
    val type: String?,
    val isRequired: Boolean,
    val isVisible: Boolean,
    val description: String?,
    val alternativeDescription: String?,
    val nextStep: String?,
    val alternateNextStep: String?,
    val savedValue: String?,
    val defaultValue: String?,
    val dateRange: String?,
    val rg: ProfileStepOption?,
    val cpf: ProfileStepOption?,
    val checkbox: ProfileStepOption?,
    val value: Any?
) : Parcelable {

    /** What the step's view starts from: the member's current answer (value). */
    val initialValue: Any?
        get() = value

    /** The key of the step that follows when the step is answered; empty when none follows. */
    val nextStepKey: String
        get() = nextStep.orEmpty()

    /** The last step of its flow: no step follows it. */
    val isFinal: Boolean
        get() = nextStep.isNullOrEmpty()

    /**
     * Fields are written in the exact order createFromParcel reads them. Moving or adding one here
     * without the same change there garbles every later field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(key)
        dest.writeString(argKey)
        dest.writeString(name)
        dest.writeString(type)
        // Booleans travel as ints, 1 for true and 0 for false. The reader takes only 1 as true.
        dest.writeInt(if (isRequired) 1 else 0)
        dest.writeInt(if (isVisible) 1 else 0)
        dest.writeString(description)
        dest.writeString(alternativeDescription)
        dest.writeString(nextStep)
        dest.writeString(alternateNextStep)
        dest.writeString(savedValue)
        dest.writeString(defaultValue)
        dest.writeString(dateRange)
        // Each option is written with its class name. That is why readParcelable needs a class
        // loader that can see ProfileStepOption.
        dest.writeParcelable(rg, flags)
        dest.writeParcelable(cpf, flags)
        dest.writeParcelable(checkbox, flags)
        // writeValue accepts only types Parcel knows, such as strings, numbers, booleans, lists,
        // maps and Parcelables. Any other answer type throws when the step is written.
        dest.writeValue(value)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ProfileStep> {
        override fun createFromParcel(source: Parcel): ProfileStep {
            // This is the app's own class loader, so the nested options and a Parcelable value can
            // be found when read back.
            val loader = ProfileStep::class.java.classLoader
            return ProfileStep(
                key = source.readString().orEmpty(),
                argKey = source.readString(),
                name = source.readString(),
                type = source.readString(),
                isRequired = source.readInt() == 1,
                isVisible = source.readInt() == 1,
                description = source.readString(),
                alternativeDescription = source.readString(),
                nextStep = source.readString(),
                alternateNextStep = source.readString(),
                savedValue = source.readString(),
                defaultValue = source.readString(),
                dateRange = source.readString(),
                rg = source.readParcelable(loader),
                cpf = source.readParcelable(loader),
                checkbox = source.readParcelable(loader),
                value = source.readValue(loader)
            )
        }

        override fun newArray(size: Int): Array<ProfileStep?> = arrayOfNulls(size)
    }
}
