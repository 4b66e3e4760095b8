/*
 * Adapts an item-click listener into a LiveData Observer that hands every changed value to that
 * listener.
 */
package br.com.velrerix.presentation.donation.options

import androidx.lifecycle.Observer
import functions.OnItemClickListener
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(
    private val function: OnItemClickListener,
) :
    Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        // Two observers are equal when both expose the same listener as their delegate, which
        // keeps equality in line with hashCode.
        return other is Observer<*> && other is FunctionAdapter &&
            function == other.functionDelegate
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }

    override fun onChanged(value: Any?) {
        function(value)
    }
}
