/*
 * A payment form on a shared view model. PaymentViewModel.paymentOptions decides which methods
 * show and whether an amount is asked for. Three method handlers, rebuilt for each options value,
 * check their fields and build the request, and the result is posted to paymentInput for the host.
 * State lives in options, handlers and cards. showOptions must run before submit can find a
 * handler, and loadCards may finish before or after it, which is why both call showCards. Handlers
 * write their errors to errorFields, and the form shows the first one.
 */
package br.com.velrerix.presentation.paymentnew.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import app.databinding.PaymentnewPaymentFragmentBinding
import app.util.AppPreferences
import br.com.velrerix.domain.model.currency.Money
import br.com.velrerix.domain.model.paymentnew.PaymentMethod
import br.com.velrerix.vndvivendonovodeus.R
import facade.CreditCardFacade
import functions.OnItemClickListener
import java.math.BigDecimal
import java.util.EnumMap
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import payment.card.CreditCardData
import payment.methods.BilletPaymentMethodHandler
import payment.methods.CreditCardPaymentMethodHandler
import payment.methods.PaymentMethodHandler
import payment.methods.PixPaymentMethodHandler
import payment.model.PaymentMethodInfo

/**
 * The payment form the payment flows host (a ticket purchase, a gift during a live): the amount
 * (when the host gives none), pix, billet or credit card as the host's [PaymentViewModel.paymentOptions]
 * accept, the CPF for pix and billet, one of the member's saved cards for a card payment. Paying
 * checks the chosen method's fields (its handler) and posts the payment data to the activity's
 * [PaymentViewModel.paymentInput], which the host sends; with a zero amount from the host there is
 * nothing to pay, and the form posts [PaymentViewModel.purchaseWithoutPayment] with no payment data.
 */
class PaymentFragment : Fragment() {

    /**
     * Scoped to the activity, so the host reads the same paymentInput and purchaseWithoutPayment
     * this form writes.
     */
    private val paymentViewModel: PaymentViewModel by sharedViewModel()
    private val creditCardFacade: CreditCardFacade by inject()

    private lateinit var binding: PaymentnewPaymentFragmentBinding

