package event

import br.com.velrerix.models.Book

/**
 * Posted on the EventBus once the Bible is ready, carrying the book that is now selected.
 */
class BibleSelectedEvent(val book: Book?)
