/*
 * Reduces a checkout response to the domain result, and only its code is carried over, unchanged.
 */
package app.kids.mapper

import kidscheckout.CheckoutResult
import app.mapper.Mapper
import br.com.velrerix.data.network.model.kids.CheckoutResponse

class CheckoutResponseMapper : Mapper<CheckoutResponse, CheckoutResult> {
    override fun map(input: CheckoutResponse): CheckoutResult {
        return CheckoutResult(
            code = input.code
        )
    }
}
