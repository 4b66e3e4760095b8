package extensions

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

// the activity behind a (Compose) context, unwrapping its ContextWrappers.
fun Context.resolveActivity(): Activity {
    var context: Context = this
    // Each context on the way must be a ContextWrapper; any other non-Activity context throws
    // ClassCastException.
    while (context !is Activity) context = (context as ContextWrapper).baseContext
    return context
}
