package list

/** The series a preach list is shown in (none: the id is null). */
data class Series(val id: Int?, val title: String?)
