package br.com.velrerix.models;

/**
 * The Bible translations the app can hold; KING_JAMES is the one the reader expects.
 */
public enum BibleVersion {
    /**
     * Declaration order fixes ordinal() and values(), so reordering these changes both.
     */
    FREE,
    KING_JAMES
}
