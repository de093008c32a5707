/*
 * Gives greenDAO's AbstractDao everything specific to Analise: the CREATE and DROP statements, how
 * each field is bound into a statement, and how a row is read back from a cursor starting at a
 * given column offset. Every column here is nullable. Each bind therefore skips null fields, which
 * leaves them SQL NULL after clearBindings, and each read turns a NULL column back into null.
 * DataAprovacao travels as epoch milliseconds. After an insert, updateKeyAfterInsert writes the
 * new row id into the entity.
 */
package br.com.welvanix.branovia.sp.data.local.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import br.com.welvanix.branovia.sp.data.local.db.DaoSession;
import br.com.welvanix.branovia.sp.data.local.db.dto.Analise;

import java.util.Date;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps Analise entities to the ANALISE table, keyed by the Long "_id" column. The column
 * order in createTable, the Properties ordinals, the bind indexes and the cursor offsets must
 * all agree.
 */
public class AnaliseDao extends AbstractDao<Analise, Long> {

    public static final String TABLENAME = "ANALISE";

    /**
     * Properties of entity Analise.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the true primary-key flag tie this property to column "_id", bind index 1
         * and cursor offset + 0.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CodVistoria = new Property(1, Long.class, "CodVistoria", false, "COD_VISTORIA");
        public final static Property CodAnalise = new Property(2, Long.class, "CodAnalise", false, "COD_ANALISE");
        /**
         * Declared Integer and stored as INTEGER: it is widened and bound through bindLong, then
         * read back with getInt.
         */
        public final static Property CodSituacao = new Property(3, Integer.class, "CodSituacao", false, "COD_SITUACAO");
        public final static Property NomeSituacao = new Property(4, String.class, "NomeSituacao", false, "NOME_SITUACAO");
        /**
         * A Date property kept in an INTEGER column as milliseconds since the epoch.
         */
        public final static Property DataAprovacao = new Property(5, Date.class, "DataAprovacao", false, "DATA_APROVACAO");
    }


    public AnaliseDao(DaoConfig config) {
        super(config);
    }

    public AnaliseDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists, calling this on a database that already has the table does nothing
        // instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // With ifNotExists true the text begins CREATE TABLE IF NOT EXISTS "ANALISE" ("_id"
        // INTEGER PRIMARY KEY AUTOINCREMENT ,, and AUTOINCREMENT stops SQLite from reusing an id.
        String sb = "CREATE TABLE " + constraint + "\"" + TABLENAME + "\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"COD_VISTORIA\" INTEGER," + // 1: CodVistoria
                "\"COD_ANALISE\" INTEGER," + // 2: CodAnalise
                "\"COD_SITUACAO\" INTEGER," + // 3: CodSituacao
                "\"NOME_SITUACAO\" TEXT," + // 4: NomeSituacao
                "\"DATA_APROVACAO\" INTEGER);"; // 5: DataAprovacao
        db.execSQL(sb);
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists, dropping a missing table does nothing instead of failing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"" + TABLENAME + "\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Analise entity) {
        // Statements are reused across entities, so without this a null field would keep the
        // previous entity's value in its slot.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves slot 1 NULL, which makes SQLite assign the next row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long CodVistoria = entity.getCodVistoria();
        if (CodVistoria != null) {
            stmt.bindLong(2, CodVistoria);
        }

        Long CodAnalise = entity.getCodAnalise();
        if (CodAnalise != null) {
            stmt.bindLong(3, CodAnalise);
        }

        Integer CodSituacao = entity.getCodSituacao();
        if (CodSituacao != null) {
            stmt.bindLong(4, CodSituacao);
        }

        String NomeSituacao = entity.getNomeSituacao();
        if (NomeSituacao != null) {
            stmt.bindString(5, NomeSituacao);
        }

        Date DataAprovacao = entity.getDataAprovacao();
        if (DataAprovacao != null) {
            // Example: a Date one second after the epoch binds 1000.
            stmt.bindLong(6, DataAprovacao.getTime());
        }
    }

    /**
     * Same binding for greenDAO's Database abstraction; both variants must change together.
     */
    @Override
    protected void bindValues(DatabaseStatement stmt, Analise entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long CodVistoria = entity.getCodVistoria();
        if (CodVistoria != null) {
            stmt.bindLong(2, CodVistoria);
        }

        Long CodAnalise = entity.getCodAnalise();
        if (CodAnalise != null) {
            stmt.bindLong(3, CodAnalise);
        }

        Integer CodSituacao = entity.getCodSituacao();
        if (CodSituacao != null) {
            stmt.bindLong(4, CodSituacao);
        }

        String NomeSituacao = entity.getNomeSituacao();
        if (NomeSituacao != null) {
            stmt.bindString(5, NomeSituacao);
        }

        Date DataAprovacao = entity.getDataAprovacao();
        if (DataAprovacao != null) {
            stmt.bindLong(6, DataAprovacao.getTime());
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Analise readEntity(Cursor cursor, int offset) {
        // Arguments follow Analise's constructor order, which must match the column order above.
        Analise entity = new Analise( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // CodVistoria
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // CodAnalise
                cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // CodSituacao
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // NomeSituacao
                cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)) // DataAprovacao
        );
        return entity;
    }

    /**
     * Refreshes an existing instance in place from the same columns.
     */
    @Override
    public void readEntity(Cursor cursor, Analise entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCodVistoria(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setCodAnalise(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setCodSituacao(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setNomeSituacao(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDataAprovacao(cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)));
    }

    @Override
    protected Long updateKeyAfterInsert(Analise entity, long rowId) {
        // rowId is the value SQLite assigned, which for an INTEGER PRIMARY KEY column is the _id
        // itself.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Analise entity) {
        // Null-safe, unlike hasKey, which requires a non-null entity.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Analise entity) {
        return entity.getId() != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
