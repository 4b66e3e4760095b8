package formatter

// the printer check-in's card text: an ISO date-time shows as its time
// ("2026-12-14T09:30:00" gives "09:30"); any other text stays as it is.
object TextFormatter {
    fun format(text: String): String {
        val time = text.substringAfter('T', "")
        // Only the colon is checked, so "xT12:34" also gives "12:34".
        return if (time.length >= 5 && time[2] == ':') time.substring(0, 5) else text
    }
}
