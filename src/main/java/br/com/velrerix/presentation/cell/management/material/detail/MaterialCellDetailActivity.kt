/*
 * Shows the details of one cell material and lets the user download its file and open it in an
 * external PDF viewer. The launcher packs the material, its resource URI and the cell name into
 * intent extras, and the view model receives them in that order. The view model's navigation
 * options drive the flow: processing asks for storage permission, and processed or error closes
 * the loading dialog. A download is queued with DownloadManager, and the registered receiver
 * matches the completion broadcast by id, using the path stored in filePath. If the file already
 * exists, it is opened without downloading again.
 */
package br.com.velrerix.presentation.cell.management.material.detail

import android.app.Activity
import android.app.DownloadManager
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.widget.Toast
import androidx.core.content.FileProvider
import permissions.dispatcher.PermissionRequest
import br.com.velrerix.presentation.base.activity.BaseActivity
import br.com.velrerix.presentation.cell.management.material.list.MaterialCellUI
import br.com.velrerix.presentation.model.Status
import br.com.velrerix.vndvivendonovodeus.R
import app.databinding.MaterialCellDetailActivityBinding
import databindingdelegate.ActivityBindingFactory
import dialog.LoadingDialog
import java.io.File
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.ui.AlertDialogFactory
import app.ui.SnackbarHelper2
import app.ui.SnackbarHelper

/**
 * Tela de detalhes de um material de célula
 */
class MaterialCellDetailActivity : BaseActivity() {
    companion object Launcher {
        /**
         * Inicia a activity
         */
        fun start(activity: Activity, materialCellUI: MaterialCellUI, cellName: String) {
            val intent =
                Intent(activity, MaterialCellDetailActivity::class.java).apply {
                    putExtra("br.com.velrerix.cell_material", materialCellUI)
                    putExtra("br.com.velrerix.cell_material_resource_uri", materialCellUI.resourceUri)
                    putExtra("br.com.velrerix.cell_material_cell_name", cellName)
                }

            activity.startActivity(intent)
        }

        /**
         * Inicia a activity a partir do [materialResourceUri] de um material de célula
         */
        fun startWithResourceUri(activity: Activity, materialResourceUri: String, cellName: String) {
            // Adds no parcelable material extra, so the view model's first parameter arrives as
            // null and only the resource URI and cell name are available.
            val intent =
                Intent(activity, MaterialCellDetailActivity::class.java).apply {
                    putExtra("br.com.velrerix.cell_material_resource_uri", materialResourceUri)

                    putExtra("br.com.velrerix.cell_material_resource_uri", materialResourceUri)
                    putExtra("br.com.velrerix.cell_material_cell_name", cellName)
                }

            activity.startActivity(intent)
        }
    }

    /**
     * binding da activity [MaterialCellDetailActivity]
     */
    private val binding: MaterialCellDetailActivityBinding by ActivityBindingFactory.create(R.layout.material_cell_detail_activity)

    /**
     * viewModel da activity [MaterialCellDetailActivity]
     */
    private val viewModel: MaterialCellDetailViewModel by viewModel {
        // The order of these parameters must match the view model's constructor parameters, and
        // each key must match the key the launcher wrote.
        parametersOf(
            intent.getParcelableExtra("br.com.velrerix.cell_material"),
            intent.getStringExtra("br.com.velrerix.cell_material_resource_uri"),
            intent.getStringExtra("br.com.velrerix.cell_material_cell_name"),
        )
    }

    /**
     * id do download
     */
    private var downloadId: Long = 0

    /**
     * dialog de loading de download
     */
    private lateinit var mDownloadingDialog: LoadingDialog

    /**
     * caminho do arquivo
     */
    private var filePath: String = ""

    /**
     * padrão do caminho do arquivo
     */
    private lateinit var filePattern: String

    /**
     * receiver de download
     */
    private val downloadReceiver: BroadcastReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(
                context: Context,
                intent: Intent,
            ) {
                // DOWNLOAD_COMPLETE is broadcast for every download in the system, so only the id
                // this activity queued is handled; a missing extra gives -1.
                val id: Long = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)

