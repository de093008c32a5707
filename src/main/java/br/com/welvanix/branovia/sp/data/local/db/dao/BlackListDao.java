/*
 * Gives greenDAO's AbstractDao the BlackList specifics: the CREATE and DROP statements, statement
 * binding and cursor reading by offset. Apart from the nullable _id key, nome and pacote are NOT
 * NULL text, and instalado is a primitive long in a NOT NULL INTEGER column. All three are
 * therefore bound and read without null checks. For each field the column position, Properties
 * ordinal and cursor offset are the same number, from 0 to 3, and the bind index is one higher.
 */
package br.com.welvanix.branovia.sp.data.local.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import br.com.welvanix.branovia.sp.data.local.db.DaoSession;
import br.com.welvanix.branovia.sp.data.local.db.dto.BlackList;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps BlackList entities to the BLACK_LIST table, keyed by the Long "_id" column. The column
 * order in createTable, the Properties ordinals, the bind indexes and the cursor offsets must
 * all agree.
 */
public class BlackListDao extends AbstractDao<BlackList, Long> {

    public static final String TABLENAME = "BLACK_LIST";

    /**
     * Properties of entity BlackList.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Nome = new Property(1, String.class, "nome", false, "NOME");
        public final static Property Pacote = new Property(2, String.class, "pacote", false, "PACOTE");
        /**
         * A primitive long, so INSTALADO cannot be null and is bound and read as a plain long.
         */
        public final static Property Instalado = new Property(3, long.class, "instalado", false, "INSTALADO");
    }


    public BlackListDao(DaoConfig config) {
        super(config);
    }

    public BlackListDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Example with ifNotExists true: CREATE TABLE IF NOT EXISTS "BLACK_LIST" (... "INSTALADO"
        // INTEGER NOT NULL); AUTOINCREMENT keeps the ids of removed rows from being reused.
        String sb = "CREATE TABLE " + constraint + "\"" + TABLENAME + "\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NOME\" TEXT NOT NULL," + // 1: nome
                "\"PACOTE\" TEXT NOT NULL," + // 2: pacote
                "\"INSTALADO\" INTEGER NOT NULL);"; // 3: instalado
        db.execSQL(sb);
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists, dropping a missing table is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"" + TABLENAME + "\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, BlackList entity) {
        // Reused statements keep old values until cleared; only slot 1 can stay unbound, for a
        // null id.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // Android's bindString throws IllegalArgumentException on null, so a null nome or pacote
        // fails before the insert runs.
        stmt.bindString(2, entity.getNome());

        stmt.bindString(3, entity.getPacote());

        stmt.bindLong(4, entity.getInstalado());
    }

    /**
     * Same slots as the SQLiteStatement variant; both must change together.
     */
    @Override
    protected void bindValues(DatabaseStatement stmt, BlackList entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        stmt.bindString(2, entity.getNome());

        stmt.bindString(3, entity.getPacote());

        stmt.bindLong(4, entity.getInstalado());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column; only the key can be NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public BlackList readEntity(Cursor cursor, int offset) {
        // Arguments follow BlackList's constructor order; columns 1 to 3 skip isNull because the
        // table forbids NULL there.
        BlackList entity = new BlackList( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getString(offset + 1), // nome
                cursor.getString(offset + 2), // pacote
                cursor.getLong(offset + 3) // instalado
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BlackList entity, int offset) {
        // Refreshes an existing instance in place, in the same column order.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNome(cursor.getString(offset + 1));
        entity.setPacote(cursor.getString(offset + 2));
        entity.setInstalado(cursor.getLong(offset + 3));
    }

    @Override
    protected Long updateKeyAfterInsert(BlackList entity, long rowId) {
        // rowId equals _id, since _id is an INTEGER PRIMARY KEY.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BlackList entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BlackList entity) {
        // Requires a non-null entity, unlike getKey.
        return entity.getId() != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
