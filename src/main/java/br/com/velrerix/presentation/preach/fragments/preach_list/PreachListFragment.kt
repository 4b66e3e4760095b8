package br.com.velrerix.presentation.preach.fragments.preach_list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import br.com.velrerix.domain.model.base.PagedList
import br.com.velrerix.domain.model.preach.Preach
import br.com.velrerix.presentation.preach.PreachClickListener
import br.com.velrerix.presentation.preach.PreachItem
import br.com.velrerix.presentation.preach.pages.preach_detail.PreachDetailActivity
import br.com.velrerix.vndvivendonovodeus.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * A list of preaches: title and author a row, capped at the params' displayCount; a tap opens the
 * preach. The home hands it the latest preaches ([updatePreachList]); inside a series it shows the
 * series' preaches it was made with, then the next pages ([loadNextPage]), or the related preaches
 * it loads itself ([PreachListViewModel]).
 */
class PreachListFragment : Fragment() {

    /**
     * Read from the arguments on each access; null only when the fragment was made without
     * newInstance.
     */
    private val params: PreachListParams?
        get() = arguments?.getSerializable(ARG_PARAMS) as PreachListParams?

    private val viewModel: PreachListViewModel by viewModel { parametersOf(params) }

    private var preaches: List<Preach> = emptyList()
    private val adapter = Adapter()
    /**
     * Kept only in a field, not in the arguments, so a fragment recreated from its state comes
     * back without them.
     */
    private var initialPreaches: PagedList<Preach>? = null
    private var currentPreach: Preach? = null

    /** How the list lays out its rows (set before its view exists, it is used when made). */
    var layoutManager: RecyclerView.LayoutManager? = null
        private set

    fun setLayoutManager(layoutManager: RecyclerView.LayoutManager) {
        this.layoutManager = layoutManager
        (view as? RecyclerView)?.layoutManager = layoutManager
    }

    /** The preach last opened from the list. */
    fun currentPreach(): Preach? = currentPreach

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return RecyclerView(inflater.context).apply {
            id = R.id.preach_list_recycler_view
            // With no layout manager given, the rows are laid out in a vertical list.
            layoutManager = this@PreachListFragment.layoutManager ?: LinearLayoutManager(inflater.context)
            isNestedScrollingEnabled = false
            adapter = this@PreachListFragment.adapter
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The home list only shows what updatePreachList hands it; returning before viewModel is
        // touched leaves the lazy view model uncreated.
        if (params?.type == PreachListType.HOME_PREACHES) return
        // The series' preaches the list was made with go to the view model; without them the list
        // shows only what the view model loads.
        initialPreaches?.let { viewModel.showPreachList(it) }
        viewModel.preachList.observe(viewLifecycleOwner) { page ->
            page ?: return@observe
            // A page at offset 0 replaces the rows, and later pages append: pages of 10 at offsets
            // 0 and 10 give 20 rows. The displayCount cap is applied only in updatePreachList.
            preaches = if (page.meta.offset == 0L) page.items else preaches + page.items
            adapter.notifyDataSetChanged()
        }
    }

    /** Asks for the next page of the series' (or related) preaches. */
    fun loadNextPage() {
        // The home list has no pages to ask for, and its view model stays uncreated.
        if (params?.type != PreachListType.HOME_PREACHES) viewModel.loadNextPage()
    }

    /** Shows the page's preaches in place of those shown. */
    fun updatePreachList(list: PagedList<Preach>) {
        val cap = params?.displayCount
        // With displayCount 3 and 10 items, the first 3 show; a cap above the size keeps them all.
        // take throws on a negative cap.
        preaches = if (cap != null) list.items.take(cap) else list.items
        adapter.notifyDataSetChanged()
    }

    private fun open(preach: Preach) {
        // Set before opening, so currentPreach() names the preach whose detail was opened last.
        currentPreach = preach
        // A missing preach id is passed as 0, as the home's last-preach card does; a series'
        // preach reports its progress back under its own request code.
        val request = if (params?.type == PreachListType.HOME_PREACHES) REQUEST_PREACH_DETAIL else REQUEST_SERIES_PREACH_DETAIL
        PreachDetailActivity.openPreachDetail(requireActivity(), preach.id ?: 0, request)
    }

    private inner class Adapter : RecyclerView.Adapter<Holder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.preach_list_row, parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            // A fresh item and listener on every bind, built from the row's own preach.
            val item = PreachItem(preaches[position], object : PreachClickListener {
                override fun openDetail(preach: Preach) = open(preach)
            })
            holder.title.text = item.preach.title
            holder.author.text = item.preach.author
            holder.itemView.setOnClickListener { item.onClick() }
        }

        override fun getItemCount() = preaches.size
    }

    private class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.preach_list_row_title)
        val author: TextView = view.findViewById(R.id.preach_list_row_author)
    }

    companion object {
        private const val ARG_PARAMS = "PREACH_LIST_PARAMS"
        /**
         * Home and series details come back under different codes; 555 is also the highlighted
         * list's code.
         */
        private const val REQUEST_PREACH_DETAIL = 556
        private const val REQUEST_SERIES_PREACH_DETAIL = 555

        /**
         * JvmOverloads gives Java callers a newInstance that takes only the params.
         */
        @JvmStatic
        @JvmOverloads
        fun newInstance(params: PreachListParams, preaches: PagedList<Preach>? = null): PreachListFragment =
            PreachListFragment().apply {
                // The params survive recreation in the arguments; the initial preaches do not.
                arguments = Bundle().apply { putSerializable(ARG_PARAMS, params) }
                initialPreaches = preaches
            }
    }
}
