package br.com.velrerix.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A book's abbreviation, name and chapters' sizes, for the book and chapter pickers.
 */
public class BookSummary implements Serializable {
    public final String abbrev;
    public final String book;
    public final List<ChapterSummary> chapterSummaryList;

    public BookSummary(String abbrev, String book, int chapterCount) {
        this.abbrev = abbrev;
        this.book = book;
        // The count only sizes the list up front, and the list starts empty. Chapters must be
        // added in order so that index i holds chapter i + 1.
        this.chapterSummaryList = new ArrayList<>(chapterCount);
    }

    public void addChapterSummary(ChapterSummary chapterSummary) {
        chapterSummaryList.add(chapterSummary);
    }

    /**
     * The chapter by its 1-based number, as the reader's settings keep it.
     */
    public ChapterSummary getChapter(int chapter) {
        // Unlike Book.getChapter, this throws for 0, negatives or numbers past the last chapter
        // instead of returning null.
        return chapterSummaryList.get(chapter - 1);
    }
}
