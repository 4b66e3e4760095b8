/*
 * Pairs a ProfileNavigationOptions choice with an untyped value that may be null.
 */
package br.com.velrerix.presentation.profile

class ProfileNavigationResult(
    val options: ProfileNavigationOptions,
    val value: Any?,
)
