/*
 * Shows the folders taken from the fragment's arguments and opens the downloads home when one is
 * tapped. The list is read once into FolderListViewModel, which outlives the view, and the view
 * observes it from there. Each emission replaces the adapter's rows whole. A tapped row hands its
 * folder back to openFolder, which starts the activity with that folder's id, path and name.
 */
package br.com.velrerix.presentation.download.fragments.folder_list

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DownloadFolderItemBinding
import app.databinding.DownloadFolderListFragmentBinding
import br.com.velrerix.domain.model.download.DownloadFolder
import br.com.velrerix.presentation.download.pages.home.DownloadHomeActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The folders inside the shown folder ("DOWNLOAD_FOLDER_LIST" in the arguments); tapping one opens
 * the downloads home on that folder.
 */
class DownloadFolderListFragment : Fragment() {

    private val viewModel by viewModel<FolderListViewModel>()
    private lateinit var binding: DownloadFolderListFragmentBinding
    /**
     * Built with the fragment, not with the view, so a recreated view gets this same adapter back;
     * each row's click calls openFolder with the folder bound to it.
     */
    private val adapter = FolderAdapter { openFolder(it) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DownloadFolderListFragmentBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.downloadFolderListRecycler.layoutManager = LinearLayoutManager(requireContext())
        binding.downloadFolderListRecycler.isNestedScrollingEnabled = false
        binding.downloadFolderListRecycler.adapter = adapter
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The arguments are read only while the view model holds no list, so a recreated view
        // keeps the list already there; a missing key gives an empty list rather than null.
        if (viewModel.folders.value == null) {
            @Suppress("DEPRECATION", "UNCHECKED_CAST")
            val folders = arguments?.getSerializable(FOLDER_LIST_KEY) as List<DownloadFolder>?
            viewModel.setFolders(folders.orEmpty())
        }
        // Every emission replaces all rows; the adapter does no diffing.
        viewModel.folders.observe(viewLifecycleOwner) { adapter.submit(it) }
    }

    private fun openFolder(folder: DownloadFolder) {
        // The folder travels as three separate extras under these string keys; the receiving
        // activity reads them by the same names.
        startActivity(
            Intent(requireContext(), DownloadHomeActivity::class.java).apply {
                putExtra("DOWNLOAD_FOLDER_CONTENT_ID", folder.id)
                putExtra("DOWNLOAD_FOLDER_PATH", folder.path)
                putExtra("DOWNLOAD_FOLDER_NAME", folder.name)
            }
        )
    }

    private class FolderAdapter(
        private val onFolderClick: (DownloadFolder) -> Unit
    ) : RecyclerView.Adapter<FolderAdapter.ViewHolder>() {
        private val folders = mutableListOf<DownloadFolder>()

        class ViewHolder(val binding: DownloadFolderItemBinding) : RecyclerView.ViewHolder(binding.root)

        /**
         * The items are copied into the adapter's own list, so later changes to the caller's list
         * do not reach the rows until submit is called again.
         */
        fun submit(items: List<DownloadFolder>) {
            folders.clear()
            folders.addAll(items)
            @Suppress("NotifyDataSetChanged")
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(DownloadFolderItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val folder = folders[position]
            holder.binding.downloadFolderName.text = folder.name
            // The listener is set again on every bind, so a recycled row always opens the folder
            // it now shows.
            holder.binding.root.setOnClickListener { onFolderClick(folder) }
        }

        override fun getItemCount(): Int = folders.size
    }

    companion object {
        /**
         * The host must put a Serializable List<DownloadFolder> under this key; anything else is
         * cast unchecked in onViewCreated.
         */
        const val FOLDER_LIST_KEY = "DOWNLOAD_FOLDER_LIST"
    }
}
