/*
 * Logs in with a DonationRequest and logs out, both as suspend calls.
 */
package app.data.remote;

import donation.DonationRequest;
import kotlin.coroutines.Continuation;

public interface SessionSource {
    Object login(DonationRequest session, Continuation $completion);

    Object logout(Continuation $completion);
}
