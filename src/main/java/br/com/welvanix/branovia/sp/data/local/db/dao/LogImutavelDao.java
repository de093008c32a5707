/*
 * Stores LogImutavel objects, made of five String fields and one Long besides the id, through
 * greenDAO's AbstractDao cycle. bindValues fills statement parameters from the getters, the
 * readEntity methods build or refresh an object from a cursor row at a given offset, and
 * updateKeyAfterInsert records the id that SQLite assigned. Every field is nullable, so each
 * column is written and read behind a null test, and a missing value travels as SQL NULL. The
 * static createTable and dropTable run raw SQL against the Database passed in.
 */
package br.com.welvanix.branovia.sp.data.local.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import br.com.welvanix.branovia.sp.data.local.db.DaoSession;
import br.com.welvanix.branovia.sp.data.local.db.dto.LogImutavel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps LogImutavel entities to the LOG_IMUTAVEL table, keyed by the Long "_id" column. The column
 * order in createTable, the Properties ordinals, the bind indexes and the cursor offsets must
 * all agree.
 */
public class LogImutavelDao extends AbstractDao<LogImutavel, Long> {

    /**
     * Quoted in both DDL statements below; the column names used in queries come from the
     * Properties constants, not from this string.
     */
    public static final String TABLENAME = "LOG_IMUTAVEL";

    /**
     * Properties of entity LogImutavel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals run from 0 to 6 and map to bind indexes 1 to 7 and to cursor columns offset + 0
         * to offset + 6.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Sessao = new Property(1, String.class, "sessao", false, "SESSAO");
        public final static Property VistoriaChave = new Property(2, String.class, "vistoriaChave", false, "VISTORIA_CHAVE");
        public final static Property Requisicao = new Property(3, String.class, "requisicao", false, "REQUISICAO");
        public final static Property Retorno = new Property(4, String.class, "retorno", false, "RETORNO");
        public final static Property Operacao = new Property(5, String.class, "operacao", false, "OPERACAO");
        /**
         * DataHoraOperacao is a Long kept in an INTEGER column, stored exactly as given, with no
         * conversion in this DAO.
         */
        public final static Property DataHoraOperacao = new Property(6, Long.class, "dataHoraOperacao", false, "DATA_HORA_OPERACAO");
    }


    /**
     * Takes only the configuration and leaves the DAO without a DaoSession; the overload below
     * attaches one.
     */
    public LogImutavelDao(DaoConfig config) {
        super(config);
    }

    public LogImutavelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS keeps the call from failing when the table is already present; without it,
        // a second call raises an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only _id carries a constraint. Every other column accepts NULL, which is how the null
        // checks in bindValues represent missing fields.
        String sb = "CREATE TABLE " + constraint + "\"" + TABLENAME + "\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SESSAO\" TEXT," + // 1: sessao
                "\"VISTORIA_CHAVE\" TEXT," + // 2: vistoriaChave
                "\"REQUISICAO\" TEXT," + // 3: requisicao
                "\"RETORNO\" TEXT," + // 4: retorno
                "\"OPERACAO\" TEXT," + // 5: operacao
                "\"DATA_HORA_OPERACAO\" INTEGER);"; // 6: dataHoraOperacao
        db.execSQL(sb);
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, execSQL fails when the table does not exist.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"" + TABLENAME + "\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, LogImutavel entity) {
        // The statement can be reused, so without this reset a null field would keep the previous
        // entity's value at that index.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // A null string is skipped rather than passed to bindString, which rejects null on
        // SQLiteStatement; the parameter then stays NULL after clearBindings.
        String sessao = entity.getSessao();
        if (sessao != null) {
            stmt.bindString(2, sessao);
        }

        String vistoriaChave = entity.getVistoriaChave();
        if (vistoriaChave != null) {
            stmt.bindString(3, vistoriaChave);
        }

        String requisicao = entity.getRequisicao();
        if (requisicao != null) {
            stmt.bindString(4, requisicao);
        }

        String retorno = entity.getRetorno();
        if (retorno != null) {
            stmt.bindString(5, retorno);
        }

        String operacao = entity.getOperacao();
        if (operacao != null) {
            stmt.bindString(6, operacao);
        }

        Long dataHoraOperacao = entity.getDataHoraOperacao();
        if (dataHoraOperacao != null) {
            stmt.bindLong(7, dataHoraOperacao);
        }
    }

    /**
     * Mirrors the SQLiteStatement overload index for index; the base class may call either one, so
     * both must change together.
     */
    @Override
    protected void bindValues(DatabaseStatement stmt, LogImutavel entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String sessao = entity.getSessao();
        if (sessao != null) {
            stmt.bindString(2, sessao);
        }

        String vistoriaChave = entity.getVistoriaChave();
        if (vistoriaChave != null) {
            stmt.bindString(3, vistoriaChave);
        }

        String requisicao = entity.getRequisicao();
        if (requisicao != null) {
            stmt.bindString(4, requisicao);
        }

        String retorno = entity.getRetorno();
        if (retorno != null) {
            stmt.bindString(5, retorno);
        }

        String operacao = entity.getOperacao();
        if (operacao != null) {
            stmt.bindString(6, operacao);
        }

        Long dataHoraOperacao = entity.getDataHoraOperacao();
        if (dataHoraOperacao != null) {
            stmt.bindLong(7, dataHoraOperacao);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when column offset + 0 is NULL, so a caller can tell a row with no id from
        // one whose id is 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public LogImutavel readEntity(Cursor cursor, int offset) {
        // With offset 0, columns 0 to 6 become id, sessao, vistoriaChave, requisicao, retorno,
        // operacao and dataHoraOperacao in that order, which must match the constructor's
        // parameter order.
        LogImutavel entity = new LogImutavel( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // sessao
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // vistoriaChave
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // requisicao
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // retorno
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // operacao
                cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6) // dataHoraOperacao
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LogImutavel entity, int offset) {
        // Refreshes an existing object in place; every setter runs, so a NULL column clears the
        // matching field.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSessao(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setVistoriaChave(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRequisicao(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRetorno(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setOperacao(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDataHoraOperacao(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
    }

    @Override
    protected Long updateKeyAfterInsert(LogImutavel entity, long rowId) {
        // Writes the new row id onto the entity and returns it boxed, so for rowId 5 the entity's
        // id becomes 5 and 5L is returned.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(LogImutavel entity) {
        // A null entity gives a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LogImutavel entity) {
        // Dereferences entity without a check, so the caller must pass a non-null object. A null
        // id means no key has been assigned yet.
        return entity.getId() != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Lets the base class run update statements for these entities.
        return true;
    }

}
