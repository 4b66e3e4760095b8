package br.com.velrerix.domain.model.kids

import androidx.annotation.StringRes
import br.com.velrerix.vndvivendonovodeus.R

/**
 * A kid's gender: value is what the server stores, stringResource the label the form shows.
 * NONE stands for "not chosen yet".
 */
enum class Gender(val value: String, @StringRes val stringResource: Int) {
    MALE("male", R.string.kids_gender_male),
    FEMALE("female", R.string.kids_gender_female),
    /**
     * NONE holds an empty value, and fromValue skips it. No server value maps back to NONE, so an
     * unset gender comes back as null.
     */
    NONE("", R.string.kids_gender_none);

    /**
     * fromValue("female") gives FEMALE, while fromValue("") and fromValue(null) both give null.
     */
    companion object {
        /**
         * The constant whose value is the given one; null when the value is null or unknown.
         */
        fun fromValue(value: String?): Gender? = values().firstOrNull { it != NONE && it.value == value }
    }
}
