/*
 * Converts TentativaReconhecimentoFacial objects to and from rows for greenDAO's AbstractDao. The
 * base class calls bindValues to fill insert and update statements, readEntity to build or refresh
 * objects from cursor rows, and updateKeyAfterInsert to hand the new row id back to the object.
 * Five columns are declared NOT NULL in createTable and are bound and read without null checks: an
 * int, a double, a boolean stored as 0 or 1, and two Strings that must be set before saving. The
 * other ten columns, including the id, are nullable and go through null checks in both directions.
 */
package br.com.welvanix.branovia.sp.data.local.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import br.com.welvanix.branovia.sp.data.local.db.DaoSession;
import br.com.welvanix.branovia.sp.data.local.db.dto.TentativaReconhecimentoFacial;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps TentativaReconhecimentoFacial entities to the TENTATIVA_RECONHECIMENTO_FACIAL table, keyed by the Long "_id" column. The column
 * order in createTable, the Properties ordinals, the bind indexes and the cursor offsets must
 * all agree.
 */
public class TentativaReconhecimentoFacialDao extends AbstractDao<TentativaReconhecimentoFacial, Long> {

    /**
     * Quoted in both DDL statements so the create and drop target the same table.
     */
    public static final String TABLENAME = "TENTATIVA_RECONHECIMENTO_FACIAL";

    /**
     * Properties of entity TentativaReconhecimentoFacial.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 14 map to bind indexes 1 to 15 and to cursor columns offset + 0 to offset
         * + 14.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * numeroTentativa is a primitive int, so it cannot be null on the object and is bound on
         * every write.
         */
        public final static Property NumeroTentativa = new Property(1, int.class, "numeroTentativa", false, "NUMERO_TENTATIVA");
        public final static Property MomentoCaptura = new Property(2, String.class, "momentoCaptura", false, "MOMENTO_CAPTURA");
        /**
         * imagemBase64 and templateBase64 are nullable TEXT columns. Their strings are stored
         * exactly as held, with no decoding or size check in this DAO.
         */
        public final static Property ImagemBase64 = new Property(3, String.class, "imagemBase64", false, "IMAGEM_BASE64");
        public final static Property TemplateBase64 = new Property(4, String.class, "templateBase64", false, "TEMPLATE_BASE64");
        public final static Property TipoArquivo = new Property(5, String.class, "tipoArquivo", false, "TIPO_ARQUIVO");
        /**
         * aprovado is a primitive boolean kept in an INTEGER column as 1 for true and 0 for false.
         */
        public final static Property Aprovado = new Property(6, boolean.class, "aprovado", false, "APROVADO");
        /**
         * limiar is a nullable Double, while valor below is a primitive double in a NOT NULL REAL
         * column, so only valor is written on every save.
         */
        public final static Property Limiar = new Property(7, Double.class, "limiar", false, "LIMIAR");
        public final static Property Valor = new Property(8, double.class, "valor", false, "VALOR");
        public final static Property Ip = new Property(9, String.class, "ip", false, "IP");
        public final static Property Latitude = new Property(10, Double.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(11, Double.class, "longitude", false, "LONGITUDE");
        /**
         * dataHoraTentativa, like momentoCaptura, is stored as TEXT, and this DAO does not parse
         * or check its format.
         */
        public final static Property DataHoraTentativa = new Property(12, String.class, "dataHoraTentativa", false, "DATA_HORA_TENTATIVA");
        public final static Property Hash = new Property(13, String.class, "hash", false, "HASH");
        /**
         * idVistoria is a nullable Long with no foreign-key clause in createTable, so the database
         * itself does not tie it to another table.
         */
        public final static Property IdVistoria = new Property(14, Long.class, "idVistoria", false, "ID_VISTORIA");
    }


    /**
     * Creates the DAO with only its configuration and no DaoSession; the overload below adds one.
     */
    public TentativaReconhecimentoFacialDao(DaoConfig config) {
        super(config);
    }

    public TentativaReconhecimentoFacialDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // true adds IF NOT EXISTS, so creating the table a second time does not raise an error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The NOT NULL columns here line up with the unconditional binds in bindValues. A null
        // momentoCaptura or tipoArquivo never reaches SQLite, because bindString rejects null on
        // SQLiteStatement.
        String sb = "CREATE TABLE " + constraint + "\"" + TABLENAME + "\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NUMERO_TENTATIVA\" INTEGER NOT NULL," + // 1: numeroTentativa
                "\"MOMENTO_CAPTURA\" TEXT NOT NULL," + // 2: momentoCaptura
                "\"IMAGEM_BASE64\" TEXT," + // 3: imagemBase64
                "\"TEMPLATE_BASE64\" TEXT," + // 4: templateBase64
                "\"TIPO_ARQUIVO\" TEXT NOT NULL," + // 5: tipoArquivo
                "\"APROVADO\" INTEGER NOT NULL," + // 6: aprovado
                "\"LIMIAR\" REAL," + // 7: limiar
                "\"VALOR\" REAL NOT NULL," + // 8: valor
                "\"IP\" TEXT," + // 9: ip
                "\"LATITUDE\" REAL," + // 10: latitude
                "\"LONGITUDE\" REAL," + // 11: longitude
                "\"DATA_HORA_TENTATIVA\" TEXT," + // 12: dataHoraTentativa
                "\"HASH\" TEXT," + // 13: hash
                "\"ID_VISTORIA\" INTEGER);"; // 14: idVistoria
        db.execSQL(sb);
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that is not there makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"" + TABLENAME + "\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, TentativaReconhecimentoFacial entity) {
        // Resets all fifteen parameters to NULL, so nullable fields skipped below do not keep
        // values from an earlier entity.
        stmt.clearBindings();

        // A null id leaves parameter 1 NULL, so SQLite assigns the row id; a set id is inserted as
        // given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // Bound without a null check because the getter returns a primitive int; attempt number 3
        // is stored as 3L.
        stmt.bindLong(2, entity.getNumeroTentativa());

        // momentoCaptura must be non-null before saving, since bindString throws
        // IllegalArgumentException on null and the column is NOT NULL.
        stmt.bindString(3, entity.getMomentoCaptura());

        String imagemBase64 = entity.getImagemBase64();
        if (imagemBase64 != null) {
            stmt.bindString(4, imagemBase64);
        }

        String templateBase64 = entity.getTemplateBase64();
        if (templateBase64 != null) {
            stmt.bindString(5, templateBase64);
        }

        // Same precondition as momentoCaptura: tipoArquivo must be set, because it is bound
        // unconditionally into a NOT NULL column.
        stmt.bindString(6, entity.getTipoArquivo());

        // SQLite has no boolean type, so true is written as 1L and false as 0L.
        stmt.bindLong(7, entity.getAprovado() ? 1L : 0L);

        Double limiar = entity.getLimiar();
        if (limiar != null) {
            stmt.bindDouble(8, limiar);
        }

        // valor is a primitive double and goes straight into its NOT NULL column; a limiar of
        // null, by contrast, stays NULL.
        stmt.bindDouble(9, entity.getValor());

        String ip = entity.getIp();
        if (ip != null) {
            stmt.bindString(10, ip);
        }

