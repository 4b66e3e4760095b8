/*
 * Shows the highlighted preach cards from PreachSeriesHighlightedListViewModel and asks it for
 * each further page as soon as one arrives, until the page's offset plus its items reach the
 * server's total. The adapter is given this fragment as its PreachSeriesListModelListener, so card
 * taps and the exclusive-content label come back here. The view model's status drives the empty
 * message and, on ERROR, a call to the hosting PreachHomeFragment; under any other parent an error
 * only hides the message.
 */
package br.com.velrerix.presentation.preach.fragments.preach_series_highlighted_list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.PreachSeriesHighlightedListFragmentBinding
import br.com.velrerix.domain.model.preach.Preach
import br.com.velrerix.presentation.model.Status
import br.com.velrerix.presentation.preach.pages.preach_detail.PreachDetailActivity
import br.com.velrerix.presentation.preach.pages.preach_home.PreachHomeFragment
import br.com.velrerix.vndvivendonovodeus.R
import item.ItemInfo
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The preach home's first list: the highlighted preaches, a page at a time (the next page when the
 * last card shows). A tap opens the preach; a failure is told to the home, which offers the retry.
 */
class PreachSeriesHighlightedListFragment : Fragment(), PreachSeriesListModelListener {

    private val viewModel: PreachSeriesHighlightedListViewModel by viewModel()
    private lateinit var binding: PreachSeriesHighlightedListFragmentBinding
    private val adapter = PreachSeriesHighlightedListAdapter(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.preach_series_highlighted_list_fragment, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.preach_series_highlighted_list_title).setText(R.string.preach_home_highlighted)
        val list = view.findViewById<RecyclerView>(R.id.preach_series_highlighted_list_recycler)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        val message = view.findViewById<TextView>(R.id.preach_series_highlighted_list_message)
        // A null page is skipped. Example: with a total of 25, the pages at offset 0 and offset
        // 10, 10 items each, each trigger loadNextPage (10 < 25, 20 < 25); the page at offset 20
        // with 5 items gives 25, which is not below 25, so loading stops.
        viewModel.preachList.observe(viewLifecycleOwner) { page ->
            page ?: return@observe
            adapter.setData(page)
            // While the server holds more, the next page follows.
            if (page.meta.offset + page.items.size < page.meta.totalCount) viewModel.loadNextPage()
        }
        // Any status other than an empty response, ERROR included, hides the message here.
        viewModel.status.observe(viewLifecycleOwner) { resource ->
            // An empty page after the first leaves the cards shown.
            message.visibility = if (resource.status == Status.EMPTY_RESPONSE && adapter.getContentCount() == 0) View.VISIBLE else View.GONE
            message.setText(R.string.preach_series_list_empty)
            if (resource.status == Status.ERROR) {
                (parentFragment as? PreachHomeFragment)?.onListFailed()
            }
        }
    }

    override fun getItemInfo() = ItemInfo(getString(R.string.preach_exclusive_content))

    override fun onPreachClick(preach: Preach, position: Int, id: Int) {
        // position and id are not used; a preach without an id opens as 0, and the result comes
        // back to the hosting activity under REQUEST_PREACH_DETAIL.
        PreachDetailActivity.openPreachDetail(requireActivity(), preach.id ?: 0, REQUEST_PREACH_DETAIL)
    }

    private companion object {
        const val REQUEST_PREACH_DETAIL = 555
    }
}
