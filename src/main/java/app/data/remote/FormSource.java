/*
 * Submits one FormSubmission as a suspend call that ends through its Continuation.
 */
package app.data.remote;

import prayer.FormSubmission;
import kotlin.coroutines.Continuation;

public interface FormSource {
    Object submitForm(FormSubmission payload, Continuation $completion);
}