    /**
     * Every handler gets this map. It maps a payment method to a string resource id, and since
     * EnumMap iterates in enum order, the error line shows the first method's message.
     */
    private val errorFields = MutableLiveData<EnumMap<PaymentMethod, Int>>()
    /**
     * Kept so submit sees the defaultAmount of the latest options value.
     */
    private var options = ALL_METHODS
    /**
     * Keyed by radio button id, so the checked button selects its handler.
     */
    private var handlers: Map<Int, PaymentMethodHandler> = emptyMap()
    private var cards: List<CreditCardData> = emptyList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PaymentnewPaymentFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Applies the current value at once, and the observer then applies each change; a null
        // value falls back to ALL_METHODS.
        showOptions(paymentViewModel.paymentOptions.value ?: ALL_METHODS)
        paymentViewModel.paymentOptions.observe(viewLifecycleOwner) { showOptions(it ?: ALL_METHODS) }
        errorFields.observe(viewLifecycleOwner) { errors ->
            binding.paymentError.text = errors.values.firstOrNull()?.let(::getString)
        }
        binding.paymentMethods.setOnCheckedChangeListener { _, _ -> showMethodFields() }
        binding.paymentSubmit.setOnClickListener { submit() }
        loadCards()
    }

    private fun showOptions(info: PaymentMethodInfo) {
        options = info
        val pix = PixPaymentMethodHandler(info, errorFields)
        val billet = BilletPaymentMethodHandler(info, errorFields)
        val card = CreditCardPaymentMethodHandler(info, errorFields)
        handlers = mapOf(
            R.id.payment_method_pix to pix,
            R.id.payment_method_billet to billet,
            R.id.payment_method_credit_card to card,
        )
        // Buttons for unavailable methods are hidden, not disabled, so they can't be checked by
        // tapping.
        handlers.forEach { (id, handler) ->
            binding.root.findViewById<View>(id).visibility = if (handler.isAvailable()) View.VISIBLE else View.GONE
        }
        binding.paymentAmount.visibility = if (info.defaultAmount == null) View.VISIBLE else View.GONE
        // A zero default amount hides the method choice entirely, and submit then takes the
        // no-payment path.
        binding.paymentMethods.visibility = if (info.defaultAmount?.isZero() == true) View.GONE else View.VISIBLE
        binding.paymentMethods.clearCheck()
        // mapOf keeps insertion order, so the first available method is checked in the order pix,
        // billet, card; with none available nothing is checked.
        handlers.entries.firstOrNull { it.value.isAvailable() }?.let { binding.paymentMethods.check(it.key) }
        showCards()
        showMethodFields()
    }

    private fun showMethodFields() {
        // When the method group is hidden (a zero amount), no handler counts as chosen, so the CPF
        // field and the cards both hide.
        val handler = handlers[binding.paymentMethods.checkedRadioButtonId]
            .takeIf { binding.paymentMethods.visibility == View.VISIBLE }
        binding.paymentCpf.visibility = if (handler is PixPaymentMethodHandler || handler is BilletPaymentMethodHandler) View.VISIBLE else View.GONE
        binding.paymentCards.visibility = if (handler is CreditCardPaymentMethodHandler) View.VISIBLE else View.GONE
        binding.paymentError.text = null
    }

    private fun loadCards() {
        // With no signed-in user no cards are fetched, and the card list stays empty.
        val userId = AppPreferences.getInstance().user?.id ?: return
        viewLifecycleOwner.lifecycleScope.launch {
            cards = creditCardFacade.getCreditCards(userId)
            showCards()
        }
    }

    private fun showCards() {
        // Guard for calls made before onCreateView has set the binding.
        if (!::binding.isInitialized) return
        binding.paymentCards.removeAllViews()
        cards.forEach { card ->
            binding.paymentCards.addView(RadioButton(requireContext()).apply {
                // The generated id lets the RadioGroup track the check, and the card id goes in
                // the tag, which submit matches back.
                id = View.generateViewId()
                text = listOfNotNull(card.title, card.mask).joinToString(" ")
                tag = card.id
            })
        }
        // The handler's callbacks do nothing here, because the form reads the chosen card from its
        // own RadioGroup.
        val none = object : OnItemClickListener {
            override fun invoke(item: Any?) {}
        }
        (handlers[R.id.payment_method_credit_card] as? CreditCardPaymentMethodHandler)
            ?.setCreditCards(cards, none, none, false)
    }

    private fun submit() {
        // Checked before any handler lookup, so a zero amount needs no method, CPF or card.
        if (options.defaultAmount?.isZero() == true) {
            // Nothing to pay: the host goes on without payment data.
            paymentViewModel.purchaseWithoutPayment.value = true
            paymentViewModel.paymentInput.value = null
            return
        }
        // No checked method means the tap does nothing.
        val handler = handlers[binding.paymentMethods.checkedRadioButtonId] ?: return
        // The host's amount wins, and the typed field is read only without it. For example, with
        // no host amount and "25,50" typed, typedAmount yields 25.50 in the default currency.
        val money = options.defaultAmount ?: typedAmount() ?: run {
            binding.paymentError.setText(R.string.payment_hint_enter_value)
            return
        }
        val cpf = binding.paymentCpf.text.toString()
        var card: CreditCardData? = null
        when (handler) {
            is PixPaymentMethodHandler -> handler.cpf.set(cpf)
            is BilletPaymentMethodHandler -> handler.cpf.set(cpf)
            is CreditCardPaymentMethodHandler -> {
                val checked = binding.paymentCards.findViewById<View>(binding.paymentCards.checkedRadioButtonId)
                // Matches the checked button's tag against card ids. With no button checked, card
                // stays null and the handler is given a null id.
                card = cards.firstOrNull { checked != null && it.id == checked.tag }
                handler.selectCreditCard(card?.id)
            }
        }
        // When validation fails, the messages go through errorFields and nothing is posted.
        if (!handler.validate()) return
        // The handler's request is overridden with the amount as a Double, the currency's name,
        // the chosen card (null for pix and billet) and a single installment.
        val data = handler.buildRequest(money).copy(
            amount = money.amount.toDouble(),
            currency = money.currency.name,
            creditCard = card,
            installments = 1,
        )
        paymentViewModel.paymentInput.value = data
    }

    /** The typed amount ("25", "25,50" or "25.50"); null when blank, unreadable or not positive. */
    private fun typedAmount(): Money? {
        // Commas become dots, so "25,50" parses as 25.50, while "1.234,50" becomes "1.234.50" and
        // fails to parse, giving null.
        val value = binding.paymentAmount.text.toString().trim().replace(',', '.').toBigDecimalOrNull()
            ?: return null
        // Zero and negative values give null, so submit shows the enter-value hint.
        return if (value > BigDecimal.ZERO) Money(value, Money.defaultCurrency()) else null
    }

    /**
     * ALL_METHODS is used whenever paymentOptions holds no value, both on first display and when
     * the value posted is null.
     */
    companion object {
        /** No host options: every method, the amount asked. */
        private val ALL_METHODS = PaymentMethodInfo(null, true, true, false, true)
    }
}
