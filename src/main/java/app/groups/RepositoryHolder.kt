/*
 * Wraps a single EventTimeSource in a read-only property and adds no behaviour.
 */
package app.groups

import app.data.remote.EventTimeSource

class RepositoryHolder(val repository: EventTimeSource)
