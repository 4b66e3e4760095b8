/*
 * Builds its PreachSeriesListViewModel from the params in its arguments and copies the view
 * model's pages into a local list that the private adapter binds, keeping the server's total so
 * the last bound row knows whether to ask for more. The title tracks the view model's observable
 * title through a callback that lives only as long as the view. One message view shows either the
 * retry or the empty text, as the list state says. On a small-group list each groups page rebuilds
 * the spinner, and search() lets the host feed a query in.
 */
package br.com.velrerix.presentation.preach.fragments.preach_series_list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView
import androidx.databinding.Observable
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.PreachSeriesListFragmentBinding
import br.com.velrerix.domain.model.preach.PreachSeries
import br.com.velrerix.presentation.model.Status
import br.com.velrerix.presentation.preach.pages.preach_home.PreachHomeFragment
import br.com.velrerix.presentation.preach.pages.preach_series_detail.PreachSeriesDetailActivity
import br.com.velrerix.vndvivendonovodeus.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * A list of preach series (recently played, of a small group, most popular, recently added, of a
 * category, or a search's result) under its title; a small-group list first offers the member's
 * groups. A tap opens the series. A failure shows a message whose tap retries (on the preach home
 * it is also told to the home).
 */
class PreachSeriesListFragment : Fragment() {

    /**
     * Read again from the arguments on each access; requireArguments throws when the fragment was
     * given no arguments, as newInstance gives it.
     */
    private val params: PreachSeriesListParams
        get() = requireArguments().getSerializable(ARG_PARAMS) as PreachSeriesListParams

    val viewModel: PreachSeriesListViewModel by viewModel { parametersOf(params) }
    private lateinit var binding: PreachSeriesListFragmentBinding
    private val series = mutableListOf<PreachSeries>()
    /**
     * The server's count from the latest page; at 0, before any page, the last-row check never
     * loads more.
     */
    private var total = 0L
    private val adapter = Adapter()
    private var titleCallback: Observable.OnPropertyChangedCallback? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.preach_series_list_fragment, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val title = view.findViewById<TextView>(R.id.preach_series_list_title)
        val message = view.findViewById<TextView>(R.id.preach_series_list_message)
        val list = view.findViewById<RecyclerView>(R.id.preach_series_list_recycler)
        val layoutManager = LinearLayoutManager(requireContext())
        list.layoutManager = layoutManager
        list.adapter = adapter
        title.text = viewModel.title.get()
        // The callback holds the title view, so onDestroyView removes it: the view model outlives
        // the view and would otherwise keep holding and updating a destroyed one.
        titleCallback = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                title.text = viewModel.title.get()
            }
        }.also { viewModel.title.addOnPropertyChangedCallback(it) }
        // A page at offset 0 replaces the rows and any other is appended: 20 items at offset 0,
        // then 20 at offset 20, give 40 rows.
        viewModel.preachSeriesList.observe(viewLifecycleOwner) { page ->
            page ?: return@observe
            if (page.meta.offset == 0L) series.clear()
            total = page.meta.totalCount
            series.addAll(page.items)
            adapter.notifyDataSetChanged()
        }
        viewModel.preachListState.observe(viewLifecycleOwner) { resource ->
            when (resource.status) {
                Status.ERROR -> {
                    message.setText(R.string.preach_error_retry)
                    message.visibility = View.VISIBLE
                    (parentFragment as? PreachHomeFragment)?.onListFailed()
                }
                // An empty answer also drops the rows kept from earlier pages, so a new search
                // with no match shows no leftover series.
                Status.EMPTY_RESPONSE -> {
                    series.clear()
                    adapter.notifyDataSetChanged()
                    message.setText(R.string.preach_series_list_empty)
                    message.visibility = View.VISIBLE
                }
                else -> message.visibility = View.GONE
            }
        }
        // The tap retries whichever text is shown, the empty one included.
        message.setOnClickListener { viewModel.onRetryClick() }
        if (params.showSmallGroups) observeSmallGroups(view.findViewById(R.id.preach_series_list_small_groups))
    }

    override fun onDestroyView() {
        titleCallback?.let { viewModel.title.removeOnPropertyChangedCallback(it) }
        titleCallback = null
        super.onDestroyView()
    }

    private fun observeSmallGroups(picker: Spinner) {
        viewModel.smallGroupsList.observe(viewLifecycleOwner) { page ->
            val groups = page?.items ?: return@observe
            // Every groups page replaces the options, the spinner's adapter and its listener; a
            // pick hands the group at that position in this page's list to the view model.
            viewModel.setSmallGroupOptions(groups)
            picker.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, groups.map { it.name })
            picker.visibility = View.VISIBLE
            picker.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    viewModel.selectSmallGroup(groups[position])
                }

                override fun onNothingSelected(parent: AdapterView<*>?) = Unit
            }
        }
    }

    /** A search list: the series matching [query] (a blank query empties the list). */
    fun search(query: String) {
        // The query is set before onRetryClick, so the reload it starts already uses the new text.
        viewModel.searchQuery.value = query
        viewModel.onRetryClick()
    }

    private inner class Adapter : RecyclerView.Adapter<Holder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.preach_list_row, parent, false))

        /**
         * Example: with a total of 45 and 20 rows held, binding position 19 calls loadNextPage;
         * once 45 rows are held, the last row asks for nothing.
         */
        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = series[position]
            holder.title.text = item.title
            holder.author.text = item.author
            // A series without an id is still shown but does nothing on tap.
            holder.itemView.setOnClickListener { item.id?.let { PreachSeriesDetailActivity.open(requireActivity(), it) } }
            // The last row asks for the next page while the server holds more.
            if (position == series.size - 1 && series.size < total) viewModel.loadNextPage()
        }

        override fun getItemCount() = series.size
    }

    private class Holder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Series rows reuse the preach row layout, filling only its title and author.
         */
        val title: TextView = view.findViewById(R.id.preach_list_row_title)
        val author: TextView = view.findViewById(R.id.preach_list_row_author)
    }

    companion object {
        private const val ARG_PARAMS = "PREACH_SERIES_LIST_PARAMS"

        @JvmStatic
        fun newInstance(params: PreachSeriesListParams) =
            PreachSeriesListFragment().apply { arguments = Bundle().apply { putSerializable(ARG_PARAMS, params) } }
    }
}
