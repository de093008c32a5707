/*
 * Stores VistoriaMidiaHash records, eight values per row, in SQLite through greenDAO's
 * AbstractDao: two text columns, five integer columns and a Date kept as an INTEGER. bindValues
 * writes an entity's fields into a compiled statement by parameter position. readEntity rebuilds
 * an entity from a cursor, starting at a given column. updateKeyAfterInsert copies the row id of a
 * fresh insert into the entity. A change to one column means editing createTable, Properties, both
 * bindValues overloads and both readEntity methods at the same position.
 */
package br.com.welvanix.branovia.sp.data.local.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import br.com.welvanix.branovia.sp.data.local.db.DaoSession;
import br.com.welvanix.branovia.sp.data.local.db.dto.VistoriaMidiaHash;

import java.util.Date;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps VistoriaMidiaHash entities to the VISTORIA_MIDIA_HASH table, keyed by the Long "_id" column. The column
 * order in createTable, the Properties ordinals, the bind indexes and the cursor offsets must
 * all agree.
 */
public class VistoriaMidiaHashDao extends AbstractDao<VistoriaMidiaHash, Long> {

    public static final String TABLENAME = "VISTORIA_MIDIA_HASH";

    /**
     * Properties of entity VistoriaMidiaHash.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only Id is flagged as primary key; each ordinal here is both the CREATE TABLE position
         * and the offset readEntity adds, while bind indexes are one higher.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CodVistoria = new Property(1, Long.class, "CodVistoria", false, "COD_VISTORIA");
        public final static Property CodVistoriaMidia = new Property(2, Long.class, "CodVistoriaMidia", false, "COD_VISTORIA_MIDIA");
        public final static Property TipoMidia = new Property(3, Integer.class, "TipoMidia", false, "TIPO_MIDIA");
        public final static Property FrameIndex = new Property(4, Integer.class, "FrameIndex", false, "FRAME_INDEX");
        public final static Property PHash = new Property(5, String.class, "PHash", false, "P_HASH");
        public final static Property DHash = new Property(6, String.class, "DHash", false, "D_HASH");
        /**
         * Declared as Date, but the column is INTEGER: values travel as milliseconds taken from
         * Date.getTime.
         */
        public final static Property DataRegistro = new Property(7, Date.class, "DataRegistro", false, "DATA_REGISTRO");
    }


    /**
     * Builds a DAO without a session; the two-argument form also hands AbstractDao the DaoSession.
     */
    public VistoriaMidiaHashDao(DaoConfig config) {
        super(config);
    }

    public VistoriaMidiaHashDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // All columns except _id are nullable with no defaults, so any field left null is stored
        // as NULL.
        String sb = "CREATE TABLE " + constraint + "\"" + TABLENAME + "\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"COD_VISTORIA\" INTEGER," + // 1: CodVistoria
                "\"COD_VISTORIA_MIDIA\" INTEGER," + // 2: CodVistoriaMidia
                "\"TIPO_MIDIA\" INTEGER," + // 3: TipoMidia
                "\"FRAME_INDEX\" INTEGER," + // 4: FrameIndex
                "\"P_HASH\" TEXT," + // 5: PHash
                "\"D_HASH\" TEXT," + // 6: DHash
                "\"DATA_REGISTRO\" INTEGER);"; // 7: DataRegistro
        db.execSQL(sb);
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, a missing table is an error raised by execSQL.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"" + TABLENAME + "\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, VistoriaMidiaHash entity) {
        // Clearing drops the previous entity's bound values; since null fields below are skipped,
        // an uncleared parameter would keep the old value instead of becoming NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Left unbound when id is null, so the NULL key lets SQLite choose the id of a new
            // row.
            stmt.bindLong(1, id);
        }

        Long CodVistoria = entity.getCodVistoria();
        if (CodVistoria != null) {
            stmt.bindLong(2, CodVistoria);
        }

        Long CodVistoriaMidia = entity.getCodVistoriaMidia();
        if (CodVistoriaMidia != null) {
            stmt.bindLong(3, CodVistoriaMidia);
        }

        Integer TipoMidia = entity.getTipoMidia();
        if (TipoMidia != null) {
            // Integer fields are bound with bindLong and come back through getInt.
            stmt.bindLong(4, TipoMidia);
        }

        Integer FrameIndex = entity.getFrameIndex();
        if (FrameIndex != null) {
            stmt.bindLong(5, FrameIndex);
        }

        String PHash = entity.getPHash();
        if (PHash != null) {
            stmt.bindString(6, PHash);
        }

        String DHash = entity.getDHash();
        if (DHash != null) {
            stmt.bindString(7, DHash);
        }

        Date DataRegistro = entity.getDataRegistro();
        if (DataRegistro != null) {
            // Stores the instant as epoch milliseconds: a Date made with new Date(1500) is saved
            // as 1500, and readEntity reads it back as the same instant.
            stmt.bindLong(8, DataRegistro.getTime());
        }
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, VistoriaMidiaHash entity) {
        // Serves greenDAO's statement type where the other overload serves Android's; the two must
        // bind identically, index for index.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long CodVistoria = entity.getCodVistoria();
        if (CodVistoria != null) {
            stmt.bindLong(2, CodVistoria);
        }

        Long CodVistoriaMidia = entity.getCodVistoriaMidia();
        if (CodVistoriaMidia != null) {
            stmt.bindLong(3, CodVistoriaMidia);
        }

        Integer TipoMidia = entity.getTipoMidia();
        if (TipoMidia != null) {
            stmt.bindLong(4, TipoMidia);
        }

        Integer FrameIndex = entity.getFrameIndex();
        if (FrameIndex != null) {
            stmt.bindLong(5, FrameIndex);
        }

        String PHash = entity.getPHash();
        if (PHash != null) {
            stmt.bindString(6, PHash);
        }

        String DHash = entity.getDHash();
        if (DHash != null) {
            stmt.bindString(7, DHash);
        }

        Date DataRegistro = entity.getDataRegistro();
        if (DataRegistro != null) {
            stmt.bindLong(8, DataRegistro.getTime());
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns; a NULL there yields null, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public VistoriaMidiaHash readEntity(Cursor cursor, int offset) {
        // Columns are read from offset onward, so with offset 0 DataRegistro is column 7, and with
        // offset 10 it is column 17.
        VistoriaMidiaHash entity = new VistoriaMidiaHash( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // CodVistoria
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // CodVistoriaMidia
                cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // TipoMidia
                cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // FrameIndex
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // PHash
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // DHash
                cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)) // DataRegistro
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, VistoriaMidiaHash entity, int offset) {
        // Fills an existing instance in place; every field is assigned, NULL columns included, so
        // nothing from its former state remains.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCodVistoria(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setCodVistoriaMidia(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setTipoMidia(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setFrameIndex(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setPHash(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDHash(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // Converts the stored milliseconds back into a new Date, or gives null for NULL.
        entity.setDataRegistro(cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)));
    }

    @Override
    protected Long updateKeyAfterInsert(VistoriaMidiaHash entity, long rowId) {
        // The rowId returned by the insert equals _id here, since _id is the table's INTEGER
        // PRIMARY KEY.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(VistoriaMidiaHash entity) {
        if (entity != null) {
            // Returns the id as held in the entity, null before it is set; a null entity also
            // gives null.
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(VistoriaMidiaHash entity) {
        // Throws NullPointerException for a null entity, unlike getKey.
        return entity.getId() != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        // True lets AbstractDao write into existing instances, such as the id set after insert.
        return true;
    }

}
