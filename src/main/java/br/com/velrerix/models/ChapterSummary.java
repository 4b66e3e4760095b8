package br.com.velrerix.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * How many verses a chapter has, for the verse picker.
 */
public class ChapterSummary implements Serializable {
    public final int verseCount;

    public ChapterSummary(int verseCount) {
        this.verseCount = verseCount;
    }

    /**
     * The verse numbers of the chapter, 1 to verseCount.
     */
    public List<Integer> getVerses() {
        // For example, verseCount 3 gives [1, 2, 3]; a count of 0 or less gives an empty list.
        List<Integer> verses = new ArrayList<>(verseCount);
        for (int number = 1; number <= verseCount; number++) {
            verses.add(number);
        }
        return verses;
    }
}
