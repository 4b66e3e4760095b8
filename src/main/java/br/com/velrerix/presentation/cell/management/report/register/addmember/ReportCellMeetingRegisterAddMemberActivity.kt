/*
 * Collects a new member's name, e-mail, cellphone, WhatsApp flag and birthday, and drives the
 * screen from one navigation LiveData that carries an option and a value. The input listeners are
 * wired only when ADD_MEMBER_BIND_FIELDS arrives, which the activity asks for on IDLE. Save and
 * Search then hand over to the view model. The request steps disable Save, show the error text, or
 * finish with the new member's id and name. Field errors come back as an enum map of string
 * resources.
 */
package br.com.velrerix.presentation.cell.management.report.register.addmember

import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.doAfterTextChanged
import androidx.databinding.DataBindingUtil
import app.databinding.ReportCellMeetingRegisterAddMemberActivityBinding
import br.com.velrerix.presentation.cell.management.report.list.ReportCellMeetingUI
import br.com.velrerix.presentation.cell.management.report.register.models.ReportCellMeetingRegisterMemberStatus
import br.com.velrerix.presentation.cell.management.report.register.searchmember.ReportCellMeetingRegisterSearchMemberActivity
import br.com.velrerix.vndvivendonovodeus.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import java.util.Calendar

/**
 * Adds the attendee of a meeting report as a new member of the cell
 * (ReportCellMeetingRegisterAddMemberViewModel and its model's checks); answers RESULT_OK with the
 * member added, as the search does. No camera in this host: the photo is not taken.
 */
class ReportCellMeetingRegisterAddMemberActivity : AppCompatActivity() {

    private val viewModel: ReportCellMeetingRegisterAddMemberViewModel by viewModel {
        // Both extras may be absent, since intent() accepts nulls; the view model receives
        // whatever getSerializableExtra returns.
        parametersOf(intent.getSerializableExtra(EXTRA_MEMBER_STATUS), intent.getSerializableExtra(EXTRA_MEETING))
    }

