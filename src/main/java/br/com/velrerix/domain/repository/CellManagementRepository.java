package br.com.velrerix.domain.repository;

import kotlin.coroutines.Continuation;

import br.com.velrerix.domain.model.cell.CellMeetingCanceled;
import br.com.velrerix.domain.model.cell.CellMeetingReported;
import br.com.velrerix.domain.model.cell.CellMembership;

import date.BirthDate;

/**
 * Cell management calls written in coroutine style: each returns Object and takes a Continuation
 * as its last argument.
 */
public interface CellManagementRepository {

    enum MeetingType {
        ALL,
        PENDING,
        FILLED
    }

    /**
     * Some calls take the cell id as an int, others as a String or long, so callers must convert
     * to the type each one expects.
     */
    Object getCell(int cellId, Continuation continuation);

    Object getCellList(Continuation continuation);

    Object updateCell(int id, CellMeetingReported reported, Continuation continuation);

    Object addCellMember(String cellId, String name, String email, Continuation continuation);

    Object createCellMaterial(String cellId, String text, CellMembership membership, Continuation continuation);

    Object getCellMemberProfiles(String cellId, String name, String surname, long min, long max, int limit, Continuation continuation);

    Object updateCellMember(int id, CellMeetingCanceled canceled, Continuation continuation);

    Object deleteCellMembership(int id, Continuation continuation);

    Object deleteCell(int id, Continuation continuation);


    enum MaterialType {

        /**
         * Use this type if you want to get the next material of the given threshold.
         */
        NEXT,

        /**
         * Use this type if you want to get the previous material of the given threshold.
         */
        PREVIOUS
    }

    Object getCellMaterial(String cellId, Continuation continuation);


    /**
     * Threshold is the reference point from which the next or previous material is fetched, as
     * chosen by type.
     */
    Object getCellMaterialPage(long cellId, BirthDate date, long threshold, MaterialType type, Continuation continuation);


    /**
     * Paged meeting list; pageSize and offset set the paging, and null Boolean filters
     * are passed through unset.
     */
    Object getCellMeetings(long cellId, int pageSize, int offset, String textSearch, String orderBy, Boolean hasMember, Boolean hasPhotos, MeetingType type, Continuation continuation);

}
