package br.com.velrerix.presentation.cell.management.material.list

import android.os.Parcel
import android.os.Parcelable

/**
 * A cell material as the list and the detail screen show it: title, the dates as subtitle, the
 * text, and the file (its name, type and address) to read or download. Parcelable, so the list
 * hands it to the detail screen; resourceUri lets the detail screen load it again.
 */
data class MaterialCellUI(
    val id: Long,
    val title: String?,
    val subtitle: String?,
    val description: String?,
    val file: String?,
    val type: String?,
    val fileUrl: String,
    val resourceUri: String = ""
) : Parcelable {

    /** The name the file is saved under on the device. */
    val fileName: String? get() = file

    /** Where DownloadManager fetches the file. */
    val downloadUrl: String? get() = fileUrl

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(title)
        dest.writeString(subtitle)
        dest.writeString(description)
        dest.writeString(file)
        dest.writeString(type)
        dest.writeString(fileUrl)
        dest.writeString(resourceUri)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<MaterialCellUI> {
        override fun createFromParcel(source: Parcel): MaterialCellUI = MaterialCellUI(
            id = source.readLong(),
            title = source.readString(),
            subtitle = source.readString(),
            description = source.readString(),
            file = source.readString(),
            type = source.readString(),
            fileUrl = source.readString().orEmpty(),
            resourceUri = source.readString().orEmpty()
        )

        override fun newArray(size: Int): Array<MaterialCellUI?> = arrayOfNulls(size)
    }
}
