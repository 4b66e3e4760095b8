package br.com.velrerix.domain.usecase.kids

import validation.FieldValidationResult

/**
 * A kid was not updated because its name is not accepted; nameError says why.
 */
class UpdateKidException(val nameError: FieldValidationResult) : Exception("Kid name not accepted")
