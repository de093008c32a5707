/*
 * Saves and loads ServicoIA objects for greenDAO's AbstractDao. The bindValues overloads write
 * each field into statement parameters 1 to 7, the readEntity methods read the same fields back
 * from cursor columns starting at an offset, and updateKeyAfterInsert stores the generated id on
 * the object. Every field is nullable, so missing values are written as SQL NULL and read back as
 * null. createTable and dropTable are static and run their SQL directly on the Database passed in.
 */
package br.com.welvanix.branovia.sp.data.local.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import br.com.welvanix.branovia.sp.data.local.db.DaoSession;
import br.com.welvanix.branovia.sp.data.local.db.dto.ServicoIA;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps ServicoIA entities to the SERVICO_IA table, keyed by the Long "_id" column. The column
 * order in createTable, the Properties ordinals, the bind indexes and the cursor offsets must
 * all agree.
 */
public class ServicoIADao extends AbstractDao<ServicoIA, Long> {

    /**
     * Quoted in both DDL strings; queries refer to columns through Properties.
     */
    public static final String TABLENAME = "SERVICO_IA";

    /**
     * Properties of entity ServicoIA.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key. Ordinals 0 to 6 match bind indexes 1 to 7 and cursor
         * columns offset + 0 to offset + 6.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property IdFoto = new Property(1, Long.class, "IdFoto", false, "ID_FOTO");
        public final static Property IdVistoria = new Property(2, Long.class, "IdVistoria", false, "ID_VISTORIA");
        /**
         * Status is a Long in an INTEGER column; this DAO stores whatever number it is given,
         * without a range check.
         */
        public final static Property Status = new Property(3, Long.class, "Status", false, "STATUS");
        public final static Property ResultadoStr = new Property(4, String.class, "ResultadoStr", false, "RESULTADO_STR");
        /**
         * TipoOcr and TipoOcrNome are separate columns written independently, and nothing here
         * keeps them consistent with each other.
         */
        public final static Property TipoOcr = new Property(5, Integer.class, "TipoOcr", false, "TIPO_OCR");
        public final static Property TipoOcrNome = new Property(6, String.class, "TipoOcrNome", false, "TIPO_OCR_NOME");
    }


    /**
     * Uses only the configuration and leaves the DAO without a DaoSession; the next constructor
     * attaches one.
     */
    public ServicoIADao(DaoConfig config) {
        super(config);
    }

    public ServicoIADao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With true, an existing table does not cause an error; with false, SQLite rejects the
        // statement if the table exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only _id is constrained. AUTOINCREMENT keeps SQLite from reusing ids of deleted rows,
        // and the remaining columns accept NULL.
        String sb = "CREATE TABLE " + constraint + "\"" + TABLENAME + "\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ID_FOTO\" INTEGER," + // 1: IdFoto
                "\"ID_VISTORIA\" INTEGER," + // 2: IdVistoria
                "\"STATUS\" INTEGER," + // 3: Status
                "\"RESULTADO_STR\" TEXT," + // 4: ResultadoStr
                "\"TIPO_OCR\" INTEGER," + // 5: TipoOcr
                "\"TIPO_OCR_NOME\" TEXT);"; // 6: TipoOcrNome
        db.execSQL(sb);
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, a missing table makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"" + TABLENAME + "\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, ServicoIA entity) {
        // Clears earlier bindings so that each null field skipped below ends up NULL rather than
        // holding a stale value.
        stmt.clearBindings();

        // A null id leaves parameter 1 unbound and therefore NULL, letting SQLite pick the row id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long IdFoto = entity.getIdFoto();
        if (IdFoto != null) {
            stmt.bindLong(2, IdFoto);
        }

        Long IdVistoria = entity.getIdVistoria();
        if (IdVistoria != null) {
            stmt.bindLong(3, IdVistoria);
        }

        Long Status = entity.getStatus();
        if (Status != null) {
            stmt.bindLong(4, Status);
        }

        // ResultadoStr is skipped when null because bindString rejects null on SQLiteStatement;
        // otherwise the text is stored unchanged.
        String ResultadoStr = entity.getResultadoStr();
        if (ResultadoStr != null) {
            stmt.bindString(5, ResultadoStr);
        }

        // TipoOcr is widened from Integer to long for bindLong, so 2 is stored as 2L.
        Integer TipoOcr = entity.getTipoOcr();
        if (TipoOcr != null) {
            stmt.bindLong(6, TipoOcr);
        }

        String TipoOcrNome = entity.getTipoOcrNome();
        if (TipoOcrNome != null) {
            stmt.bindString(7, TipoOcrNome);
        }
    }

    /**
     * Must bind the same values at the same indexes as the SQLiteStatement version, since the base
     * class may call either.
     */
    @Override
    protected void bindValues(DatabaseStatement stmt, ServicoIA entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long IdFoto = entity.getIdFoto();
        if (IdFoto != null) {
            stmt.bindLong(2, IdFoto);
        }

        Long IdVistoria = entity.getIdVistoria();
        if (IdVistoria != null) {
            stmt.bindLong(3, IdVistoria);
        }

        Long Status = entity.getStatus();
        if (Status != null) {
            stmt.bindLong(4, Status);
        }

        String ResultadoStr = entity.getResultadoStr();
        if (ResultadoStr != null) {
            stmt.bindString(5, ResultadoStr);
        }

        Integer TipoOcr = entity.getTipoOcr();
        if (TipoOcr != null) {
            stmt.bindLong(6, TipoOcr);
        }

        String TipoOcrNome = entity.getTipoOcrNome();
        if (TipoOcrNome != null) {
            stmt.bindString(7, TipoOcrNome);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when the key column at offset + 0 is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ServicoIA readEntity(Cursor cursor, int offset) {
        // Argument n comes from column offset + n, so with offset 1 IdFoto is read from column 2
        // and TipoOcrNome from column 7.
        ServicoIA entity = new ServicoIA( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // IdFoto
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // IdVistoria
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // Status
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // ResultadoStr
                cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // TipoOcr
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // TipoOcrNome
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ServicoIA entity, int offset) {
        // Updates the given object field by field, setting null wherever the row holds NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIdFoto(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setIdVistoria(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setStatus(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setResultadoStr(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTipoOcr(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setTipoOcrNome(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
    }

    @Override
    protected Long updateKeyAfterInsert(ServicoIA entity, long rowId) {
        // Stores the row id on the entity and returns it; for rowId 17 the entity's id becomes 17.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ServicoIA entity) {
        // Returns null rather than throwing for a null entity.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ServicoIA entity) {
        // No null check on entity here, so callers must pass an object. The result is true once an
        // id is assigned.
        return entity.getId() != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Lets the base class issue updates for ServicoIA rows.
        return true;
    }

}
