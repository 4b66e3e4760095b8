package app.mapper

/**
 * Maps a paged response the server sends (meta plus objects) to its domain form.
 */
interface PagedResponseMapper<I, O> : Mapper<I, O>
