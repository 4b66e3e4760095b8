/*
 * Shows the recent searches in a list whose adapter the fragment creates once and keeps. The view
 * is inflated first. Then the request's search history is observed for as long as the view lives.
 * Each emission replaces the adapter's whole list and shows or hides the root. Taps go from the
 * adapter's lambda to the request's listener. The clear button starts the clear use case in a
 * coroutine.
 */
package br.com.velrerix.presentation.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SearchFragmentBinding
import app.databinding.SearchListItemBinding
import br.com.velrerix.domain.model.search.SearchQuery
import br.com.velrerix.domain.usecase.search.SearchClearUseCase
import br.com.velrerix.domain.usecase.search.SearchHistoryUseCase
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

/**
 * The recent searches of one kind of content (the request's type), newest first; tapping one
 * hands it to the request's listener, and the clear button forgets them all. Without a request
 * (a fragment the system re-created) it shows nothing.
 */
class SearchFragment(private val request: SearchRequest? = null) : Fragment() {

    private val searchHistoryUseCase: SearchHistoryUseCase by inject()
    private val searchClearUseCase: SearchClearUseCase by inject()

    private lateinit var binding: SearchFragmentBinding
    /**
     * Built together with the fragment, so it outlives each view. A tap does nothing when there is
     * no request or no listener.
     */
    private val adapter = RecentSearchAdapter { request?.listener?.onResult(it) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SearchFragmentBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.searchRecycler.layoutManager = LinearLayoutManager(requireContext())
        binding.searchRecycler.isNestedScrollingEnabled = false
        binding.searchRecycler.adapter = adapter
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no request, nothing is observed and no click listener is set. The list stays empty
        // and the clear button does nothing.
        val type = request?.type ?: return

        // The observer is removed when the view is destroyed, so it never writes to an old
        // binding. A null emission becomes an empty list and hides the root.
        searchHistoryUseCase(type).observe(viewLifecycleOwner) { queries ->
            adapter.submit(queries.orEmpty())
            binding.root.visibility = if (queries.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        binding.searchClear.setOnClickListener {
            // The click never touches the adapter. The list changes only when the observed history
            // emits again.
            viewLifecycleOwner.lifecycleScope.launch { searchClearUseCase() }
        }
    }

    private class RecentSearchAdapter(
        private val onSearchClick: (SearchQuery) -> Unit
    ) : RecyclerView.Adapter<RecentSearchAdapter.ViewHolder>() {
        private val queries = mutableListOf<SearchQuery>()

        class ViewHolder(val binding: SearchListItemBinding) : RecyclerView.ViewHolder(binding.root)

        /**
         * The items are copied into the adapter's own list, so later changes to the caller's list
         * show only after the next submit.
         */
        fun submit(items: List<SearchQuery>) {
            queries.clear()
            queries.addAll(items)
            @Suppress("NotifyDataSetChanged")
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(SearchListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val query = queries[position]
            holder.binding.searchItemText.text = query.text
            // The listener is set again on every bind, so a recycled row reports the query it now
            // shows.
            holder.binding.root.setOnClickListener { onSearchClick(query) }
        }

        override fun getItemCount(): Int = queries.size
    }
}
