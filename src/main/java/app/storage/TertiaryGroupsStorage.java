/*
 * Clears the single TERTIARY_GROUPS entry from the Paper book "book_tertiary_groups". The clear is
 * synchronized on the class, so concurrent clears run one at a time, while getGroupsBook has no
 * lock.
 */
package app.storage;

import io.paperdb.Book;
import io.paperdb.Paper;

public abstract class TertiaryGroupsStorage {

    public static synchronized void clearGroups() {
        Book paper =  getGroupsBook();
        paper.delete(KEY);
    }

    public static Book getGroupsBook(){
        return Paper.book("book_tertiary_groups");
    }

    private static final String KEY = "TERTIARY_GROUPS";
}
