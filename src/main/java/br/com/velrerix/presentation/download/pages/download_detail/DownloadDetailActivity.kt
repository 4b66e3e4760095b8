/*
 * The view model is built from the download id in the extras, with this activity as its listener.
 * Its fetchStatus drives the progress and error views, and its downloadModel fills the content.
 * The activity keeps the shown model so that the file callbacks onFinished and onDeleted can make
 * it re-read its status from DownloadFileManagement, which updates the button text.
 * canStartDownload is the hook the view model gets through setListener; it decides whether a file
 * transfer begins and is counted.
 */
package br.com.velrerix.presentation.download.pages.download_detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import app.databinding.DownloadDetailActivityBinding
import br.com.velrerix.domain.model.download.Download
import br.com.velrerix.presentation.base.activity.BaseActivity
import br.com.velrerix.presentation.model.Status
import br.com.velrerix.presentation.utils.management.download_file.DownloadFileManagement
import br.com.velrerix.presentation.utils.management.download_file.DownloadFileManagementListener
import br.com.velrerix.vndvivendonovodeus.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * One download ("DOWNLOAD_ID" in the extras): its title, categories and description, and a button
 * that downloads its file into the app's documents (counted at the server) or opens the file
 * already there. A download starts only while no other one runs.
 */
class DownloadDetailActivity : BaseActivity(), DownloadDetailModelListener, DownloadFileManagementListener {

    private lateinit var binding: DownloadDetailActivityBinding
    private lateinit var fileManagement: DownloadFileManagement
    private val viewModel: DownloadDetailViewModel by viewModel {
        // A missing extra gives id 0. The activity itself is passed as the second parameter.
        parametersOf(intent.getIntExtra(EXTRA_DOWNLOAD_ID, 0), this)
    }
    private var model: DownloadDetailModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.download_detail_activity)
        binding.lifecycleOwner = this
        setupToolbar(binding.downloadDetailToolbar.toolbar)
        title = getString(R.string.download_list_title)
        // This must be created before any model is shown or canStartDownload runs, since both use
        // it and it is lateinit.
        fileManagement = DownloadFileManagement(this, this, DOWNLOAD_FOLDER)
        viewModel.setListener(this)

        viewModel.fetchStatus.observe(this) { state ->
            binding.downloadDetailProgress.visibility = if (state.status == Status.LOADING) View.VISIBLE else View.GONE
            binding.downloadDetailMessage.visibility = if (state.status == Status.ERROR) View.VISIBLE else View.GONE
            // The text and the retry click are set on every state, but the message is visible only
            // on ERROR.
            binding.downloadDetailMessage.setText(R.string.download_detail_error)
            binding.downloadDetailMessage.setOnClickListener { viewModel.onRetryClick() }
        }
        viewModel.downloadModel.observe(this) { model -> show(model) }
    }

    private fun show(model: DownloadDetailModel?) {
        // Kept so that onFinished and onDeleted can refresh the current model; a null model hides
        // the content and binds nothing.
        this.model = model
        binding.downloadDetailContent.visibility = if (model == null) View.GONE else View.VISIBLE
        model ?: return
        binding.downloadDetailTitle.text = model.title
        binding.downloadDetailCategories.text = model.categoriesText
        binding.downloadDetailDescription.text = model.description
        // Each shown model adds its own observer, tied to the activity's lifecycle.
        model.buttonText.observe(this) { binding.downloadDetailButton.setText(it) }
        // The button starts from what the file management reports for this download, for example a
        // file already saved.
        model.updateDownloadStatus(fileManagement)
        binding.downloadDetailButton.setOnClickListener { model.startDownload() }
    }

    /**
     * Hands the file to the download management: a file already here is opened (nothing starts);
     * an enqueued download is counted at the server.
     */
    override fun canStartDownload(download: Download): Boolean {
        // No file name means nothing can start. isDownloading is read from the class, not from
        // this instance, so a download running from any screen blocks a new one.
        val file = download.fileName ?: return false
        if (DownloadFileManagement.isDownloading) return false
        val started = fileManagement.onDownloadInitiatedFor(file)
        // Counting happens only when the management reports a start. Opening a file that is
        // already saved returns false and is not counted.
        if (started) viewModel.countDownload()
        return started
    }

    override fun onFinished() {
        // After a transfer ends, the button text is re-read from the file's new status.
        model?.updateDownloadStatus(fileManagement)
    }

    override fun onDeleted() {
        model?.updateDownloadStatus(fileManagement)
    }

    companion object {
        const val EXTRA_DOWNLOAD_ID = "DOWNLOAD_ID"

        /** Under the app's Documents folder. */
        const val DOWNLOAD_FOLDER = "/downloads/"

        /**
         * Puts the id under the same key that the view model's parameters are read from.
         */
        fun intent(context: Context, downloadId: Int): Intent =
            Intent(context, DownloadDetailActivity::class.java).putExtra(EXTRA_DOWNLOAD_ID, downloadId)
    }
}
