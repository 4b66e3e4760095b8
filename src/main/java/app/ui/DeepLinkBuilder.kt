/*
 * Turns a OneSignal notification into an app deep link. The additional data, title and body become
 * arguments. The section argument picks the link's path, and every other non-null argument becomes
 * a percent-encoded query parameter.
 */
package app.ui

import br.com.velrerix.presentation.utils.DeepLinkArgs
import android.net.Uri
import com.onesignal.OSNotification

class DeepLinkBuilder {
    private val homeKey = "home"
    private val sectionKey = "section"
    private val linkTemplate = "app://com.example.mobile.%s"

    fun buildLink(payload: OSNotification): String {
        val link = StringBuilder()
        val args = extractPayloadArgs(payload)

        return addArgsToLink(
            link.append(resolveLink(args[sectionKey])),
            args
        ).toString()
    }

    fun extractPayloadArgs(payload: OSNotification): HashMap<String, Any> {
        val args = hashMapOf<String, Any>()
        // without additional data no arguments are collected at all
        val data = payload.additionalData ?: return args
        data.keys().forEach { key ->
            val value = data.get(key)
            args[key] = value
        }
        // Title and body are written after the data keys, so they replace any data entries stored
        // under the same keys.
        args[DeepLinkArgs.TITLE.value] = payload.title
        args[DeepLinkArgs.CONTENT.value] = payload.body

        return args
    }

    /**
     * A section that is missing or is not a String falls back to the home path.
     */
    fun resolveLink(section: Any?): String {
        return formatLink(
            section as? String ?: homeKey
        )
    }

    /**
     * Keys and values are percent-encoded; arguments without a value are left out.
     */
    fun addArgsToLink(builder: StringBuilder, args: HashMap<String, Any>): StringBuilder {
        // The builder must not be empty, since its last character is read. Links from formatLink
        // never end in '?', so one is always added.
        if (builder[builder.length - 1] != '?') builder.append("?")
        // Parameter order follows HashMap iteration and is not fixed.
        args.keys.forEach {
            when(it){
                // the section is already part of the link itself
                sectionKey -> {}
                else -> args[it]?.let { value -> builder.append("${Uri.encode(it)}=${Uri.encode(value.toString())}&") }
            }
        }
        // Every pair ends in '&', so only the last one is dropped. With no pairs, the link keeps
        // its trailing '?'.
        if (builder[builder.length - 1] == '&') {
            builder.deleteCharAt(builder.length - 1)
        }
        return builder
    }

    fun formatLink(section: String) = String.format(linkTemplate, section)
}
