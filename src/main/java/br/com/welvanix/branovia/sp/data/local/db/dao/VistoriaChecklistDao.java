/*
 * Maps VistoriaChecklist objects to and from rows of a four-column SQLite table for greenDAO's
 * AbstractDao. On writes, AbstractDao calls bindValues to fill a compiled statement from the
 * entity, then updateKeyAfterInsert to copy the new row id back into it. On reads, it calls
 * readKey and readEntity with the cursor column where this entity's columns start. createTable and
 * dropTable are static, so schema code can run them before any DAO instance exists.
 */
package br.com.welvanix.branovia.sp.data.local.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import br.com.welvanix.branovia.sp.data.local.db.DaoSession;
import br.com.welvanix.branovia.sp.data.local.db.dto.VistoriaChecklist;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps VistoriaChecklist entities to the VISTORIA_CHECKLIST table, keyed by the Long "_id" column. The column
 * order in createTable, the Properties ordinals, the bind indexes and the cursor offsets must
 * all agree.
 */
public class VistoriaChecklistDao extends AbstractDao<VistoriaChecklist, Long> {

    public static final String TABLENAME = "VISTORIA_CHECKLIST";

    /**
     * Properties of entity VistoriaChecklist.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Constructor arguments are ordinal, Java type, property name, primary-key flag and column
         * name; only Id has the flag set, and its ordinal 0 matches cursor offset +0 and bind
         * index 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property IdVistoria = new Property(1, Long.class, "IdVistoria", false, "ID_VISTORIA");
        public final static Property ChecklistJson = new Property(2, String.class, "ChecklistJson", false, "CHECKLIST_JSON");
        public final static Property CodigoTipo = new Property(3, Integer.class, "CodigoTipo", false, "CODIGO_TIPO");
    }


    public VistoriaChecklistDao(DaoConfig config) {
        super(config);
    }

    /**
     * Passes the session on to AbstractDao; the one-argument form leaves it unset.
     */
    public VistoriaChecklistDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT makes SQLite hand out ids larger than any ever used in the table, so ids
        // of deleted rows are not reused.
        String sb = "CREATE TABLE " + constraint + "\"" + TABLENAME + "\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ID_VISTORIA\" INTEGER," + // 1: IdVistoria
                "\"CHECKLIST_JSON\" TEXT," + // 2: ChecklistJson
                "\"CODIGO_TIPO\" INTEGER);"; // 3: CodigoTipo
        db.execSQL(sb);
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, dropping a table that is not there makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"" + TABLENAME + "\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, VistoriaChecklist entity) {
        // Clearing first matters because statements are reused: a null field is skipped below, and
        // only a cleared parameter is then read as NULL instead of keeping the previous entity's
        // value.
        stmt.clearBindings();

        // A null id leaves parameter 1 as NULL, which lets SQLite assign the next key on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long IdVistoria = entity.getIdVistoria();
        if (IdVistoria != null) {
            stmt.bindLong(2, IdVistoria);
        }

        String ChecklistJson = entity.getChecklistJson();
        if (ChecklistJson != null) {
            stmt.bindString(3, ChecklistJson);
        }

        Integer CodigoTipo = entity.getCodigoTipo();
        if (CodigoTipo != null) {
            // The Integer is widened to long for binding; readEntity reads it back with getInt.
            stmt.bindLong(4, CodigoTipo);
        }
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, VistoriaChecklist entity) {
        // Same binding as the SQLiteStatement overload but through greenDAO's statement interface;
        // the two must change together.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long IdVistoria = entity.getIdVistoria();
        if (IdVistoria != null) {
            stmt.bindLong(2, IdVistoria);
        }

        String ChecklistJson = entity.getChecklistJson();
        if (ChecklistJson != null) {
            stmt.bindString(3, ChecklistJson);
        }

        Integer CodigoTipo = entity.getCodigoTipo();
        if (CodigoTipo != null) {
            stmt.bindLong(4, CodigoTipo);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public VistoriaChecklist readEntity(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor; with offset 3, id is
        // read from column 3 and CodigoTipo from column 6. Each column is checked with isNull so
        // SQL NULL becomes a Java null rather than 0.
        VistoriaChecklist entity = new VistoriaChecklist( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // IdVistoria
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // ChecklistJson
                cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3) // CodigoTipo
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, VistoriaChecklist entity, int offset) {
        // Overwrites every field of the given instance, setting null where the column is NULL, so
        // no old value survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIdVistoria(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setChecklistJson(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCodigoTipo(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
    }

    @Override
    protected Long updateKeyAfterInsert(VistoriaChecklist entity, long rowId) {
        // rowId comes from the insert; because _id is declared INTEGER PRIMARY KEY, it is the same
        // value as the row's _id.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(VistoriaChecklist entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(VistoriaChecklist entity) {
        // Unlike getKey, this needs a non-null entity; it is false for an entity whose id was
        // never set or copied back by updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
