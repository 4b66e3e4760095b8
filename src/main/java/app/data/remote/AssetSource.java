package app.data.remote;

import android.content.Context;

import java.util.List;

import app.model.AssetQuery;
import kotlinx.coroutines.flow.Flow;

/**
 * loadFromAssets needs a Context and returns a List synchronously.
 */
public interface AssetSource {
    Flow observeById(int id);

    Flow observeQuery(AssetQuery query);

    List loadFromAssets(Context ctx);
}
