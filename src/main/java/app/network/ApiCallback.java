package app.network;

import android.app.Activity;

import java.lang.ref.WeakReference;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A typed Retrofit callback for a screen: the answer goes to the listener unless the call was
 * cancelled or the activity is finishing or destroyed.
 */
public class ApiCallback<T> implements Callback<T> {

    public interface Listener<T> {
        void onResponseReceived(Call<T> call, Response<T> response);

        void onFailure(Call<T> call, Throwable t);
    }

    private final Listener<T> listener;
    private final WeakReference<Activity> activity;

    public ApiCallback(Listener<T> listener, Activity activity) {
        this.listener = listener;
        this.activity = new WeakReference<>(activity);
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (isWanted(call)) {
            listener.onResponseReceived(call, response);
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        if (isWanted(call)) {
            listener.onFailure(call, t);
        }
    }

    private boolean isWanted(Call<T> call) {
        Activity owner = activity.get();
        return !call.isCanceled() && owner != null && !owner.isFinishing() && !owner.isDestroyed();
    }
}
