/*
 * Suspend calls that look up an address by postal code and load paged lists of countries and
 * states, each ending through its Continuation.
 */
package app.data.remote;

import kotlin.coroutines.Continuation;

public interface AddressSource {
    Object fetchAddress(String cep, Continuation $completion);

    Object getCountryList(int page, int pageSize, Continuation $completion);

    Object getStateList(int page, int pageSize, Continuation $completion);
}
