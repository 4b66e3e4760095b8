package br.com.velrerix.domain.usecase.kids

import validation.FieldValidationResult

/**
 * A kid was not created because its name is not accepted; nameError says why.
 */
class CreateKidException(val nameError: FieldValidationResult) : Exception("Kid name not accepted")
