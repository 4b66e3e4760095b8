package app.address

/**
 * One way of entering the address in the profile's address step (by CEP, or by country): it
 * checks what was typed and builds the member fields to send.
 */
interface AddressStep {
    fun isValid(): Boolean

    /**
     * Values may be null; isValid decides whether they are fit to send.
     */
    fun buildValue(): HashMap<String, Any?>
}
