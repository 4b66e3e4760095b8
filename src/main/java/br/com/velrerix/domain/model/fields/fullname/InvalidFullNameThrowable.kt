package br.com.velrerix.domain.model.fields.fullname

/**
 * Thrown when a full-name field lacks a first and a last name.
 */
class InvalidFullNameThrowable : Throwable("")
