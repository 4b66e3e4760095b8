/*
 * Enumerates payment methods, pairing the text value of each method with the string resource used
 * to label it.
 */
package br.com.velrerix.domain.model.paymentnew;

import br.com.velrerix.vndvivendonovodeus.R;

import org.jetbrains.annotations.NotNull;

/**
 *  1. value => Valor textual do método de pagamento.
 *  2. textResource => Guarda o resource do valor a ser mostrado no app.
 */
public enum PaymentMethod {
    /**
     * BILLET and BOLETO carry different values but share one label resource, so both show the same
     * text.
     */
    BILLET("billet", R.string.payment_type_billet),
    BOLETO("boleto", R.string.payment_type_billet),
    CREDIT_CARD("crédito", R.string.payment_type_credit_card),
    EXTERNAL("external", R.string.payment_type_external),
    PIX("pix",R.string.payment_type_pix),
    /**
     * FREE and UNKNOWN take their labels from event filter and donation report strings.
     */
    FREE("gratuito",R.string.event_filter_item_free_to_participate),
    UNKNOWN("desconhecido",R.string.donation_report_type_single_payment_method_unknown_label);

    private final int textResource;

    @NotNull
    private final String value;

    PaymentMethod(String value, int textResource) {
        this.value = value;
        this.textResource = textResource;
    }

    public int getTextResource() {
        return textResource;
    }

    public @NotNull String getValue() {
        return value;
    }
}
