package bindings;

import androidx.recyclerview.widget.RecyclerView;

import bindable.DataBindable;
import bindingadapter.ViewBindings;
import br.com.velrerix.presentation.model.Resource;

/**
 * The binding adapters the layouts' expressions call, with the one that hands a loaded Resource to
 * a list: the RecyclerView's adapter, when it is DataBindable, receives the Resource as its data.
 */
public class BindingAdapters extends ViewBindings {

    public static void setResource(RecyclerView recyclerView, Resource<?> resource) {
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        // A null resource is ignored. So is a missing adapter or one that is not DataBindable, so
        // the adapter must be set before the binding runs.
        if (resource != null && adapter instanceof DataBindable) {
            ((DataBindable) adapter).setData(resource);
        }
    }
}
