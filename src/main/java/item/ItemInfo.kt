package item

/** How a list shows its exclusive content: the mark shown on it (null: none). */
data class ItemInfo(val exclusiveLabel: String?)
