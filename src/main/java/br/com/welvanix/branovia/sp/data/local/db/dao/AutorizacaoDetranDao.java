/*
 * Gives greenDAO's AbstractDao the AutorizacaoDetran specifics: the CREATE and DROP statements,
 * statement binding and cursor reading by offset. Only the _id key is nullable. Codigo is a
 * primitive int, and CodPatio and Placa are NOT NULL text, so they are bound without null checks
 * and read without isNull tests. A null id is left unbound so SQLite assigns it, and
 * updateKeyAfterInsert then copies the row id back into the entity.
 */
package br.com.welvanix.branovia.sp.data.local.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import br.com.welvanix.branovia.sp.data.local.db.DaoSession;
import br.com.welvanix.branovia.sp.data.local.db.dto.AutorizacaoDetran;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps AutorizacaoDetran entities to the AUTORIZACAO_DETRAN table, keyed by the Long "_id" column. The column
 * order in createTable, the Properties ordinals, the bind indexes and the cursor offsets must
 * all agree.
 */
public class AutorizacaoDetranDao extends AbstractDao<AutorizacaoDetran, Long> {

    public static final String TABLENAME = "AUTORIZACAO_DETRAN";

    /**
     * Properties of entity AutorizacaoDetran.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * A primitive int type, hence NOT NULL in the table and no null handling in bind or read.
         */
        public final static Property Codigo = new Property(1, int.class, "Codigo", false, "CODIGO");
        public final static Property CodPatio = new Property(2, String.class, "CodPatio", false, "COD_PATIO");
        public final static Property Placa = new Property(3, String.class, "Placa", false, "PLACA");
    }


    public AutorizacaoDetranDao(DaoConfig config) {
        super(config);
    }

    public AutorizacaoDetranDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // All three data columns are NOT NULL, matching the unconditional binds below.
        String sb = "CREATE TABLE " + constraint + "\"" + TABLENAME + "\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CODIGO\" INTEGER NOT NULL," + // 1: Codigo
                "\"COD_PATIO\" TEXT NOT NULL," + // 2: CodPatio
                "\"PLACA\" TEXT NOT NULL);"; // 3: Placa
        db.execSQL(sb);
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"" + TABLENAME + "\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, AutorizacaoDetran entity) {
        // Clears the previous entity's bindings; here only slot 1 can stay unbound, when the id is
        // null.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        stmt.bindLong(2, entity.getCodigo());

        // Android's bindString throws IllegalArgumentException on null, so a null CodPatio or
        // Placa fails here rather than reaching the NOT NULL constraint.
        stmt.bindString(3, entity.getCodPatio());

        stmt.bindString(4, entity.getPlaca());
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, AutorizacaoDetran entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // Same slots as the SQLiteStatement variant; both must change together.
        stmt.bindLong(2, entity.getCodigo());

        stmt.bindString(3, entity.getCodPatio());

        stmt.bindString(4, entity.getPlaca());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column; only the key is checked for
        // NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public AutorizacaoDetran readEntity(Cursor cursor, int offset) {
        // Columns 1 to 3 are read without isNull tests because the table declares them NOT NULL;
        // the arguments follow the constructor order.
        AutorizacaoDetran entity = new AutorizacaoDetran( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getInt(offset + 1), // Codigo
                cursor.getString(offset + 2), // CodPatio
                cursor.getString(offset + 3) // Placa
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AutorizacaoDetran entity, int offset) {
        // Refreshes an existing instance in place, in the same column order.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCodigo(cursor.getInt(offset + 1));
        entity.setCodPatio(cursor.getString(offset + 2));
        entity.setPlaca(cursor.getString(offset + 3));
    }

    @Override
    protected Long updateKeyAfterInsert(AutorizacaoDetran entity, long rowId) {
        // rowId is the value SQLite assigned, equal to _id for an INTEGER PRIMARY KEY.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AutorizacaoDetran entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AutorizacaoDetran entity) {
        // Requires a non-null entity, unlike getKey.
        return entity.getId() != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
