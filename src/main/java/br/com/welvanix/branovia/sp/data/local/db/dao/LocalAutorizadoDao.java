/*
 * Converts LocalAutorizado objects to and from table rows for greenDAO's AbstractDao base class.
 * bindValues copies each getter into an insert or update statement. readKey and the two readEntity
 * methods rebuild the key or the whole object from a cursor row, starting at a given column
 * offset. updateKeyAfterInsert writes the row id that SQLite assigned back into the object. All
 * ten fields are nullable wrapper types, so each column is bound or read only after a null check,
 * and createTable and dropTable are static and act on a Database directly.
 */
package br.com.welvanix.branovia.sp.data.local.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import br.com.welvanix.branovia.sp.data.local.db.DaoSession;
import br.com.welvanix.branovia.sp.data.local.db.dto.LocalAutorizado;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps LocalAutorizado entities to the LOCAL_AUTORIZADO table, keyed by the Long "_id" column. The column
 * order in createTable, the Properties ordinals, the bind indexes and the cursor offsets must
 * all agree.
 */
public class LocalAutorizadoDao extends AbstractDao<LocalAutorizado, Long> {

    /**
     * Shared by createTable, dropTable and the statements the base class builds, so changing it
     * points all of them at a different table and leaves rows under the old name unread.
     */
    public static final String TABLENAME = "LOCAL_AUTORIZADO";

    /**
     * Properties of entity LocalAutorizado.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column ordinal, which must equal the bind index minus
         * one and the cursor offset step; here ordinal 0 maps to bind index 1 and cursor column
         * offset + 0. Only Id is flagged true as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Codigo = new Property(1, Integer.class, "Codigo", false, "CODIGO");
        public final static Property Nome = new Property(2, String.class, "Nome", false, "NOME");
        public final static Property Cnpj = new Property(3, String.class, "Cnpj", false, "CNPJ");
        /**
         * Latitude, Longitude and Raio are Doubles kept in REAL columns and bound with bindDouble,
         * so a missing value stays NULL instead of turning into 0.0.
         */
        public final static Property Latitude = new Property(4, Double.class, "Latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(5, Double.class, "Longitude", false, "LONGITUDE");
        public final static Property Raio = new Property(6, Double.class, "Raio", false, "RAIO");
        public final static Property Cidade = new Property(7, String.class, "Cidade", false, "CIDADE");
        public final static Property TipoPatio = new Property(8, Integer.class, "TipoPatio", false, "TIPO_PATIO");
        /**
         * TempoEnvio has the last ordinal, 9, which matches bind index 10 and the final column in
         * createTable.
         */
        public final static Property TempoEnvio = new Property(9, Long.class, "TempoEnvio", false, "TEMPO_ENVIO");
    }


    /**
     * Builds the DAO from its configuration alone, with no DaoSession; the overload below also
     * attaches the session the caller passes.
     */
    public LocalAutorizadoDao(DaoConfig config) {
        super(config);
    }

    public LocalAutorizadoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // Passing true adds "IF NOT EXISTS ", so the call succeeds on a database that already has
        // the table; with false, SQLite raises an error if the table is present.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so an insert with a NULL id gets a fresh row
        // id that SQLite does not reuse after deletes. No other column is NOT NULL, which matches
        // the nullable wrappers on the entity.
        String sb = "CREATE TABLE " + constraint + "\"" + TABLENAME + "\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CODIGO\" INTEGER," + // 1: Codigo
                "\"NOME\" TEXT," + // 2: Nome
                "\"CNPJ\" TEXT," + // 3: Cnpj
                "\"LATITUDE\" REAL," + // 4: Latitude
                "\"LONGITUDE\" REAL," + // 5: Longitude
                "\"RAIO\" REAL," + // 6: Raio
                "\"CIDADE\" TEXT," + // 7: Cidade
                "\"TIPO_PATIO\" INTEGER," + // 8: TipoPatio
                "\"TEMPO_ENVIO\" INTEGER);"; // 9: TempoEnvio
        db.execSQL(sb);
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL fail; with true,
        // that case is a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"" + TABLENAME + "\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, LocalAutorizado entity) {
        // clearBindings resets every parameter to NULL, so a field skipped by its null check below
        // is written as NULL rather than keeping the value bound for an earlier entity on the same
        // statement.
        stmt.clearBindings();

