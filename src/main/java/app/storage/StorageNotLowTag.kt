/*
 * Exposes a WorkManager log tag built with Logger.tagWithPrefix.
 */
package app.storage

import androidx.work.Logger

val StorageNotLowTag: String = Logger.tagWithPrefix("StorageNotLowTracker")
