/*
 * Contract for listing notes by status page by page, deleting notes and changing their status.
 */
package com.quadano.data;

import com.quadano.model.Note;

import java.util.List;

public interface NoteDao {

    List<Note> queryNotes(int status, int page, int pageSize);

    void deleteNote(String noteKey);

    void updateStatus(String noteKey, int status);

}
