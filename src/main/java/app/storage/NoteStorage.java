/*
 * Keeps the local note list in one Paper book, along with sync bookkeeping. That bookkeeping is a
 * list of pending removals, the last generated id, and flags marking notes to send and notes to
 * update. Each list change reads the whole list, edits it and writes it back. Lookups and removals
 * use Note equality, and clearing the book wipes the notes and the bookkeeping together.
 */
package app.storage;

import br.com.velrerix.models.Note;

import io.paperdb.Book;
import io.paperdb.Paper;

import java.util.ArrayList;
import java.util.List;

public abstract class NoteStorage {

    public static Note createNote(Note note) {
        Book paper = getNotesBook();

        Long lastIdGenerated = paper.read(KEY_LAST_ID_GENERATED, 0L);

        // Local ids count down from 0, so the first note gets -1 and the next gets -2.
        Long id = lastIdGenerated - 1;
        Note noteToSave = new Note(id, note.getText());

        paper.write(KEY_LAST_ID_GENERATED, id);

        // The send flag is written before the note is appended to the list.
        NoteStorage.setHasNoteToSend(true);

        NoteStorage.addNote(noteToSave);

        return noteToSave;
    }

    public static void addNote(Note note) {
        List<Note> notes = NoteStorage.getNotes();
        notes.add(note);
        getNotesBook().write(KEY_NOTES, notes);
    }

    public static void deleteNote(Note note) {
        removeNote(note);

        // Only notes whose isToInsert() is false are queued for removal; the others simply leave
        // the list.
        if(!note.isToInsert()) {
            List<Note> notesToRemove = getPendingRemovals();
            notesToRemove.add(note);
            getNotesBook().write(KEY_NOTES_TO_REMOVE, notesToRemove);
        }
    }

    public static void updateNote(Note note) {
        // The note is copied with only its id and text, then marked for update. The update flag is
        // set even when replaceNote finds no matching entry.
        final Note updatedNote = new Note(note.getId(), note.getText());
        updatedNote.setToUpdate(true);

        setHasNoteToUpdate(true);

        replaceNote(updatedNote);
    }

    public static void removeNote(Note note) {
        List<Note> notes = NoteStorage.getNotes();
        // List.remove drops only the first element equal to the note.
        notes.remove(note);
        getNotesBook().write(KEY_NOTES, notes);
    }

    public static void removePendingRemoval(Note note) {
        List<Note> notes = getPendingRemovals();
        notes.remove(note);
        getNotesBook().write(KEY_NOTES_TO_REMOVE, notes);
    }

    public static void replaceNote(Note note) {
        List<Note> notes = NoteStorage.getNotes();

        // The match goes through Note.equals, and nothing is written when no entry matches.
        int index = notes.indexOf(note);

        if(index != -1) {
            notes.set(index, note);
            getNotesBook().write(KEY_NOTES, notes);
        }
    }

    public static void saveNotes(List<Note> notes) {
        Book paper = getNotesBook();
        // The old value is deleted before the new list is written, so the stored list is wholly
        // replaced.
        paper.delete(KEY_NOTES);
        paper.write(KEY_NOTES, notes);
    }

    public static void replaceNoteWith(Note toReplace, Note replaceWith) {
        List<Note> notes = getNotes();

        int index = notes.indexOf(toReplace);

        if(index != -1) {
            // The new note takes the old one's position, so list order is kept.
            notes.set(index, replaceWith);

            getNotesBook().write(KEY_NOTES, notes);
        }
    }

    public static void clearNotes() {
        // This destroys the whole book, including the pending removals, the id counter and both
        // flags.
        getNotesBook().destroy();
    }

    public static void clearLastGeneratedId() {
        // After this the next createNote starts again at id -1.
        getNotesBook().delete(KEY_LAST_ID_GENERATED);
    }

    public static void clearPendingRemovals() {
        getNotesBook().delete(KEY_NOTES_TO_REMOVE);
    }

    public static List<Note> getNotes() {
        return getNotesBook().read(KEY_NOTES, new ArrayList<>());
    }

    public static List<Note> getPendingRemovals() {
        return getNotesBook().read(KEY_NOTES_TO_REMOVE, new ArrayList<>());
    }

    public static boolean hasNoteToSend() {
        return getNotesBook().read(KEY_HAS_NOTE_TO_SEND, false);
    }

    public static boolean hasNoteToUpdate() {
        return getNotesBook().read(KEY_HAS_NOTE_TO_UPDATE, false);
    }

    public static void setHasNoteToSend(boolean hasNoteToSend) {
        getNotesBook().write(KEY_HAS_NOTE_TO_SEND, hasNoteToSend);
    }

    public static void setHasNoteToUpdate(boolean hasNoteToUpdate) {
        getNotesBook().write(KEY_HAS_NOTE_TO_UPDATE, hasNoteToUpdate);
    }

    public static Book getNotesBook() {
        return Paper.book(KEY_NOTES_BOOK);
    }

    private static final String KEY_NOTES_BOOK = "PAPER_BOOK";
    private static final String KEY_NOTES = "PAPER_NOTES_KEY";
    private static final String KEY_NOTES_TO_REMOVE = "PAPER_NOTES_TO_REMOVE_KEY";
    private static final String KEY_LAST_ID_GENERATED = "PAPER_LAST_ID_GENERATED_KEY";
    private static final String KEY_HAS_NOTE_TO_SEND = "PAPER_HAS_NOTE_TO_SEND_KEY";
    private static final String KEY_HAS_NOTE_TO_UPDATE = "PAPER_HAS_NOTE_TO_UPDATE_KEY";
}