    private lateinit var binding: ReportCellMeetingRegisterAddMemberActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.report_cell_meeting_register_add_member_activity)
        binding.reportCellMeetingRegisterAddMemberTitle.text = viewModel.getMemberRealName()
        val model = viewModel.model
        // An empty birthday text shows the field's prompt instead.
        model.birthdayText.observe(this) { text ->
            binding.reportCellMeetingRegisterAddMemberBirthday.text = text.ifEmpty { getString(R.string.report_cell_meeting_register_add_member_birthday) }
        }
        // Each emission sets all four error views, so a field missing from the map has its old
        // message cleared.
        model.errors.observe(this) { errors ->
            show(binding.reportCellMeetingRegisterAddMemberNameError, errors[ReportCellMeetingRegisterAddMemberModel.FieldType.NAME])
            show(binding.reportCellMeetingRegisterAddMemberEmailError, errors[ReportCellMeetingRegisterAddMemberModel.FieldType.EMAIL])
            show(binding.reportCellMeetingRegisterAddMemberCellphoneError, errors[ReportCellMeetingRegisterAddMemberModel.FieldType.CELLPHONE])
            show(binding.reportCellMeetingRegisterAddMemberBirthdayError, errors[ReportCellMeetingRegisterAddMemberModel.FieldType.BIRTHDAY])
        }
        viewModel.navigation.observe(this) { (option, value) ->
            when (option) {
                // The activity itself asks for the binding step on IDLE. Until
                // ADD_MEMBER_BIND_FIELDS arrives, nothing typed reaches the model.
                ReportCellMeetingRegisterAddMemberNavigationOption.IDLE -> viewModel.navigateToBindFields()
                ReportCellMeetingRegisterAddMemberNavigationOption.ADD_MEMBER_BIND_FIELDS -> bindFields()
                ReportCellMeetingRegisterAddMemberNavigationOption.ADD_PHOTO -> Unit
                ReportCellMeetingRegisterAddMemberNavigationOption.SEARCH_MEMBER -> finish()
                ReportCellMeetingRegisterAddMemberNavigationOption.ADD_REQUEST_PROCESSING -> {
                    // Save stays disabled while the request runs so it is not sent twice; only the
                    // error case enables it again.
                    binding.reportCellMeetingRegisterAddMemberSave.isEnabled = false
                    binding.reportCellMeetingRegisterAddMemberMessage.setText(R.string.report_cell_meeting_register_add_member_processing)
                }
                // If no member can be built, the activity stays open with no result. The answer
                // reuses the search screen's result format, so the caller reads the same member-id
                // extra whichever screen produced it.
                ReportCellMeetingRegisterAddMemberNavigationOption.ADD_REQUEST_PROCESSED -> viewModel.createCellMemberUI()?.let { member ->
                    setResult(RESULT_OK, ReportCellMeetingRegisterSearchMemberActivity.result(member.cellMember.id, member.cellMember.name))
                    finish()
                }
                ReportCellMeetingRegisterAddMemberNavigationOption.ADD_REQUEST_ERROR -> {
                    binding.reportCellMeetingRegisterAddMemberSave.isEnabled = true
                    // A value that is not a String leaves the message empty.
                    binding.reportCellMeetingRegisterAddMemberMessage.text = value as? String
                }
            }
        }
    }

    private fun bindFields() {
        val model = viewModel.model
        // A null text is passed as "", so the model never receives null.
        binding.reportCellMeetingRegisterAddMemberName.doAfterTextChanged { model.nameField.set(it?.toString().orEmpty()) }
        binding.reportCellMeetingRegisterAddMemberEmail.doAfterTextChanged { model.emailField.set(it?.toString().orEmpty()) }
        // No country picker in the code: a number typed with "+" and its country code is taken as international.
        binding.reportCellMeetingRegisterAddMemberCellphone.doAfterTextChanged {
            val value = it?.toString().orEmpty()
            model.setCellphone(value, value.startsWith("+"), "")
        }
        binding.reportCellMeetingRegisterAddMemberWhatsapp.setOnCheckedChangeListener { _, checked -> model.setFlagged(checked) }
        binding.reportCellMeetingRegisterAddMemberBirthday.setOnClickListener {
            val today = Calendar.getInstance()
            // The picker opens on today. Its month is zero-based, as Calendar.set expects, so it
            // is stored unchanged, and the chosen day is kept as 12:00:00 in the device's time
            // zone.
            DatePickerDialog(this, { _, year, month, day ->
                model.birthdayMillis.value = Calendar.getInstance().apply { set(year, month, day, 12, 0, 0) }.timeInMillis
            }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)).show()
        }
        // Save only asks the view model to add; the outcome comes back through navigation and the
        // error map.
        binding.reportCellMeetingRegisterAddMemberSave.setOnClickListener { viewModel.addMember() }
        binding.reportCellMeetingRegisterAddMemberSearch.setOnClickListener { viewModel.navigateToSearchMember() }
    }

    private fun show(view: TextView, error: Int?) {
        // A null error shows empty text, which clears the field's earlier message.
        view.text = error?.let { getString(it) }.orEmpty()
    }

    companion object {
        const val EXTRA_MEMBER_STATUS = "EXTRA_MEMBER_STATUS"
        const val EXTRA_MEETING = "EXTRA_MEETING"

        /**
         * Either argument may be null, and a null extra is read back as null above.
         */
        fun intent(context: Context, memberStatus: ReportCellMeetingRegisterMemberStatus?, meeting: ReportCellMeetingUI?): Intent =
            Intent(context, ReportCellMeetingRegisterAddMemberActivity::class.java)
                .putExtra(EXTRA_MEMBER_STATUS, memberStatus).putExtra(EXTRA_MEETING, meeting)
    }
}
