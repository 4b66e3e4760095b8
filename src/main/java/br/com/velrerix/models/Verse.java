package br.com.velrerix.models;

import java.io.Serializable;

/**
 * One verse of a chapter; verses order by their number. isHighlighted is the reader's selection.
 */
public class Verse implements Serializable, Comparable<Verse> {
    public Integer number;
    public String text;
    public boolean isHighlighted;

    public Verse(Integer number, String text) {
        this.number = number;
        this.text = text;
    }

    @Override
    public int compareTo(Verse other) {
        // A null number sorts as 0. In a Chapter's TreeSet two verses with equal numbers count as
        // one, so the second is dropped.
        return Integer.compare(number == null ? 0 : number, other.number == null ? 0 : other.number);
    }
}
