package br.com.velrerix.presentation.download.fragments.folder_list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import br.com.velrerix.domain.model.download.DownloadFolder

/**
 * Keeps the folders a folder list shows; they are handed to it by the screen that hosts the list.
 */
class FolderListViewModel : ViewModel() {
    private val foldersLiveData = MutableLiveData<List<DownloadFolder>>()
    val folders: LiveData<List<DownloadFolder>>
        get() = foldersLiveData

    /**
     * Uses setValue, so it must run on the main thread; observers get the list before this
     * returns.
     */
    fun setFolders(folders: List<DownloadFolder>) {
        foldersLiveData.value = folders
    }
}
