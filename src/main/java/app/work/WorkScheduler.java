/*
 * Describes scheduling, cancelling and checking WorkManager requests by a string tag.
 */
package app.work;

import androidx.work.WorkRequest;

public interface WorkScheduler {
    void schedule(String tag, WorkRequest request);
    void cancel(String tag);
    boolean isScheduled(String tag);
}
