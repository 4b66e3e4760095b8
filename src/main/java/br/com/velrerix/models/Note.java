package br.com.velrerix.models;

import java.util.Objects;

/**
 * A member's note kept on the device (NoteStorage): its id (negative while the note was only
 * created here and still waits to be sent), its text, and whether an edit waits to be sent.
 * Two notes are the same note when their ids are equal.
 */
public class Note {

    private Long id;
    private String text;
    private boolean toUpdate;

    public Note(Long id, String text) {
        this.id = id;
        this.text = text;
    }

    public Long getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    /** Created on the device and not yet sent: NoteStorage gives such notes negative ids. */
    public boolean isToInsert() {
        // A null id is never to insert. Ids of 0 and above are notes already known to the server.
        return id != null && id < 0;
    }

    public boolean isToUpdate() {
        return toUpdate;
    }

    public void setToUpdate(boolean toUpdate) {
        this.toUpdate = toUpdate;
    }

    /**
     * Equality and hash use only the id, so text and toUpdate play no part. Two notes with null
     * ids are equal.
     */
    @Override
    public boolean equals(Object other) {
        return other instanceof Note && Objects.equals(id, ((Note) other).id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }
}
