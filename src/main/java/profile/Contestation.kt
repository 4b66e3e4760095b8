package profile

/**
 * The member's answer to the remarks on refused profile data; datetime and source are set by the
 * server.
 */
data class Contestation(
    val member: String?,
    val observation: String?,
    val datetime: String? = null,
    val source: String? = null
)