        Double latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindDouble(11, latitude);
        }

        Double longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindDouble(12, longitude);
        }

        String dataHoraTentativa = entity.getDataHoraTentativa();
        if (dataHoraTentativa != null) {
            stmt.bindString(13, dataHoraTentativa);
        }

        String hash = entity.getHash();
        if (hash != null) {
            stmt.bindString(14, hash);
        }

        Long idVistoria = entity.getIdVistoria();
        if (idVistoria != null) {
            stmt.bindLong(15, idVistoria);
        }
    }

    /**
     * Mirrors the SQLiteStatement overload, including the unconditional binds for the five NOT
     * NULL columns. The base class may call either overload, so both must change together.
     */
    @Override
    protected void bindValues(DatabaseStatement stmt, TentativaReconhecimentoFacial entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        stmt.bindLong(2, entity.getNumeroTentativa());

        stmt.bindString(3, entity.getMomentoCaptura());

        String imagemBase64 = entity.getImagemBase64();
        if (imagemBase64 != null) {
            stmt.bindString(4, imagemBase64);
        }

        String templateBase64 = entity.getTemplateBase64();
        if (templateBase64 != null) {
            stmt.bindString(5, templateBase64);
        }

        stmt.bindString(6, entity.getTipoArquivo());

        stmt.bindLong(7, entity.getAprovado() ? 1L : 0L);

        Double limiar = entity.getLimiar();
        if (limiar != null) {
            stmt.bindDouble(8, limiar);
        }

        stmt.bindDouble(9, entity.getValor());

        String ip = entity.getIp();
        if (ip != null) {
            stmt.bindString(10, ip);
        }

        Double latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindDouble(11, latitude);
        }

        Double longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindDouble(12, longitude);
        }

        String dataHoraTentativa = entity.getDataHoraTentativa();
        if (dataHoraTentativa != null) {
            stmt.bindString(13, dataHoraTentativa);
        }

        String hash = entity.getHash();
        if (hash != null) {
            stmt.bindString(14, hash);
        }

        Long idVistoria = entity.getIdVistoria();
        if (idVistoria != null) {
            stmt.bindLong(15, idVistoria);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key at offset + 0, giving null when the row has no id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TentativaReconhecimentoFacial readEntity(Cursor cursor, int offset) {
        // NOT NULL columns 1, 2, 5, 6 and 8 are read with no isNull check, relying on the table
        // constraint. With offset 0, aprovado comes from column 6, where a stored 1 becomes true
        // and 0 becomes false.
        TentativaReconhecimentoFacial entity = new TentativaReconhecimentoFacial( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getInt(offset + 1), // numeroTentativa
                cursor.getString(offset + 2), // momentoCaptura
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // imagemBase64
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // templateBase64
                cursor.getString(offset + 5), // tipoArquivo
                cursor.getShort(offset + 6) != 0, // aprovado
                cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7), // limiar
                cursor.getDouble(offset + 8), // valor
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // ip
                cursor.isNull(offset + 10) ? null : cursor.getDouble(offset + 10), // latitude
                cursor.isNull(offset + 11) ? null : cursor.getDouble(offset + 11), // longitude
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // dataHoraTentativa
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // hash
                cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14) // idVistoria
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TentativaReconhecimentoFacial entity, int offset) {
        // Refreshes every field of the existing object in place; nullable fields are cleared when
        // their column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNumeroTentativa(cursor.getInt(offset + 1));
        entity.setMomentoCaptura(cursor.getString(offset + 2));
        entity.setImagemBase64(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTemplateBase64(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTipoArquivo(cursor.getString(offset + 5));
        // Uses the same nonzero test as the constructor path, so both readEntity methods decode
        // aprovado identically.
        entity.setAprovado(cursor.getShort(offset + 6) != 0);
        entity.setLimiar(cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7));
        entity.setValor(cursor.getDouble(offset + 8));
        entity.setIp(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setLatitude(cursor.isNull(offset + 10) ? null : cursor.getDouble(offset + 10));
        entity.setLongitude(cursor.isNull(offset + 11) ? null : cursor.getDouble(offset + 11));
        entity.setDataHoraTentativa(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setHash(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setIdVistoria(cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14));
    }

    @Override
    protected Long updateKeyAfterInsert(TentativaReconhecimentoFacial entity, long rowId) {
        // Writes the inserted row id onto the entity and returns it; for rowId 8, getId then
        // returns 8.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TentativaReconhecimentoFacial entity) {
        // A null entity yields a null key rather than an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TentativaReconhecimentoFacial entity) {
        // Dereferences entity directly, so callers must not pass null. The result is true once an
        // id has been assigned.
        return entity.getId() != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Lets the base class update existing rows of this table through bindValues.
        return true;
    }

}
