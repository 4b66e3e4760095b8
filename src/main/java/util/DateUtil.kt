package util

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/** Dates as the kids screens show them. */
object DateUtil {
    private val dateTime = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm")
    private val date = DateTimeFormatter.ofPattern("dd/MM/yyyy")

    /**
     * An ISO date-time ("2024-03-05T09:30:00...") as "05/03/2024 09:30", an ISO date as
     * "05/03/2024"; anything else comes back as given.
     */
    fun formatDate(iso: String): String = runCatching {
        // Only the first 16 characters (yyyy-MM-ddTHH:mm) are parsed, so seconds, fractions and
        // zone are dropped, not converted. Any parse failure returns the input.
        if (iso.length >= 16 && iso[10] == 'T') LocalDateTime.parse(iso.substring(0, 16)).format(dateTime)
        else LocalDate.parse(iso.take(10)).format(date)
    }.getOrDefault(iso)
}
