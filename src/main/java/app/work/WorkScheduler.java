package app.work;

import androidx.work.f_2;

/**
 * Schedules, cancels and queries work requests identified by a tag.
 */
public interface WorkScheduler {
    void schedule(String tag, f_2 request);
    void cancel(String tag);
    boolean isScheduled(String tag);
}
