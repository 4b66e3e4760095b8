package callback;

import android.app.Activity;

import java.lang.ref.WeakReference;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A Retrofit callback that hands the answer to its listener only while it still matters: not for
 * a call that was cancelled, and not once the activity that made the call is finishing or
 * destroyed. Without an activity every answer of a call that was not cancelled is handed on.
 */
public class SafeCallback<T> implements Callback<T> {

    public interface Listener {
        void onResponse(Call<?> call, Response<?> response);

        void onFailure(Call<?> call, Throwable throwable);
    }

    private final Listener listener;
    /**
     * Weak, so a pending call does not hold the activity in memory.
     */
    private final WeakReference<Activity> activity;

    public SafeCallback(Listener listener, Activity activity) {
        this.listener = listener;
        // A null activity skips the lifecycle check; only cancellation is checked.
        this.activity = activity != null ? new WeakReference<>(activity) : null;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (isWanted(call)) {
            listener.onResponse(call, response);
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable throwable) {
        if (isWanted(call)) {
            listener.onFailure(call, throwable);
        }
    }

    private boolean isWanted(Call<T> call) {
        // Checked before the activity, so a cancelled call is dropped even when no activity was
        // given.
        if (call.isCanceled()) {
            return false;
        }
        if (activity == null) {
            return true;
        }
        Activity owner = activity.get();
        // A collected, finishing or destroyed activity drops the answer.
        return owner != null && !owner.isFinishing() && !owner.isDestroyed();
    }
}
