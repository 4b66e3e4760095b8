package br.com.velrerix.models;

import java.io.Serializable;
import java.util.TreeSet;

/**
 * One chapter of a book: its verses in order.
 */
public class Chapter implements Serializable {
    /**
     * The set orders verses by number and drops a verse whose number equals one already held.
     */
    public TreeSet<Verse> verses = new TreeSet<>();
}
