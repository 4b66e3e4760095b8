/*
 * Wraps a single Mapper of any type arguments in a read-only property, adding no behaviour.
 */
package app.groups

import app.mapper.Mapper

class TertiaryGroupHolder(val tertiaryGroupMapper: Mapper<*, *>)
