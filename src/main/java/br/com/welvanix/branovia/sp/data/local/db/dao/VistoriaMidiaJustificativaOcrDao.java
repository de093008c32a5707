/*
 * Persists VistoriaMidiaJustificativaOcr entities in a six-column SQLite table through greenDAO's
 * AbstractDao, holding the autoincrement key, three Long references and two text values. Entities
 * go in through bindValues, which fills numbered statement parameters from the getters. They come
 * out through readEntity, which reads the cursor from a caller-given starting column. After an
 * insert, updateKeyAfterInsert writes the new row id into the entity, which getKey and hasKey then
 * report.
 */
package br.com.welvanix.branovia.sp.data.local.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import br.com.welvanix.branovia.sp.data.local.db.DaoSession;
import br.com.welvanix.branovia.sp.data.local.db.dto.VistoriaMidiaJustificativaOcr;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps VistoriaMidiaJustificativaOcr entities to the VISTORIA_MIDIA_JUSTIFICATIVA_OCR table, keyed by the Long "_id" column. The column
 * order in createTable, the Properties ordinals, the bind indexes and the cursor offsets must
 * all agree.
 */
public class VistoriaMidiaJustificativaOcrDao extends AbstractDao<VistoriaMidiaJustificativaOcr, Long> {

    public static final String TABLENAME = "VISTORIA_MIDIA_JUSTIFICATIVA_OCR";

    /**
     * Properties of entity VistoriaMidiaJustificativaOcr.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Unlike the column names, the property names are lower camel case; the fifth argument is
         * the name SQL sees.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CodigoMidia = new Property(1, Long.class, "codigoMidia", false, "CODIGO_MIDIA");
        public final static Property VistoriaMidiaId = new Property(2, Long.class, "vistoriaMidiaId", false, "VISTORIA_MIDIA_ID");
        public final static Property Categoria = new Property(3, String.class, "categoria", false, "CATEGORIA");
        public final static Property Justificativa = new Property(4, String.class, "justificativa", false, "JUSTIFICATIVA");
        public final static Property CodVistoria = new Property(5, Long.class, "codVistoria", false, "COD_VISTORIA");
    }


    /**
     * The DaoSession overload additionally passes the session to AbstractDao.
     */
    public VistoriaMidiaJustificativaOcrDao(DaoConfig config) {
        super(config);
    }

    public VistoriaMidiaJustificativaOcrDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // There are no REFERENCES or NOT NULL clauses, so the three Long columns accept any value
        // or NULL and are not checked against other tables.
        String sb = "CREATE TABLE " + constraint + "\"" + TABLENAME + "\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CODIGO_MIDIA\" INTEGER," + // 1: codigoMidia
                "\"VISTORIA_MIDIA_ID\" INTEGER," + // 2: vistoriaMidiaId
                "\"CATEGORIA\" TEXT," + // 3: categoria
                "\"JUSTIFICATIVA\" TEXT," + // 4: justificativa
                "\"COD_VISTORIA\" INTEGER);"; // 5: codVistoria
        // With ifNotExists false, SQLite raises an error here if the table already exists.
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
    protected void bindValues(SQLiteStatement stmt, VistoriaMidiaJustificativaOcr entity) {
        // Resets all six parameters, so a field skipped below because it is null is bound as NULL
        // rather than keeping a value from the last row written with this statement.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Parameter 1 stays NULL for a new entity, and SQLite then picks the next _id.
            stmt.bindLong(1, id);
        }

        Long codigoMidia = entity.getCodigoMidia();
        if (codigoMidia != null) {
            stmt.bindLong(2, codigoMidia);
        }

        Long vistoriaMidiaId = entity.getVistoriaMidiaId();
        if (vistoriaMidiaId != null) {
            stmt.bindLong(3, vistoriaMidiaId);
        }

        String categoria = entity.getCategoria();
        if (categoria != null) {
            // The bind index is always the column position plus one: categoria is column 3 and
            // parameter 4.
            stmt.bindString(4, categoria);
        }

        String justificativa = entity.getJustificativa();
        if (justificativa != null) {
            stmt.bindString(5, justificativa);
        }

        Long codVistoria = entity.getCodVistoria();
        if (codVistoria != null) {
            stmt.bindLong(6, codVistoria);
        }
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, VistoriaMidiaJustificativaOcr entity) {
        // Mirrors the SQLiteStatement overload index for index; a change to one must be made in
        // the other.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long codigoMidia = entity.getCodigoMidia();
        if (codigoMidia != null) {
            stmt.bindLong(2, codigoMidia);
        }

        Long vistoriaMidiaId = entity.getVistoriaMidiaId();
        if (vistoriaMidiaId != null) {
            stmt.bindLong(3, vistoriaMidiaId);
        }

        String categoria = entity.getCategoria();
        if (categoria != null) {
            stmt.bindString(4, categoria);
        }

        String justificativa = entity.getJustificativa();
        if (justificativa != null) {
            stmt.bindString(5, justificativa);
        }

        Long codVistoria = entity.getCodVistoria();
        if (codVistoria != null) {
            stmt.bindLong(6, codVistoria);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column without building the entity; NULL yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public VistoriaMidiaJustificativaOcr readEntity(Cursor cursor, int offset) {
        // Each column is read at offset plus its position; for example, offset 2 puts
        // justificativa at column 6 and codVistoria at column 7.
        VistoriaMidiaJustificativaOcr entity = new VistoriaMidiaJustificativaOcr( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // codigoMidia
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // vistoriaMidiaId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // categoria
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // justificativa
                cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5) // codVistoria
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, VistoriaMidiaJustificativaOcr entity, int offset) {
        // Refreshes an existing instance: all six fields are overwritten, with null for NULL
        // columns.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCodigoMidia(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setVistoriaMidiaId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setCategoria(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setJustificativa(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCodVistoria(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
    }

    @Override
    protected Long updateKeyAfterInsert(VistoriaMidiaJustificativaOcr entity, long rowId) {
        // Sets the key from the insert's rowId, which for this table is the _id value.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(VistoriaMidiaJustificativaOcr entity) {
        // A null entity gives null rather than an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(VistoriaMidiaJustificativaOcr entity) {
        // Requires a non-null entity; true once an id has been assigned or read.
        return entity.getId() != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Allows AbstractDao to set values on existing instances, as updateKeyAfterInsert does.
        return true;
    }

}
