/*
 * Maps VistoriaReconhecimentoFacial entities to and from the VISTORIA_RECONHECIMENTO_FACIAL SQLite
 * table through greenDAO's AbstractDao, keyed by a Long _id. createTable and dropTable manage the
 * schema. The bindValues overloads write an entity's fields into statement parameters 1 to 14, and
 * readKey and the readEntity methods read them back from cursor columns offset+0 to offset+13. The
 * column order in the CREATE statement, the parameter indexes, the cursor offsets and the
 * Properties ordinals all describe one layout, so a column added or moved must change every one of
 * them together. Inserted rows get their id from SQLite, and updateKeyAfterInsert copies it into
 * the entity.
 */
package br.com.welvanix.branovia.sp.data.local.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import br.com.welvanix.branovia.sp.data.local.db.DaoSession;
import br.com.welvanix.branovia.sp.data.local.db.dto.VistoriaReconhecimentoFacial;

import java.util.Date;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class VistoriaReconhecimentoFacialDao extends AbstractDao<VistoriaReconhecimentoFacial, Long> {

    /**
     * Same name as the quoted table literal written out in createTable and dropTable; a rename
     * must change all three.
     */
    public static final String TABLENAME = "VISTORIA_RECONHECIMENTO_FACIAL";

    /**
     * Builds the DAO without a DaoSession; the second constructor also hands the session to the
     * base class.
     */
    public VistoriaReconhecimentoFacialDao(DaoConfig config) {
        super(config);
    }

    public VistoriaReconhecimentoFacialDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, a second call is a no-op; with false, creating a table that
        // already exists makes SQLite raise an error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Because _id is INTEGER PRIMARY KEY AUTOINCREMENT, inserting a NULL id gets a new rowid
        // that SQLite does not reuse after deletes. The foreign key makes these rows follow
        // deletes and key changes of their VISTORIA row, but SQLite applies it only while foreign
        // key enforcement is on for the connection.
        db.execSQL("CREATE TABLE " + constraint + "\"VISTORIA_RECONHECIMENTO_FACIAL\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"COD_VISTORIA\" INTEGER," +
                "\"TIPO_MIDIA\" INTEGER," +
                "\"NOME\" TEXT," +
                "\"CAMINHO\" TEXT," +
                "\"HASH\" TEXT," +
                "\"LATITUDE\" TEXT," +
                "\"LONGITUDE\" TEXT," +
                "\"DATA_REGISTRO\" INTEGER," +
                "\"ENVIADO\" INTEGER," +
                "\"IP\" TEXT," +
                "\"LIMITE\" TEXT," +
                "\"PONTUACAO\" TEXT," +
                "\"COD_BINARIO\" INTEGER," +
                "FOREIGN KEY(\"COD_VISTORIA\") REFERENCES \"VISTORIA\"(\"_id\") ON DELETE CASCADE ON UPDATE CASCADE);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes SQLite raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VISTORIA_RECONHECIMENTO_FACIAL\"";
        db.execSQL(sql);
    }

    /**
     * Fills parameters 1 to 14 in column order. Each null field is skipped, so its parameter keeps
     * the NULL left by clearBindings; a null id therefore lets SQLite choose the key.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, VistoriaReconhecimentoFacial entity) {
        // A compiled statement can be reused for many entities, so without clearing, a field that
        // is null now would be written with the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long CodVistoria = entity.getCodVistoria();
        if (CodVistoria != null) {
            stmt.bindLong(2, CodVistoria);
        }

        Integer TipoMidia = entity.getTipoMidia();
        if (TipoMidia != null) {
            stmt.bindLong(3, TipoMidia);
        }

        String Nome = entity.getNome();
        if (Nome != null) {
            stmt.bindString(4, Nome);
        }

        String Caminho = entity.getCaminho();
        if (Caminho != null) {
            stmt.bindString(5, Caminho);
        }

        String Hash = entity.getHash();
        if (Hash != null) {
            stmt.bindString(6, Hash);
        }

        String Latitude = entity.getLatitude();
        if (Latitude != null) {
            stmt.bindString(7, Latitude);
        }

        String Longitude = entity.getLongitude();
        if (Longitude != null) {
            stmt.bindString(8, Longitude);
        }

        Date DataRegistro = entity.getDataRegistro();
        if (DataRegistro != null) {
            // Stored as milliseconds since the epoch; readEntity rebuilds it with new Date(long),
            // so a Date at 1000 ms is written as 1000 and read back as an equal Date.
            stmt.bindLong(9, DataRegistro.getTime());
        }

        Boolean Enviado = entity.getEnviado();
        if (Enviado != null) {
            // true is stored as 1 and false as 0; on reading, any nonzero value counts as true.
            stmt.bindLong(10, Enviado ? 1L : 0L);
        }

        String Ip = entity.getIp();
        if (Ip != null) {
            stmt.bindString(11, Ip);
        }

        String Limite = entity.getLimite();
        if (Limite != null) {
            stmt.bindString(12, Limite);
        }

        String Pontuacao = entity.getPontuacao();
        if (Pontuacao != null) {
            stmt.bindString(13, Pontuacao);
        }

        Integer CodBinario = entity.getCodBinario();
        if (CodBinario != null) {
            stmt.bindLong(14, CodBinario);
        }
    }

    /**
     * Same bindings as the SQLiteStatement overload, made through greenDAO's DatabaseStatement
     * wrapper; the two must bind the same indexes, or a row's contents would depend on which
     * statement type wrote it.
     */
    @Override
    protected void bindValues(DatabaseStatement stmt, VistoriaReconhecimentoFacial entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long CodVistoria = entity.getCodVistoria();
        if (CodVistoria != null) {
            stmt.bindLong(2, CodVistoria);
        }

        Integer TipoMidia = entity.getTipoMidia();
        if (TipoMidia != null) {
            stmt.bindLong(3, TipoMidia);
        }

        String Nome = entity.getNome();
        if (Nome != null) {
            stmt.bindString(4, Nome);
        }

        String Caminho = entity.getCaminho();
        if (Caminho != null) {
            stmt.bindString(5, Caminho);
        }

        String Hash = entity.getHash();
        if (Hash != null) {
            stmt.bindString(6, Hash);
        }

        String Latitude = entity.getLatitude();
        if (Latitude != null) {
            stmt.bindString(7, Latitude);
        }

        String Longitude = entity.getLongitude();
        if (Longitude != null) {
            stmt.bindString(8, Longitude);
        }

        Date DataRegistro = entity.getDataRegistro();
        if (DataRegistro != null) {
            stmt.bindLong(9, DataRegistro.getTime());
        }

        Boolean Enviado = entity.getEnviado();
        if (Enviado != null) {
            stmt.bindLong(10, Enviado ? 1L : 0L);
        }

        String Ip = entity.getIp();
        if (Ip != null) {
            stmt.bindString(11, Ip);
        }

        String Limite = entity.getLimite();
        if (Limite != null) {
            stmt.bindString(12, Limite);
        }

        String Pontuacao = entity.getPontuacao();
        if (Pontuacao != null) {
            stmt.bindString(13, Pontuacao);
        }

        Integer CodBinario = entity.getCodBinario();
        if (CodBinario != null) {
            stmt.bindLong(14, CodBinario);
        }
    }

    /**
     * Reads the key from the first column of this entity's block; offset is where that block
     * starts in the cursor row, 0 for a plain query on this table.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public VistoriaReconhecimentoFacial readEntity(Cursor cursor, int offset) {
        // Builds a new entity from columns offset+0 to offset+13 in Properties order; each NULL
        // column becomes a null field, except ENVIADO.
        VistoriaReconhecimentoFacial entity = new VistoriaReconhecimentoFacial();
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCodVistoria(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        // Written with bindLong from an Integer, so the stored value always fits the int that
        // getInt reads back.
        entity.setTipoMidia(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setNome(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCaminho(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setHash(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLatitude(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLongitude(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDataRegistro(cursor.isNull(offset + 8) ? null : new Date(cursor.getLong(offset + 8)));
        // a NULL column reads as not sent
        entity.setEnviado(!cursor.isNull(offset + 9) && cursor.getInt(offset + 9) != 0);
        entity.setIp(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setLimite(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setPontuacao(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setCodBinario(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, VistoriaReconhecimentoFacial entity, int offset) {
        // Refills an existing instance with the same column mapping as the method above; every
        // field is assigned, null included, so no earlier value survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCodVistoria(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setTipoMidia(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setNome(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCaminho(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setHash(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLatitude(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLongitude(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDataRegistro(cursor.isNull(offset + 8) ? null : new Date(cursor.getLong(offset + 8)));
        // a NULL column reads as not sent
        entity.setEnviado(!cursor.isNull(offset + 9) && cursor.getInt(offset + 9) != 0);
        entity.setIp(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setLimite(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setPontuacao(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setCodBinario(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected Long updateKeyAfterInsert(VistoriaReconhecimentoFacial entity, long rowId) {
        // In a table whose key is INTEGER PRIMARY KEY, the rowid is the _id value, so the entity
        // receives exactly the key its row was stored under.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected Long getKey(VistoriaReconhecimentoFacial entity) {
        // Null until the id is set, for example by updateKeyAfterInsert or readEntity.
        return entity.getId();
    }

    /**
     * @inheritdoc
     */
    @Override
    protected boolean hasKey(VistoriaReconhecimentoFacial entity) {
        // An entity with a null id counts as keyless; greenDAO's save inserts such an entity and
        // updates one that has an id.
        return entity.getId() != null;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected boolean isEntityUpdateable() {
        return false;
    }

    /**
     * Properties of entity VistoriaReconhecimentoFacial.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds the ordinal, Java type, property name, primary-key flag and column
         * name. The ordinal equals the cursor offset used in readEntity and is one less than the
         * bind index: Enviado is ordinal 9, read at offset+9, bound at parameter 10.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CodVistoria = new Property(1, Long.class, "CodVistoria", false, "COD_VISTORIA");
        public final static Property TipoMidia = new Property(2, Integer.class, "TipoMidia", false, "TIPO_MIDIA");
        public final static Property Nome = new Property(3, String.class, "Nome", false, "NOME");
        public final static Property Caminho = new Property(4, String.class, "Caminho", false, "CAMINHO");
        public final static Property Hash = new Property(5, String.class, "Hash", false, "HASH");
        public final static Property Latitude = new Property(6, String.class, "Latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(7, String.class, "Longitude", false, "LONGITUDE");
        public final static Property DataRegistro = new Property(8, Date.class, "DataRegistro", false, "DATA_REGISTRO");
        public final static Property Enviado = new Property(9, Boolean.class, "Enviado", false, "ENVIADO");
        public final static Property Ip = new Property(10, String.class, "Ip", false, "IP");
        public final static Property Limite = new Property(11, String.class, "Limite", false, "LIMITE");
        public final static Property Pontuacao = new Property(12, String.class, "Pontuacao", false, "PONTUACAO");
        public final static Property CodBinario = new Property(13, Integer.class, "CodBinario", false, "COD_BINARIO");
    }

}
