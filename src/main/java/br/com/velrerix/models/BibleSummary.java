package br.com.velrerix.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The books of the downloaded Bible, in order, without their texts.
 */
public class BibleSummary implements Serializable {
    public final List<BookSummary> bookSummaryList;

    public BibleSummary(int bookCount) {
        // bookCount only sizes the list's capacity; the list starts empty and books are added in
        // order.
        this.bookSummaryList = new ArrayList<>(bookCount);
    }

    public void addBookSummary(BookSummary bookSummary) {
        bookSummaryList.add(bookSummary);
    }

    /**
     * The book with this abbreviation, or null when the Bible has none.
     */
    public BookSummary getBook(String abbrev) {
        for (BookSummary bookSummary : bookSummaryList) {
            // The match is exact and case-sensitive; books with no abbreviation are skipped and
            // the first match wins.
            if (bookSummary.abbrev != null && bookSummary.abbrev.equals(abbrev)) return bookSummary;
        }
        return null;
    }
}
