package br.com.velrerix.domain.model.fields

/**
 * Thrown when a mandatory field is left empty.
 */
class MandatoryFieldThrowable : Throwable("")
