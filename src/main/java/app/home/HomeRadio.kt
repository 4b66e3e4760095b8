/*
 * Radio entry where only the Int id is required; title, image and url may be null.
 */
package app.home

data class HomeRadio(
    val id: Int,
    val title: String?,
    val image: String?,
    val url: String?
)
