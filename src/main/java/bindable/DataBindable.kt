package bindable

/**
 * A list adapter that takes its data as a whole.
 */
interface DataBindable {
    /**
     * The data is what the binding hands over; BindingAdapters passes a whole Resource.
     */
    fun setData(data: Any)
}
