package formatting

import java.util.Locale

/** A week day's name as a label starts: "segunda-feira" reads "Segunda-feira". */
fun String.capitalizeWeekDay(): String =
    replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale("pt", "BR")) else it.toString() }
