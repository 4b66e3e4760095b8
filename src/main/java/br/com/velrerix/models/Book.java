package br.com.velrerix.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One book of the Bible: its abbreviation (the key it is stored under), its name and its chapters.
 */
public class Book implements Serializable {
    public String abbrev;
    public String book;
    public List<Chapter> chapters = new ArrayList<>();

    /**
     * The chapter at a 0-based index, or null when the book has no such chapter.
     */
    public Chapter getChapter(int index) {
        // Indexes are 0-based here, while BookSummary.getChapter takes 1-based numbers. A null
        // chapters list is treated as having no chapters.
        if (chapters == null || index < 0 || index >= chapters.size()) return null;
        return chapters.get(index);
    }
}
