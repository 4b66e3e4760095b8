package br.com.velrerix.domain.model.download

import br.com.velrerix.domain.model.base.Duration

/**
 * One page of a downloads folder (the home is the root folder): the downloads it holds, the
 * folders inside it and the paging of the downloads.
 */
data class DownloadPage(
    val meta: Duration,
    val items: List<Download>,
    val folders: List<DownloadFolder>
)
