package app.mapper

/**
 * Maps a list response the server sends (objects without paging) to its domain form.
 */
interface ListResponseMapper<I, O> : Mapper<I, O>
