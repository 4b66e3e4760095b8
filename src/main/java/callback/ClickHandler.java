package callback;

import android.view.View;

/**
 * The click listener a binding hands its views: each click goes back to the binding with the id
 * the binding gave this listener, so one callback method serves all of its buttons.
 */
public final class ClickHandler implements View.OnClickListener {

    public interface Listener {
        void handleCallback(int sourceId, View view);
    }

    public interface ClickCallback {
        void onClick(int sourceId, View view);
    }

    private final Listener listener;
    private final int sourceId;

    public ClickHandler(Listener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    public ClickHandler(ClickCallback callback, int sourceId) {
        // The cast picks the Listener constructor. Without it the method reference would match
        // both overloads.
        this((Listener) callback::onClick, sourceId);
    }

    @Override
    public void onClick(View view) {
        // sourceId is fixed at construction, so the listener learns which binding's view was
        // clicked.
        listener.handleCallback(sourceId, view);
    }
}
