/*
 * Suspend calls keyed by a long id that load a transaction, replace its card data, or set its int
 * status.
 */
package app.data.remote;

import kotlin.coroutines.Continuation;
import payment.card.CreditCardData;

public interface TransactionSource {
    Object load(long id, Continuation $completion);

    Object update(long id, CreditCardData card, Continuation $completion);

    Object updateStatus(long id, int status, Continuation $completion);
}
