package callback

import android.app.Activity
import androidx.fragment.app.Fragment
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.lang.ref.WeakReference

/**
 * A Retrofit callback that hands the answer to its handler while its tag still shows it: a
 * fragment that is still added, an activity that is not finishing; a cancelled call is dropped.
 */
class ResponseCallback<T>(
    private val handler: Handler,
    tag: Any? = null
) : Callback<T> {

    interface Handler {
        fun onResponse(call: Call<*>, response: Response<*>)
        fun onFailure(call: Call<*>, throwable: Throwable)
    }

    /**
     * Weak, so a pending call does not keep a closed screen or fragment in memory.
     */
    private val tag = tag?.let { WeakReference(it) }

    override fun onResponse(call: Call<T>, response: Response<T>) {
        if (isWanted(call)) handler.onResponse(call, response)
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        if (isWanted(call)) handler.onFailure(call, t)
    }

    private fun isWanted(call: Call<T>): Boolean {
        // Checked first, so an untagged call's answer is also dropped after cancel.
        if (call.isCanceled) return false
        if (tag == null) return true
        // A collected owner drops the answer. An owner that is neither Fragment nor Activity
        // always receives it.
        return when (val owner = tag.get()) {
            null -> false
            is Fragment -> owner.isAdded
            is Activity -> !owner.isFinishing && !owner.isDestroyed
            else -> true
        }
    }
}
