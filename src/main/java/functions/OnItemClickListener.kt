package functions

/**
 * Called with the item that was clicked.
 */
interface OnItemClickListener : (Any?) -> Unit
