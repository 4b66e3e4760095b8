package br.com.velrerix.models.player

/**
 * An audio to play: its title and author (the notification shows them), its address and the
 * token it is fetched with; [diskPath] is its file on the device, if it was downloaded.
 */
data class Audio(
    val title: String?,
    val author: String?,
    val url: String,
    override val token: String,
    val diskPath: String? = null,
) : Media {
    /** Its file on the device when downloaded, else its address. */
    override val resource: String
        get() = diskPath ?: url
}
