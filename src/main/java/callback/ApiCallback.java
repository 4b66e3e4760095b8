package callback;

import android.app.Activity;

/**
 * The Retrofit callback the older screens hand their calls: like {@link SafeCallback}, whose
 * Listener it takes, it drops the answer of a cancelled call or of a call whose activity is
 * finishing or destroyed.
 */
public class ApiCallback<T> extends SafeCallback<T> {

    /**
     * A null activity keeps every answer of a call that was not cancelled.
     */
    public ApiCallback(Listener listener, Activity activity) {
        super(listener, activity);
    }
}