                if (downloadId == id) {
                    val path: File = File(filePath)
                    // A failed or cancelled download leaves no file behind (DownloadManager deletes
                    // it), so only a saved file is announced and opened.
                    if (!path.exists()) {
                        viewModel.navigateTo(MaterialCellDetailNavigationOption.MATERIAL_DOWNLOAD_ERROR)
                        return
                    }

                    SnackbarHelper.showResMessage(
                        applicationContext,
                        binding.root,
                        R.string.material_cell_detail_download_file_success,
                    )

                    // The file is exposed through the FileProvider authority, so the viewer gets a
                    // content URI and not a raw file path.
                    val uri: Uri = FileProvider.getUriForFile(applicationContext, "br.com.velrerix.vndvivendonovodeus.provider", path)

                    // PROCESSED goes out before the viewer is opened, so the observer in
                    // bindNavigation cancels the loading dialog.
                    viewModel.navigateTo(MaterialCellDetailNavigationOption.MATERIAL_DOWNLOAD_PROCESSED)
                    openPdf(uri)
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding gets its view model and lifecycle owner first, so LiveData-backed views
        // update as soon as the screen is drawn.
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        binding.executePendingBindings()

        setupToolbarAndTitle()
        bindNavigation()
        initDownloadingDialog()
        bindNomenclatures()

        // filePattern must be assigned before startDownload or openExistingFileIfPresent run,
        // because both format paths from it.
        val pathToSave: String = applicationContext.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)?.absolutePath + "/Material_de_Célula/"
        filePattern = "$pathToSave%s"

        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // the activity instance.
        registerReceiver(downloadReceiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(downloadReceiver)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the request code and grant results on to the storage-permission handling, which
        // picks the denied, never-ask-again or granted path.
        handleStoragePermissionResult(requestCode, grantResults)
    }

    fun onStoragePermissionDenied() {
        SnackbarHelper2.show(this, R.string.request_permission_read_external_storage_denied)
    }

    fun onStoragePermissionNeverAskAgain() {
        SnackbarHelper2.show(this, R.string.request_permission_read_external_storage_never_ask)
    }

    private fun dismissAndCancel(
        request: PermissionRequest,
        dialog: DialogInterface,
        which: Int,
    ) {
        // The dialog is dismissed before the permission request is resolved, so the rationale
        // dialog never stays on screen over the system prompt.
        dialog.dismiss()
        request.cancel()
    }

    private fun dismissAndContinue(
        request: PermissionRequest,
        dialog: DialogInterface,
        which: Int,
    ) {
        dialog.dismiss()
        request.proceed()
    }

    /**
     * verifica se o arquivo existe, e se existe, abre o arquivo
     */
    private fun openExistingFileIfPresent(): Boolean {
        // Expects the UI state to already hold a MaterialCellUI as its data; the name of the saved
        // file comes from its fileName.
        val materialCell = viewModel.getUiState().value?.data as MaterialCellUI
        val path: String = String.format(filePattern, materialCell.fileName)
        val file: File = File(path)
        if (!file.exists()) {
            return false
        }

        val uri = FileProvider.getUriForFile(applicationContext, "br.com.velrerix.vndvivendonovodeus.provider", file)
        // Reuses the same success path as the receiver, so the loading dialog is closed and the
        // viewer opens without any network call.
        viewModel.navigateTo(MaterialCellDetailNavigationOption.MATERIAL_DOWNLOAD_PROCESSED)
        openPdf(uri)
        return true
    }

