package br.com.velrerix.presentation.base.components

import java.io.Serializable

/**
 * A colour chosen on the server for an event, as its hex text (e.g. "#1E88E5").
 */
data class CustomColor(
    val value: String,
) : Serializable
