package br.com.velrerix.data.data_sources.feeling

import io.paperdb.Paper
import java.time.LocalDateTime

/**
 * What the device keeps of the member's feelings (Paper book "FEELING_BOOK", so every instance
 * sees the same data): how many feelings were told since the last reset and when the last one was
 * sent.
 */
class FeelingLocalSource {

    /**
     * The book is looked up on each use rather than held. Any book opened by this name shares the
     * same data.
     */
    private val book get() = Paper.book(BOOK)

    /** A new feeling was told at [time]: one more in the count, and the time of the last. */
    fun recordNew(time: LocalDateTime = LocalDateTime.now()) {
        // The count starts at 0 when nothing is stored, so the first feeling writes 1.
        book.write(KEY_COUNT, count() + 1)
        recordUpdate(time)
    }

    /** The last feeling was completed (prayer request or testimony) at [time]. */
    fun recordUpdate(time: LocalDateTime = LocalDateTime.now()) {
        // The time is stored as ISO-8601 text from LocalDateTime.toString, the form lastUpdate
        // parses back. No zone is kept.
        book.write(KEY_LAST_UPDATE, time.toString())
    }

    fun count(): Int = book.read<Int>(KEY_COUNT, 0) ?: 0

    /** The time the last feeling was sent, or null when none was since the last reset. */
    fun lastUpdate(): LocalDateTime? = book.read<String>(KEY_LAST_UPDATE, null)?.let(LocalDateTime::parse)

    /**
     * This destroys the whole book, so count() goes back to 0 and lastUpdate() to null.
     */
    fun clear() {
        book.destroy()
    }

    private companion object {
        const val BOOK = "FEELING_BOOK"
        const val KEY_COUNT = "FEELING_COUNT"
        const val KEY_LAST_UPDATE = "FEELING_LAST_UPDATE"
    }
}