    /**
     * inicia o download do material de célula
     */
    fun startDownload() {
        // A true result means a local copy was already opened, so no new download is queued and
        // filePath keeps its previous value.
        if (openExistingFileIfPresent()) {
            return
        }

        val cellMaterial = viewModel.getUiState().value?.data as MaterialCellUI

        // Shown before the download is queued; it is closed only by the ERROR or PROCESSED
        // navigation options.
        mDownloadingDialog.show()

        filePath = String.format(filePattern, cellMaterial.fileName)

        val path: File = File(filePath)

        val request: DownloadManager.Request =
            DownloadManager.Request(Uri.parse(cellMaterial.downloadUrl ?: "")).apply {
                setTitle("Material de Célula")
                setDescription("Download")
                setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
                setDestinationUri(Uri.fromFile(path))
                setAllowedOverMetered(true)
                setAllowedOverRoaming(true)
            }

        val downloadService: DownloadManager = getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // The returned id replaces the previous one, so only the most recently queued download is
        // announced and opened.
        downloadId = downloadService.enqueue(request)
    }

    /**
     * inicia a activity para visualizar o pdf
     */
    private fun openPdf(uri: Uri) {
        try {
            val newIntent: Intent =
                Intent(Intent.ACTION_VIEW).apply {
                    setDataAndType(uri, "application/pdf")
                    // Lets the chosen viewer read the FileProvider URI for this intent only.
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }

            startActivity(Intent.createChooser(newIntent, getString(R.string.material_cell_detail_download_file_complete_open_pdf)))
        } catch (anfe: ActivityNotFoundException) {
            Toast.makeText(applicationContext, getString(R.string.material_cell_detail_download_file_complete_no_pdf_reader), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * inicializa o dialog de download
     */
    private fun initDownloadingDialog() {
        // Not cancelable, so the user cannot dismiss it while a download is running; the
        // navigation observer closes it instead.
        mDownloadingDialog =
            LoadingDialog
                .Builder(this)
                .setCancelable(false)
                .setTitleAndMessageRes(
                    R.string.material_cell_detail_download_file_loading_title,
                    R.string.material_cell_detail_download_file_loading_subtitle,
                ).build()
    }

    /**
     * inicia a configuração da toolbar e do título
     */
    private fun setupToolbarAndTitle() {
        setupToolbar(binding.toolbarDefault.toolbar)
        // The title is built from the cell name; bindNomenclatures later replaces it whenever the
        // view model emits a title.
        title = getString(R.string.material_cell_detail_toolbar_title, viewModel.getCellName())
    }

    /**
     * exibe mensagem de aviso explicando a necessidade da permissão
     */
    fun showPermissionRationale(request: PermissionRequest) {
        AlertDialogFactory
            .create(
                context = this,
                title = getString(R.string.label_confirm),
                message = getString(R.string.request_permission_read_external_storage_rationale),
                onNoListener = { dialog, which -> dismissAndCancel(request, dialog, which) },
                onYesListener = { dialog, which -> dismissAndContinue(request, dialog, which) },
                labNo = getString(R.string.label_no),
                labYes = getString(R.string.label_yes),
            ).show()
    }

    /**
     * observa a fonte de navegação
     */
    private fun bindNavigation() {
        viewModel.getNavigationOption().observe(this) { option ->
            when (option) {
                MaterialCellDetailNavigationOption.BACK -> {
                    super.onBackPressed()
                }
                MaterialCellDetailNavigationOption.MATERIAL_DOWNLOAD_PROCESSING -> {
                    // The permission is requested only once the material has loaded successfully,
                    // because startDownload reads the material from the UI state.
                    if (viewModel.getUiState().value?.status == Status.SUCCESS) {
                        requestStoragePermission()
                    }
                }

                MaterialCellDetailNavigationOption.MATERIAL_DOWNLOAD_ERROR,
                MaterialCellDetailNavigationOption.MATERIAL_DOWNLOAD_PROCESSED,
                -> {
                    // cancel closes the dialog whether the download succeeded or failed, so the
                    // screen is never left blocked.
                    mDownloadingDialog.cancel()
                }
                else -> {
                }
            }
        }
    }

    /**
     * observa o título
     */
    private fun bindNomenclatures() {
        // Every title the view model emits overwrites the activity title, including the one set in
        // setupToolbarAndTitle.
        viewModel.getTitle().observe(this) { title ->
            this.title = title
        }
    }
}
