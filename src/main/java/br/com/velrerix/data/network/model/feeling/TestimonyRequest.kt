/*
 * A testimony sent inside a feeling request; its description cannot be null.
 */
package br.com.velrerix.data.network.model.feeling

data class TestimonyRequest(
    val id: Int?,
    val description: String,
    val hasWhatsapp: Boolean?
)
