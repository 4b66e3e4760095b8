/*
 * Keeps a downloaded Bible in the Paper book "book_bible". saveBible wipes the book and writes
 * each Book under its abbreviation. It then writes the version name, a summary of chapter and
 * verse counts, and finally a downloaded flag. The readers fetch one book, the summary or the
 * version, and isBibleReady needs both the flag and a stored version equal to KING_JAMES.
 */
package app.storage;

import br.com.velrerix.models.BibleSummary;
import br.com.velrerix.models.BibleVersion;
import br.com.velrerix.models.Book;
import br.com.velrerix.models.BookSummary;
import br.com.velrerix.models.Chapter;
import br.com.velrerix.models.ChapterSummary;

import io.paperdb.Paper;

public abstract class BibleStorage {

    public static boolean isBibleDownloaded() {
        return Paper.book("book_bible").read(BIBLE_HAS_BEEN_DOWNLOADED_KEY, false);
    }

    public static void clearBible() {
        Paper.book("book_bible").destroy();
    }

    public static BibleSummary getBibleSummary() {
        return Paper.book("book_bible").read(BIBLE_SUMMARY_KEY);
    }

    /**
     * Paper returns null when no book is stored under this abbreviation.
     */
    public static Book getBook(String bookAbbrev) {
        return Paper.book("book_bible").read(bookAbbrev);
    }

    public static BibleVersion getBibleVersion() {
        // The version is stored as its enum name and falls back to FREE when absent; valueOf
        // throws if the stored name matches no constant.
        return BibleVersion.valueOf(Paper.book("book_bible").read(BIBLE_VERSION_KEY, BibleVersion.FREE.name()));
    }

    public static void saveBible(String bibleVersion, Book[] bible) {
        io.paperdb.Book paper = Paper.book("book_bible");
        paper.destroy();

        // The summary holds one BookSummary per book, and each of those holds one ChapterSummary
        // per chapter with that chapter's verse count.
        BibleSummary bibleSummary = new BibleSummary(bible.length);

        for (Book book : bible) {
            paper.write(book.abbrev, book);

            BookSummary bookSummary = new BookSummary(book.abbrev, book.book, book.chapters.size());

            for (Chapter chapter : book.chapters) {
                bookSummary.addChapterSummary(new ChapterSummary(chapter.verses.size()));
            }

            bibleSummary.addBookSummary(bookSummary);
        }

        paper.write(BIBLE_VERSION_KEY, bibleVersion);
        paper.write(BIBLE_SUMMARY_KEY, bibleSummary);
        // Because destroy cleared any earlier flag, a save cut short before this write leaves
        // isBibleDownloaded false.
        paper.write(BIBLE_HAS_BEEN_DOWNLOADED_KEY, true);
    }

    public static boolean isKingJamesVersion() {
        return getBibleVersion() == getDefaultVersion();
    }

    public static boolean isBibleReady(){
        return isBibleDownloaded() && isKingJamesVersion();
    }

    public static BibleVersion getDefaultVersion(){
        return BibleVersion.KING_JAMES;
    }

    private static final String BIBLE_VERSION_KEY = "BIBLE_VERSION";
    private static final String BIBLE_SUMMARY_KEY = "BIBLE_SUMMARY";
    private static final String BIBLE_HAS_BEEN_DOWNLOADED_KEY = "BIBLE_HAS_BEEN_DOWNLOAD";
}
