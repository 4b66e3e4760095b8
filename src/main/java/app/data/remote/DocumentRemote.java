/*
 * Member documents are fetched by file id and uploaded through suspend calls, an existing document
 * is replaced by its id with a new DocumentUpload, and all documents can be observed as a Flow.
 */
package app.data.remote;

import document.DocumentUpload;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface DocumentRemote {
    Object getMemberDocuments(int fileId, Continuation $completion);

    Flow observeDocuments();

    Object replaceDocument(int id, DocumentUpload newFile, Continuation $completion);

    Object uploadDocument(DocumentUpload file, Continuation $completion);
}
