/*
 * Sends one AcceptJesus record as a suspend call that ends through its Continuation.
 */
package app.data.remote;

import accept.jesus.AcceptJesus;
import kotlin.coroutines.Continuation;

public interface DataSyncSource {
    Object sendAcceptJesus(AcceptJesus acceptJesus, Continuation $completion);
}
