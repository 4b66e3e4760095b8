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

/**
 * A list of preaches handed to it by its host ([updatePreachList]; the home hands it the latest
 * preaches): title and author a row, capped at the params' displayCount; a tap opens the preach.
 */
class PreachListFragment : Fragment() {

    private val params: PreachListParams?
        get() = arguments?.getSerializable(ARG_PARAMS) as PreachListParams?

    private var preaches: List<Preach> = emptyList()
    private val adapter = Adapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return RecyclerView(inflater.context).apply {
            id = R.id.preach_list_recycler_view
            layoutManager = LinearLayoutManager(inflater.context)
            isNestedScrollingEnabled = false
            adapter = this@PreachListFragment.adapter
        }
    }

    /** Shows the page's preaches in place of those shown. */
    fun updatePreachList(list: PagedList<Preach>) {
        val cap = params?.displayCount
        preaches = if (cap != null) list.items.take(cap) else list.items
        adapter.notifyDataSetChanged()
    }

    private fun open(preach: Preach) {
        // A missing preach id is passed as 0, as the home's last-preach card does.
        PreachDetailActivity.openPreachDetail(requireActivity(), preach.id ?: 0, REQUEST_PREACH_DETAIL)
    }

    private inner class Adapter : RecyclerView.Adapter<Holder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.preach_list_row, parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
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
        private const val REQUEST_PREACH_DETAIL = 556

        @JvmStatic
        fun newInstance(params: PreachListParams): PreachListFragment =
            PreachListFragment().apply { arguments = Bundle().apply { putSerializable(ARG_PARAMS, params) } }
    }
}
