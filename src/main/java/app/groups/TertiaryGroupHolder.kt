package app.groups

import q3.Mapper

/**
 * Holds only the mapper so it can be passed around as one value.
 */
class TertiaryGroupHolder(val tertiaryGroupMapper: Mapper)
