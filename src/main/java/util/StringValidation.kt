package util

import app.util.InputValidator

/**
 * The text has at least a first and a last name.
 */
fun String.hasFirstAndLastName(): Boolean = InputValidator.hasFirstAndLastName(this)

/**
 * The text is a valid CPF, with or without its mask.
 */
fun String.isValidCpf(): Boolean = InputValidator.isValidCpf(this)

/**
 * The text is a valid e-mail address.
 */
fun String.isValidEmail(): Boolean = InputValidator.isValidEmail(this)
