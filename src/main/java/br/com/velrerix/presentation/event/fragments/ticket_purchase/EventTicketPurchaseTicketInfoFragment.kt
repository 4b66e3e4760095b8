/*
 * Builds the info step's form from the shared view model's selected tickets and writes what the
 * buyer types straight back into each ticket's field models. Each emission rebuilds every ticket
 * card: a title, its fields, and a fill button that copies the member's data and rebuilds that
 * card's fields. Inputs push each change into the field's ObservableField, radio buttons report
 * the tapped index, and each field's error LiveData shows or hides its message.
 */
package br.com.velrerix.presentation.event.fragments.ticket_purchase

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.databinding.ObservableField
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import app.databinding.EventTicketPurchaseInfoFieldsChoicesViewBinding
import app.databinding.EventTicketPurchaseInfoFieldsEditTextBinding
import app.databinding.EventTicketPurchaseTicketInfoFragmentBinding
import app.databinding.EventTicketTypeInfoItemBinding
import br.com.velrerix.presentation.event.model.DateTicketInfoFieldModel
import br.com.velrerix.presentation.event.model.EventTicketInfoFieldChoiceModel
import br.com.velrerix.presentation.event.model.EventTicketInfoFieldModel
import br.com.velrerix.presentation.event.model.EventTicketInfoTextFieldModel
import br.com.velrerix.presentation.event.model.EventTicketPurchaseModel
import br.com.velrerix.presentation.event.model.PhoneTicketInfoFieldModel
import br.com.velrerix.presentation.event.pages.ticket_purchase.EventTicketPurchaseNavigationOptions
import br.com.velrerix.presentation.event.pages.ticket_purchase.EventTicketPurchaseViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * The purchase's info step: for each ticket chosen ("Ingresso 1 de 2 - Lote 1") the event's info
 * fields - text inputs (name, e-mail, CPF, date, phone, other) and the choices of a
 * multiple-choice field - with each field's error, and "use my data" where the member's data can
 * fill them. Going on to the payment runs every field's check (the view model's).
 */
class EventTicketPurchaseTicketInfoFragment : Fragment() {

    /**
     * Shared with the purchase activity, so this step sees the tickets chosen in the first step
     * and sends its navigation requests to the activity.
     */
    private val viewModel: EventTicketPurchaseViewModel by sharedViewModel()
    private lateinit var binding: EventTicketPurchaseTicketInfoFragmentBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = EventTicketPurchaseTicketInfoFragmentBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null list shows no tickets; every emission clears the cards and builds them again,
        // while the typed values stay in the ticket models.
        viewModel.selectedTickets.observe(viewLifecycleOwner) { tickets -> showTickets(tickets.orEmpty()) }
        binding.eventTicketPurchaseTicketInfoContinue.setOnClickListener {
            // The activity observes this and shows the payment step for PAYMENT_FRAGMENT; no data
            // goes with it.
            viewModel.navigateTo(EventTicketPurchaseNavigationOptions.PAYMENT_FRAGMENT, null)
        }
    }

    private fun showTickets(tickets: List<EventTicketPurchaseModel>) {
        val list = binding.eventTicketPurchaseTicketInfoTickets
        list.removeAllViews()
        val inflater = LayoutInflater.from(requireContext())
        tickets.forEach { ticket ->
            val item = EventTicketTypeInfoItemBinding.inflate(inflater, list, true)
            item.eventTicketTypeInfoItemTitle.text = "${ticket.getOrderDescription(requireContext())} - ${ticket.description}"
            showFields(ticket, item)
            item.eventTicketTypeInfoItemFill.visibility = if (ticket.isUserDataFillable()) View.VISIBLE else View.GONE
            item.eventTicketTypeInfoItemFill.setOnClickListener {
                ticket.fillUserData()
                // Hidden after one tap; a later rebuild from showTickets decides it again from
                // isUserDataFillable.
                item.eventTicketTypeInfoItemFill.visibility = View.GONE
                // Needed because each input copies its field's value only when it is created;
                // without the rebuild the filled data would not appear.
                showFields(ticket, item)
            }
        }
    }

    private fun showFields(ticket: EventTicketPurchaseModel, item: EventTicketTypeInfoItemBinding) {
        val fields = item.eventTicketTypeInfoItemFields
        fields.removeAllViews()
        val inflater = LayoutInflater.from(requireContext())
        // A ticket with null infoFields gets an empty card, and field models of other kinds get no
        // view; without an input type a text field falls back to plain text, and a phone field is
        // handed its own EditText.
        ticket.infoFields?.forEach { field ->
            when (field) {
                is EventTicketInfoTextFieldModel -> text(inflater, fields, field, field.valueField)?.inputType =
                    field.getInputType() ?: android.text.InputType.TYPE_CLASS_TEXT
                is DateTicketInfoFieldModel -> text(inflater, fields, field, field.textField)
                is PhoneTicketInfoFieldModel -> text(inflater, fields, field, field.getTextField())?.let(field::setPhoneEditText)
                is EventTicketInfoFieldChoiceModel -> choices(inflater, fields, field)
                else -> {}
            }
        }
    }

    /**
     * Appends one labelled input bound to value and returns the EditText so the caller can set its
     * input type or pass it on.
     */
    private fun text(inflater: LayoutInflater, parent: ViewGroup, field: EventTicketInfoFieldModel<*>, value: ObservableField<String>): EditText? {
        val view = EventTicketPurchaseInfoFieldsEditTextBinding.inflate(inflater, parent, true)
        view.eventTicketPurchaseInfoFieldsEditTextLabel.text = field.getDisplayTitle()
        val input = view.eventTicketPurchaseInfoFieldsEditTextInput
        // The text is set before the watcher is added, so filling the input does not write back
        // into value; a null value starts it empty.
        input.setText(value.get().orEmpty())
        input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Each change stores the whole current text; a null Editable stores an empty string.
            override fun afterTextChanged(s: Editable?) = value.set(s?.toString().orEmpty())
        })
        showError(field.getErrorObservable(), view.eventTicketPurchaseInfoFieldsEditTextError)
        return input
    }

    private fun choices(inflater: LayoutInflater, parent: ViewGroup, field: EventTicketInfoFieldChoiceModel) {
        val view = EventTicketPurchaseInfoFieldsChoicesViewBinding.inflate(inflater, parent, true)
        view.eventTicketPurchaseInfoFieldsChoicesViewLabel.text = field.getDisplayTitle()
        val group = view.eventTicketPurchaseInfoFieldsChoicesViewGroup
        // A null choiceNames list shows the label with no buttons.
        field.choiceNames.orEmpty().forEachIndexed { index, name ->
            group.addView(RadioButton(requireContext()).apply {
                id = View.generateViewId()
                text = name
                // Checked only at build time: with choices A, B and C and a selected index of 1, B
                // starts checked; a null index checks none.
                isChecked = field.getSelectedChoiceIndexLiveData().value == index
                // The tap only reports the index; the buttons are not rechecked from the LiveData
                // here.
                setOnClickListener { field.selectChoiceIndex(index) }
            })
        }
        showError(field.getErrorObservable(), view.eventTicketPurchaseInfoFieldsChoicesViewError)
    }

    /**
     * message is a string resource id: null hides the row, and any other value shows that text.
     */
    private fun showError(error: LiveData<Int?>, view: TextView) {
        error.observe(viewLifecycleOwner) { message ->
            view.visibility = if (message == null) View.GONE else View.VISIBLE
            if (message != null) view.setText(message)
        }
    }
}
