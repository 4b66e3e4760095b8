package app.network;

import android.app.Activity;

import callback.SafeCallback;
import retrofit2.Call;
import retrofit2.Response;

/**
 * A typed Retrofit callback for a screen: a {@link SafeCallback} (the answer goes to the listener
 * unless the call was cancelled or the activity is finishing or destroyed) whose listener takes
 * the call's own types.
 */
public class ApiCallback<T> extends SafeCallback<T> {

    public interface Listener<T> {
        void onResponseReceived(Call<T> call, Response<T> response);

        void onFailure(Call<T> call, Throwable t);
    }

    /**
     * The casts are unchecked and hold only while this callback is enqueued on a Call<T>, so the
     * call and response it gets carry T.
     */
    @SuppressWarnings("unchecked")
    public ApiCallback(Listener<T> listener, Activity activity) {
        super(new SafeCallback.Listener() {
            @Override
            public void onResponse(Call<?> call, Response<?> response) {
                listener.onResponseReceived((Call<T>) call, (Response<T>) response);
            }

            @Override
            public void onFailure(Call<?> call, Throwable throwable) {
                listener.onFailure((Call<T>) call, throwable);
            }
        }, activity);
    }
}
