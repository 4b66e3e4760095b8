package br.com.velrerix.presentation.bible

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import br.com.velrerix.common.model.Result
import br.com.velrerix.domain.model.share.BatchSave
import br.com.velrerix.domain.model.share.ShareSection
import br.com.velrerix.models.Book
import br.com.velrerix.models.Verse
import br.com.velrerix.presentation.model.Resource
import app.util.BibleSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import shareusecase.ShareUseCase

/**
 * Bible reader's view model: saves a share of the app (BibleFragmentNew then shares the selected
 * verses' text with the returned link) and formats the selected verses as a reference text for
 * copy, share and notes.
 */
class BibleFragmentViewModel(
    private val shareUseCase: ShareUseCase,
) : ViewModel() {

    private val shareResponseLiveData = MutableLiveData<Resource<*>>()
    val shareResponse: LiveData<Resource<*>> = shareResponseLiveData

    fun share() {
        shareResponseLiveData.postValue(Resource.loading<Any>())

        viewModelScope.launch(Dispatchers.IO) {
            val batchSave = BatchSave(
                null,
                null,
                ShareSection.APP.value,
                null,
                null,
            )

            when (val result = shareUseCase.execute(batchSave)) {
                is Result.Success -> shareResponseLiveData.postValue(Resource.success(result.data))
                is Result.Error -> shareResponseLiveData.postValue(Resource.error<Any>(Throwable("")))
            }
        }
    }

    /**
     * The selected verses in order, each after its number, followed by the reference
     * ("Book chapter:verses"); null when nothing is selected or no book is loaded.
     */
    fun formatReference(verses: List<Verse>, book: Book?): String? {
        if (verses.isEmpty() || book == null) return null

        val sorted = verses.sorted()
        val text = sorted.joinToString(" ") { "${it.number} ${it.text}" }
        val numbers = sorted.joinToString(",") { it.number.toString() }

        return "$text\n${book.book} ${BibleSettings.getBibleChapter()}:$numbers"
    }
}
