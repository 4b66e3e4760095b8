/*
 * Carries a live channel, with its scheduled transmission and topic groups, across a Parcel by
 * hand. writeToParcel and createFromParcel must walk the fields in the same order, since a Parcel
 * keeps no field names: a field added on one side only shifts every later read. Markers frame the
 * nullable parts: a 0 or 1 for the schedule and a size for each group list. The channel and its
 * schedule share writeGroups and readGroups.
 */
package br.com.velrerix.presentation.live

import android.os.Parcel
import android.os.Parcelable
import br.com.velrerix.domain.model.smallgroup.SmallGroup
import br.com.velrerix.presentation.live.home.LiveTransmissionUI

/**
 * A live channel as the screens show it; name is the custom name when there is one, baseName the
 * channel's own. Parcelable, so the live home hands it to LiveDetailActivity in its intent.
 */
data class LiveChannelUI(
    val id: Int?,
    val title: String?,
    val channelType: ChannelType,
    val baseName: String?,
    val name: String?,
    val description: String?,
    val hasCustomName: Boolean,
    val url: String?,
    val schedule: LiveTransmissionUI?,
    val isEnabled: Boolean,
    val topics: List<SmallGroup>?,
    /** The channel's logo; the server sends none yet, so the card shows the placeholder. */
    val imageUrl: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeValue keeps a null id apart from a number, and the reader casts it back to Int?.
        dest.writeValue(id)
        dest.writeString(title)
        // The type is written as its constant's name. valueOf throws on reading for a name the
        // enum lacks, so both sides must agree on the constants.
        dest.writeString(channelType.name)
        dest.writeString(baseName)
        dest.writeString(name)
        dest.writeString(description)
        // Booleans are written as 1 or 0 and read back as == 1.
        dest.writeInt(if (hasCustomName) 1 else 0)
        dest.writeString(url)
        // The presence marker comes first. For 0, the reader builds no schedule and reads none of
        // its fields.
        dest.writeInt(if (schedule == null) 0 else 1)
        schedule?.let {
            dest.writeValue(it.id)
            dest.writeString(it.title)
            dest.writeString(it.subtitle)
            dest.writeString(it.day)
            dest.writeString(it.month)
            dest.writeString(it.dayOfWeek)
            writeGroups(dest, it.topics)
        }
        dest.writeInt(if (isEnabled) 1 else 0)
        writeGroups(dest, topics)
        dest.writeString(imageUrl)
    }

    companion object CREATOR : Parcelable.Creator<LiveChannelUI> {
        override fun createFromParcel(source: Parcel): LiveChannelUI = LiveChannelUI(
            id = source.readValue(Int::class.java.classLoader) as Int?,
            title = source.readString(),
            channelType = ChannelType.valueOf(source.readString()!!),
            baseName = source.readString(),
            name = source.readString(),
            description = source.readString(),
            hasCustomName = source.readInt() == 1,
            url = source.readString(),
            schedule = if (source.readInt() == 0) null else LiveTransmissionUI(
                id = source.readValue(Int::class.java.classLoader) as Int?,
                title = source.readString(),
                subtitle = source.readString()!!,
                day = source.readString()!!,
                month = source.readString()!!,
                dayOfWeek = source.readString(),
                topics = readGroups(source)
            ),
            isEnabled = source.readInt() == 1,
            topics = readGroups(source),
            imageUrl = source.readString()
        )

        override fun newArray(size: Int): Array<LiveChannelUI?> = arrayOfNulls(size)

        private fun writeGroups(dest: Parcel, groups: List<SmallGroup>?) {
            // -1 marks a null list and any other value is the size, so null and empty stay apart.
            // Null writes only -1 and reads back as null; an empty list writes 0 and reads back as
            // an empty list.
            dest.writeInt(groups?.size ?: -1)
            groups?.forEach {
                dest.writeValue(it.id)
                dest.writeString(it.name)
                dest.writeString(it.description)
                dest.writeString(it.resourceUri)
            }
        }

        private fun readGroups(source: Parcel): List<SmallGroup>? {
            val size = source.readInt()
            if (size < 0) return null
            return List(size) {
                SmallGroup(
                    source.readValue(Long::class.java.classLoader) as Long?,
                    source.readString(),
                    source.readString(),
                    source.readString()
                )
            }
        }
    }
}
