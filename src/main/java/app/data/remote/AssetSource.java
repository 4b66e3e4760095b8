/*
 * Delete-account reasons are read by group id and an account is deleted with an AssetQuery, both
 * as Flows, while loadFromAssets reads a List synchronously through a Context.
 */
package app.data.remote;

import android.content.Context;

import java.util.List;

import app.model.AssetQuery;
import kotlinx.coroutines.flow.Flow;

public interface AssetSource {
    Flow observeDeleteAccountReasons(int groupId);

    Flow deleteAccount(AssetQuery payload);

    List loadFromAssets(Context ctx);
}
