/*
 * The member's last sent feeling and whether the member can answer now.
 */
package br.com.velrerix.data.network.model.feeling

data class LatestFeelingResponse(
    val canAnswerNow: Boolean?,
    val lastFeelingSentResponse: FeelingRecordResponse?
)
