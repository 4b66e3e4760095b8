package br.com.velrerix.presentation.bible

/**
 * Told by VerseTextAdapter after each tap on a verse whether any verse is still highlighted, so the
 * screen can show or hide the copy/share/save actions.
 */
interface VerseSelectionListener {
    /**
     * True when at least one verse in the adapter is highlighted after the tap.
     */
    fun onSelectionChanged(hasSelection: Boolean)
}
