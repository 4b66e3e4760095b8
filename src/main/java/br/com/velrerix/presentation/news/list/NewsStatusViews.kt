package br.com.velrerix.presentation.news.list

import android.view.View
import app.databinding.FragmentNewsBinding
import br.com.velrerix.presentation.base.components.CategoryButtonItem

/*
 * The news list's status views: the loading bar, the category filter's error line, the list's
 * error view (the list makes it; a tap on it reloads) and the "clear filters" button shown with
 * an empty list.
 */

/** Hides the loading bar and the filter's error line. */
internal fun NewsFragment.hideStatusViews(binding: FragmentNewsBinding) {
    binding.newsProgress.visibility = View.GONE
    binding.newsFilterError.visibility = View.GONE
}

/** The categories could not be loaded: the filter keeps "all" and says so. */
internal fun NewsFragment.showFilterError(binding: FragmentNewsBinding) {
    binding.newsFilterError.visibility = View.VISIBLE
}

/**
 * A page arrived: the list shows (its own empty view when it has no items) and, once the page is
 * in, the "clear filters" button shows with an empty list.
 */
internal fun NewsFragment.showListContent(binding: FragmentNewsBinding) {
    binding.newsProgress.visibility = View.GONE
    binding.powerfulRecycler.s()
    // The count is read in a posted runnable, after the work already queued, once the page is in.
    // A missing adapter counts as empty.
    binding.root.post {
        val empty = (binding.powerfulRecycler.recyclerView.adapter?.itemCount ?: 0) == 0
        binding.powerfulRecycler.f()
        binding.emptyActionButton.visibility = if (empty) View.VISIBLE else View.GONE
    }
}

/** A page could not be loaded: the list shows its error view. */
internal fun NewsFragment.showListError(binding: FragmentNewsBinding) {
    binding.newsProgress.visibility = View.GONE
    // On error the clear-filters button hides, so the error view's tap-to-reload is the only
    // action offered.
    binding.emptyActionButton.visibility = View.GONE
    binding.powerfulRecycler.showError()
}

/** A page is loading (the first of [filter]'s news, or the next one). */
@Suppress("UNUSED_PARAMETER")
internal fun NewsFragment.showListLoading(binding: FragmentNewsBinding, filter: CategoryButtonItem?) {
    binding.newsProgress.visibility = View.VISIBLE
    binding.emptyActionButton.visibility = View.GONE
    // A retry's loading replaces the previous error view.
    binding.powerfulRecycler.hideError()
}
