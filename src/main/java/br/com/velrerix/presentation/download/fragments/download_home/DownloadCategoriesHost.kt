package br.com.velrerix.presentation.download.fragments.download_home

/**
 * A screen that hosts the downloads' category filter: it fills the filter with the categories of
 * the list it shows and reacts to a category being picked.
 */
interface DownloadCategoriesHost {
    /**
     * DownloadListFragment calls this before setupCategories, and calls both only once.
     */
    fun setupCategoriesListener()

    fun setupCategories()
}
