/*
 * Gives access to the Paper book "book_banner", and clearBanner destroys that book along with
 * every key in it.
 */
package app.storage;

import io.paperdb.Book;
import io.paperdb.Paper;

public abstract class BannerStorage {

    public static void clearBanner() {
        getBannerBook().destroy();
    }

    public static Book getBannerBook() {
        return Paper.book( "book_banner");
    }
}
