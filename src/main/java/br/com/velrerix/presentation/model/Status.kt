/*
 * Tags each Resource kind; Empty and idle() both report EMPTY_RESPONSE.
 */
package br.com.velrerix.presentation.model

enum class Status { SUCCESS, ERROR, LOADING, EMPTY_RESPONSE }