        // A null id leaves parameter 1 NULL, which lets SQLite assign the row id. An id that is
        // already set is inserted as given, and a duplicate fails the primary-key constraint.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // Integer fields go through bindLong by widening, so a Codigo of 7 is bound as 7L into the
        // INTEGER column. TipoPatio below works the same way.
        Integer Codigo = entity.getCodigo();
        if (Codigo != null) {
            stmt.bindLong(2, Codigo);
        }

        String Nome = entity.getNome();
        if (Nome != null) {
            stmt.bindString(3, Nome);
        }

        String Cnpj = entity.getCnpj();
        if (Cnpj != null) {
            stmt.bindString(4, Cnpj);
        }

        Double Latitude = entity.getLatitude();
        if (Latitude != null) {
            stmt.bindDouble(5, Latitude);
        }

        Double Longitude = entity.getLongitude();
        if (Longitude != null) {
            stmt.bindDouble(6, Longitude);
        }

        Double Raio = entity.getRaio();
        if (Raio != null) {
            stmt.bindDouble(7, Raio);
        }

        String Cidade = entity.getCidade();
        if (Cidade != null) {
            stmt.bindString(8, Cidade);
        }

        Integer TipoPatio = entity.getTipoPatio();
        if (TipoPatio != null) {
            stmt.bindLong(9, TipoPatio);
        }

        Long TempoEnvio = entity.getTempoEnvio();
        if (TempoEnvio != null) {
            stmt.bindLong(10, TempoEnvio);
        }
    }

    /**
     * Binds the same values at the same indexes as the SQLiteStatement overload. The base class
     * may call either overload depending on the statement type it holds, so any index change must
     * be made in both.
     */
    @Override
    protected void bindValues(DatabaseStatement stmt, LocalAutorizado entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Integer Codigo = entity.getCodigo();
        if (Codigo != null) {
            stmt.bindLong(2, Codigo);
        }

        String Nome = entity.getNome();
        if (Nome != null) {
            stmt.bindString(3, Nome);
        }

        String Cnpj = entity.getCnpj();
        if (Cnpj != null) {
            stmt.bindString(4, Cnpj);
        }

        Double Latitude = entity.getLatitude();
        if (Latitude != null) {
            stmt.bindDouble(5, Latitude);
        }

        Double Longitude = entity.getLongitude();
        if (Longitude != null) {
            stmt.bindDouble(6, Longitude);
        }

        Double Raio = entity.getRaio();
        if (Raio != null) {
            stmt.bindDouble(7, Raio);
        }

        String Cidade = entity.getCidade();
        if (Cidade != null) {
            stmt.bindString(8, Cidade);
        }

        Integer TipoPatio = entity.getTipoPatio();
        if (TipoPatio != null) {
            stmt.bindLong(9, TipoPatio);
        }

        Long TempoEnvio = entity.getTempoEnvio();
        if (TempoEnvio != null) {
            stmt.bindLong(10, TempoEnvio);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset + 0 and gives null when it is NULL; with offset 3,
        // the key comes from cursor column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public LocalAutorizado readEntity(Cursor cursor, int offset) {
        // Each argument reads column offset + n for ordinal n, so with offset 2 Codigo comes from
        // column 3 and TempoEnvio from column 11. The constructor's parameter order must follow
        // the Properties ordinals.
        LocalAutorizado entity = new LocalAutorizado( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // Codigo
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Nome
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Cnpj
                cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4), // Latitude
                cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5), // Longitude
                cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6), // Raio
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // Cidade
                cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // TipoPatio
                cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9) // TempoEnvio
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LocalAutorizado entity, int offset) {
        // Overwrites every field of an existing object in place, and sets a field to null when its
        // column is NULL rather than keeping the old value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCodigo(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setNome(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCnpj(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLatitude(cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4));
        entity.setLongitude(cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5));
        entity.setRaio(cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6));
        entity.setCidade(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTipoPatio(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setTempoEnvio(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
    }

    @Override
    protected Long updateKeyAfterInsert(LocalAutorizado entity, long rowId) {
        // Copies the row id from the insert into the entity so that getId reports the stored key;
        // for rowId 42, the id becomes 42 and 42L is returned.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(LocalAutorizado entity) {
        // A null entity yields a null key instead of an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LocalAutorizado entity) {
        // Unlike getKey, this dereferences entity, so the caller must not pass null. A null id
        // means no key has been assigned yet.
        return entity.getId() != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Returning true lets the base class run updates on these entities, binding their fields
        // through bindValues.
        return true;
    }

}
