/*
 * Implements NomenclatureDao on a Room database. insertAll writes every given row through one
 * insert-or-replace statement inside a single transaction. findByField runs a parameterized select
 * and maps the first matching row to a Nomenclature, or to null. Both hand their work to
 * CoroutinesRoom.execute, which suspends the caller through the Continuation until the Callable
 * finishes.
 */
package data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import entity.Nomenclature;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class NomenclatureDaoImpl implements NomenclatureDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter insertionAdapter;
    public final SharedSQLiteStatement deleteStatement;

    public NomenclatureDaoImpl(RoomDatabase database) {
        this.database = database;
        // Binds the seven properties of each Nomenclature to positions 1 to 7, in the order of the
        // column list in createQuery. id is bound as a long, and every other property as a string,
        // or as NULL when it is null.
        this.insertionAdapter = new EntityInsertionAdapter(database) {
            public void bindEntity(SupportSQLiteStatement statement, Nomenclature entity) {
                statement.bindLong(1, entity.getId());
                if (entity.getResourceUri() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getResourceUri());
                }

                if (entity.getField() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getField());
                }

                if (entity.getDescription() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getDescription());
                }

                if (entity.getGender() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getGender());
                }

                if (entity.getSingular() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getSingular());
                }

                if (entity.getPlural() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getPlural());
                }

            }

            @Override
            public String createQuery() {
                // On a conflict with an existing row's key, OR REPLACE overwrites that row instead
                // of failing the insert.
                return "INSERT OR REPLACE INTO `nomenclature_table` (`id`,`resource_uri`,`field`,`description`,`gender`,`singular`,`plural`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object entity) {
                // Room calls this untyped bind, which casts and forwards to the typed binder, so
                // any object that is not a Nomenclature throws ClassCastException.
                bindEntity(statement, (Nomenclature) entity);
            }
        };
        this.deleteStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM nomenclature_table";
            }
        };
    }

    @Override
    public Object insertAll(Nomenclature[] nomenclatures, Continuation continuation) {
        // The true flag tells CoroutinesRoom that the Callable runs inside a transaction; the call
        // completes with Unit.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                NomenclatureDaoImpl.this.database.beginTransaction();

                try {
                    // All rows go in within one transaction. If any insert throws,
                    // setTransactionSuccessful is skipped and endTransaction rolls back every row
                    // from this call.
                    NomenclatureDaoImpl.this.insertionAdapter.insert(nomenclatures);
                    NomenclatureDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // Runs in finally, so the transaction is closed on both success and failure.
                    NomenclatureDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object findByField(String fieldName, Continuation continuation) {
        // One bind argument; a null fieldName binds NULL, and since field=NULL is never true in SQL
        // such a lookup finds no row.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * from nomenclature_table where field=?", 1);
        if (fieldName == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, fieldName);
        }

        CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        // The false flag marks a plain read. The cancellation signal lets a cancelled coroutine
        // stop the running query.
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, new Callable<Nomenclature>() {
            @Override
            public Nomenclature call() {
                Cursor cursor = DBUtil.query(NomenclatureDaoImpl.this.database, statement, false, null);

                Nomenclature result;
                try {
                    // Columns are found by name, so the mapping does not depend on the column
                    // order that SELECT * returns.
                    int cursorIndexOfId = CursorUtil.getColumnIndex(cursor, "id");
                    int cursorIndexOfResourceUri = CursorUtil.getColumnIndex(cursor, "resource_uri");
                    int cursorIndexOfField = CursorUtil.getColumnIndex(cursor, "field");
                    int cursorIndexOfDescription = CursorUtil.getColumnIndex(cursor, "description");
                    int cursorIndexOfGender = CursorUtil.getColumnIndex(cursor, "gender");
                    int cursorIndexOfSingular = CursorUtil.getColumnIndex(cursor, "singular");
                    int cursorIndexOfPlural = CursorUtil.getColumnIndex(cursor, "plural");
                    Nomenclature nomenclature;
                    // Only the first row is read. If several rows share the field, the rest are
                    // ignored, and with no matching row the result is null.
                    if (cursor.moveToFirst()) {
                        // id is read as an int even though insertAll binds it as a long.
                        int id = cursor.getInt(cursorIndexOfId);
                        String resourceUri = cursor.isNull(cursorIndexOfResourceUri) ? null : cursor.getString(cursorIndexOfResourceUri);
                        String field = cursor.isNull(cursorIndexOfField) ? null : cursor.getString(cursorIndexOfField);
                        String description = cursor.isNull(cursorIndexOfDescription) ? null : cursor.getString(cursorIndexOfDescription);
                        String gender = cursor.isNull(cursorIndexOfGender) ? null : cursor.getString(cursorIndexOfGender);
                        String singular = cursor.isNull(cursorIndexOfSingular) ? null : cursor.getString(cursorIndexOfSingular);
                        String plural = cursor.isNull(cursorIndexOfPlural) ? null : cursor.getString(cursorIndexOfPlural);
                        nomenclature = new Nomenclature(id, resourceUri, field, description, gender, singular, plural);
                    } else {
                        nomenclature = null;
                    }

                    result = nomenclature;
                } finally {
                    cursor.close();
                    // Releases the pooled query in finally, so it is returned even when reading
                    // the cursor throws.
                    statement.release();
                }

                return result;
            }
        }, continuation);
    }

    /**
     * Returns the shared immutable empty list from Collections.
     */
    public static List getEmptyList() {
        return Collections.emptyList();
    }
}
