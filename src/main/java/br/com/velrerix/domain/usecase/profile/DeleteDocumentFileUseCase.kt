package br.com.velrerix.domain.usecase.profile

import app.data.remote.DocumentRemote

/**
 * The member documents' delete use case as its Koin definition
 * (domain/di/DeleteDocumentFileUseCaseFactory) builds it: over the documents' source
 * (DocumentRemote, as CreateDocumentFileUseCase and UpdateDocumentFileUseCase). No file calls a
 * member of it, and DocumentRemote declares no delete.
 */
class DeleteDocumentFileUseCase(private val repository: DocumentRemote)
