package app.strings

import android.content.Context

/**
 * Finds string resources by their name, for texts whose resource name comes from the server.
 */
object StringResources {
    /**
     * The id of the string resource called [name], or 0 when there is none.
     */
    @JvmStatic
    fun getResource(context: Context, name: String): Int =
        context.resources.getIdentifier(name, "string", context.packageName)
}
