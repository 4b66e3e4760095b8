package br.com.velrerix.domain.model.fields.email

/**
 * Thrown when an e-mail field holds text that is not an e-mail address.
 */
class InvalidEmailThrowable : Throwable("")
