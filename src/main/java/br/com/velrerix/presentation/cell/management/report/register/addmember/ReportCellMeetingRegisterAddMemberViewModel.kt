/*
 * Drives the add-member screen. It owns the form model, validates and submits it through the
 * add-member use case, and reports progress and outcome through navigation, a LiveData of an
 * option plus an optional payload. addMember posts a processing state, builds the birthday, then
 * calls the use case on an IO coroutine. On success the returned member is kept so
 * createCellMemberUI can wrap it afterwards. The navigateTo methods only post the matching option
 * for the screen to act on.
 */
package br.com.velrerix.presentation.cell.management.report.register.addmember

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import br.com.velrerix.common.model.Result
import br.com.velrerix.domain.model.cell.CellMember
import br.com.velrerix.domain.usecase.cell.AddNewMemberToCellUseCase
import br.com.velrerix.presentation.cell.management.report.list.ReportCellMeetingUI
import br.com.velrerix.presentation.cell.management.report.register.models.ReportCellMeetingRegisterCellMemberUI
import br.com.velrerix.presentation.cell.management.report.register.models.ReportCellMeetingRegisterMemberStatus

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

import date.BirthDate

import java.time.LocalDateTime
import java.time.ZoneOffset

class ReportCellMeetingRegisterAddMemberViewModel(
    application: Application,
    val memberStatus: ReportCellMeetingRegisterMemberStatus?,
    val meetingUI: ReportCellMeetingUI?,
    private val addNewMemberToCellUseCase: AddNewMemberToCellUseCase,
) : AndroidViewModel(application) {
    val model = ReportCellMeetingRegisterAddMemberModel(application.applicationContext, memberStatus)
    /**
     * Starts at IDLE. The second element carries the error message for ADD_REQUEST_ERROR and is
     * null for every other option.
     */
    val navigation = MutableLiveData<Pair<ReportCellMeetingRegisterAddMemberNavigationOption, Any?>>(
        Pair(ReportCellMeetingRegisterAddMemberNavigationOption.IDLE, null),
    )

    /**
     * Set only after a successful add, so until then createCellMemberUI returns null.
     */
    private var selectedMember: CellMember? = null

    fun addMember() {
        // If validation fails, the method returns before posting any navigation, and the model has
        // already posted its field errors.
        if (!model.validate()) {
            return
        }

        navigation.postValue(Pair(ReportCellMeetingRegisterAddMemberNavigationOption.ADD_REQUEST_PROCESSING, null))

        // A blank birthday text sends no birthday. Otherwise the millis become a BirthDate the
        // same way they do in the model's validate.
        val birthday = model.birthdayText.value
        val birthdayDate =
            if (birthday.isNullOrEmpty()) {
                null
            } else {
                val birthdayInstant =
                    LocalDateTime.ofEpochSecond(
                        (model.birthdayMillis.value ?: 0L) / 1000,
                        0,
                        ZoneOffset.UTC,
                    )

                BirthDate(birthdayInstant)
            }

        // The scope is created for each call and is not cancelled when the ViewModel is cleared.
        CoroutineScope(Dispatchers.IO).launch {
            // Without a member status or meeting the coroutine ends here, and navigation stays at
            // ADD_REQUEST_PROCESSING.
            if (model.memberStatus == null || meetingUI == null) {
                return@launch
            }

            when (
                val result =
                    addNewMemberToCellUseCase.execute(
                        cellId = meetingUI.id,
                        firstName = model.memberStatus?.realName ?: "",
                        lastName = model.nameField.get() ?: "",
                        birthday = birthdayDate?.toRequestFormat(),
                        email = model.emailField.get() ?: "",
                        cellPhone = if (model.isInternationalNumber) (model.cellphoneField.get() ?: "") else "",
                        whatsApp = model.isFlagged,
                        photo = model.getPhotoData(),
                    )
            ) {
                is Result.Success -> {
                    selectedMember = result.data
                    // postValue is used because this runs on an IO thread. The member is stored
                    // before the post, so it is available once the screen reacts.
                    navigation.postValue(Pair(ReportCellMeetingRegisterAddMemberNavigationOption.ADD_REQUEST_PROCESSED, null))
                }

                is Result.Error -> {
                    // A missing message is replaced by the fixed text "Error".
                    navigation.postValue(
                        Pair(ReportCellMeetingRegisterAddMemberNavigationOption.ADD_REQUEST_ERROR, result.message ?: "Error"),
                    )
                }
            }
        }
    }

    /**
     * Returns null until an add succeeds, or when no member status was given. Otherwise the new
     * member is always marked as matched.
     */
    fun createCellMemberUI(): ReportCellMeetingRegisterCellMemberUI? =
        selectedMember?.let { cellMember ->
            val memberStatus = memberStatus ?: return null

            ReportCellMeetingRegisterCellMemberUI(
                cellMember = cellMember,
                matched = true,
                memberStatus = memberStatus,
            )
        }

    fun getMemberRealName(): String? = memberStatus?.realName

    fun navigateToBindFields() {
        navigation.postValue(Pair(ReportCellMeetingRegisterAddMemberNavigationOption.ADD_MEMBER_BIND_FIELDS, null))
    }

    fun navigateToAddPhoto() {
        navigation.postValue(Pair(ReportCellMeetingRegisterAddMemberNavigationOption.ADD_PHOTO, null))
    }

    fun navigateToSearchMember() {
        navigation.postValue(Pair(ReportCellMeetingRegisterAddMemberNavigationOption.SEARCH_MEMBER, null))
    }
}
