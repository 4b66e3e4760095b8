package br.com.velrerix.domain.model.kids

import androidx.annotation.StringRes
import br.com.velrerix.vndvivendonovodeus.R

/**
 * How a guardian is related to a kid: value is what the server stores, stringResource the label
 * the forms show. NONE stands for "not chosen yet".
 */
enum class Kinship(val value: String, @StringRes val stringResource: Int) {
    FATHER("father", R.string.kids_kinship_father),
    MOTHER("mother", R.string.kids_kinship_mother),
    GRANDFATHER("grandfather", R.string.kids_kinship_grandfather),
    GRANDMOTHER("grandmother", R.string.kids_kinship_grandmother),
    UNCLE("uncle", R.string.kids_kinship_uncle),
    AUNT("aunt", R.string.kids_kinship_aunt),
    SIBLING("sibling", R.string.kids_kinship_sibling),
    OTHER("other", R.string.kids_kinship_other),
    /**
     * NONE is only the form's "not chosen yet" entry. fromValue never returns it, even when the
     * value is empty.
     */
    NONE("", R.string.kids_kinship_none);

    /**
     * fromValue("mother") gives MOTHER. An unknown value such as "cousin" gives null, never OTHER
     * or NONE, so callers must handle null.
     */
    companion object {
        /**
         * The constant whose value is the given one; null when the value is null or unknown.
         */
        fun fromValue(value: String?): Kinship? = values().firstOrNull { it != NONE && it.value == value }
    }
}
