/*
 * Persists OrdemServico objects through greenDAO's AbstractDao base. bindValues turns the getters
 * into statement parameters for inserts and updates, readKey and readEntity turn a cursor row back
 * into a key or an object, and updateKeyAfterInsert copies the new row id into the object. The
 * Json field is stored as plain TEXT and is not parsed here. All six fields are nullable, so each
 * one is bound or read only after a null check.
 */
package br.com.welvanix.branovia.sp.data.local.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import br.com.welvanix.branovia.sp.data.local.db.DaoSession;
import br.com.welvanix.branovia.sp.data.local.db.dto.OrdemServico;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps OrdemServico entities to the ORDEM_SERVICO table, keyed by the Long "_id" column. The column
 * order in createTable, the Properties ordinals, the bind indexes and the cursor offsets must
 * all agree.
 */
public class OrdemServicoDao extends AbstractDao<OrdemServico, Long> {

    /**
     * Used quoted in createTable and dropTable, so both always address the same table.
     */
    public static final String TABLENAME = "ORDEM_SERVICO";

    /**
     * Properties of entity OrdemServico.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The only primary-key Property. Each ordinal n corresponds to bind index n + 1 and cursor
         * column offset + n.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * CodVistoria is a Long, bound with bindLong and read with getLong, unlike the two Integer
         * code fields below, which are read with getInt.
         */
        public final static Property CodVistoria = new Property(1, Long.class, "CodVistoria", false, "COD_VISTORIA");
        public final static Property Json = new Property(2, String.class, "Json", false, "JSON");
        /**
         * ValorAntigo is a Double kept in a REAL column, so a missing value stays NULL rather than
         * 0.0.
         */
        public final static Property ValorAntigo = new Property(3, Double.class, "ValorAntigo", false, "VALOR_ANTIGO");
        public final static Property CodServicoAntigo = new Property(4, Integer.class, "CodServicoAntigo", false, "COD_SERVICO_ANTIGO");
        public final static Property CodClienteAntigo = new Property(5, Integer.class, "CodClienteAntigo", false, "COD_CLIENTE_ANTIGO");
    }


    /**
     * Takes only the configuration and has no DaoSession; the overload below takes one as well.
     */
    public OrdemServicoDao(DaoConfig config) {
        super(config);
    }

    public OrdemServicoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // true adds IF NOT EXISTS, so repeated creation does not fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column types follow field types: Long and Integer map to INTEGER, String to TEXT and
        // Double to REAL. If a field type changes, this DDL, the bind call and the cursor getter
        // must all change together.
        String sb = "CREATE TABLE " + constraint + "\"" + TABLENAME + "\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"COD_VISTORIA\" INTEGER," + // 1: CodVistoria
                "\"JSON\" TEXT," + // 2: Json
                "\"VALOR_ANTIGO\" REAL," + // 3: ValorAntigo
                "\"COD_SERVICO_ANTIGO\" INTEGER," + // 4: CodServicoAntigo
                "\"COD_CLIENTE_ANTIGO\" INTEGER);"; // 5: CodClienteAntigo
        db.execSQL(sb);
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"" + TABLENAME + "\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, OrdemServico entity) {
        // Resets all six parameters to NULL, so a field skipped below does not inherit the value
        // bound for an earlier entity.
        stmt.clearBindings();

        // A null id leaves parameter 1 NULL, so SQLite generates the row id through AUTOINCREMENT.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long CodVistoria = entity.getCodVistoria();
        if (CodVistoria != null) {
            stmt.bindLong(2, CodVistoria);
        }

        // The JSON text is bound as an ordinary string with no validation; a null value is skipped
        // because bindString rejects null on SQLiteStatement.
        String Json = entity.getJson();
        if (Json != null) {
            stmt.bindString(3, Json);
        }

        Double ValorAntigo = entity.getValorAntigo();
        if (ValorAntigo != null) {
            stmt.bindDouble(4, ValorAntigo);
        }

        // Integers are widened to long for binding, so a CodServicoAntigo of 12 is stored as 12L
        // and reads back as 12 through getInt.
        Integer CodServicoAntigo = entity.getCodServicoAntigo();
        if (CodServicoAntigo != null) {
            stmt.bindLong(5, CodServicoAntigo);
        }

        Integer CodClienteAntigo = entity.getCodClienteAntigo();
        if (CodClienteAntigo != null) {
            stmt.bindLong(6, CodClienteAntigo);
        }
    }

    /**
     * Same bindings as the SQLiteStatement overload; the base class may use either, so indexes
     * must stay identical in both.
     */
    @Override
    protected void bindValues(DatabaseStatement stmt, OrdemServico entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long CodVistoria = entity.getCodVistoria();
        if (CodVistoria != null) {
            stmt.bindLong(2, CodVistoria);
        }

        String Json = entity.getJson();
        if (Json != null) {
            stmt.bindString(3, Json);
        }

        Double ValorAntigo = entity.getValorAntigo();
        if (ValorAntigo != null) {
            stmt.bindDouble(4, ValorAntigo);
        }

        Integer CodServicoAntigo = entity.getCodServicoAntigo();
        if (CodServicoAntigo != null) {
            stmt.bindLong(5, CodServicoAntigo);
        }

        Integer CodClienteAntigo = entity.getCodClienteAntigo();
        if (CodClienteAntigo != null) {
            stmt.bindLong(6, CodClienteAntigo);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from offset + 0 only and returns null for a NULL id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public OrdemServico readEntity(Cursor cursor, int offset) {
        // Column offset + n feeds constructor argument n, so with offset 4 CodVistoria comes from
        // column 5 and ValorAntigo from column 7.
        OrdemServico entity = new OrdemServico( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // CodVistoria
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Json
                cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3), // ValorAntigo
                cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // CodServicoAntigo
                cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5) // CodClienteAntigo
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, OrdemServico entity, int offset) {
        // Overwrites all six fields of the given object, clearing any whose column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCodVistoria(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setJson(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setValorAntigo(cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3));
        entity.setCodServicoAntigo(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setCodClienteAntigo(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
    }

    @Override
    protected Long updateKeyAfterInsert(OrdemServico entity, long rowId) {
        // Puts the row id from the insert on the entity and returns it; for rowId 9, getId then
        // returns 9.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(OrdemServico entity) {
        // Returns null for a null entity instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(OrdemServico entity) {
        // The caller must pass a non-null entity, since there is no null check here. The result is
        // true once an id is set.
        return entity.getId() != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Allows the base class to update existing OrdemServico rows.
        return true;
    }

}
