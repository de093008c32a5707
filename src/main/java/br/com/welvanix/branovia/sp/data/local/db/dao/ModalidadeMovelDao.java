/*
 * Maps ModalidadeMovel objects to rows of the MODALIDADE_MOVEL SQLite table through greenDAO's
 * AbstractDao, which calls these methods to build statements and rebuild objects. One column
 * layout of twenty positions ties everything together: Properties ordinals, the CREATE TABLE
 * column order, the 1-based bind indices and the offset-based cursor reads must all agree. Writes
 * go through bindValues, which leaves null fields unbound so they store NULL. Reads go through
 * readEntity, which turns NULL back into null. The Long id is the key, and it is filled from the
 * SQLite row id after an insert.
 */
package br.com.welvanix.branovia.sp.data.local.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import br.com.welvanix.branovia.sp.data.local.db.DaoSession;
import br.com.welvanix.branovia.sp.data.local.db.dto.ModalidadeMovel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Keyed by Long, the generic parameter AbstractDao uses for getKey, readKey and
 * updateKeyAfterInsert.
 */
public class ModalidadeMovelDao extends AbstractDao<ModalidadeMovel, Long> {

    /**
     * Table name without quotes; createTable and dropTable wrap it in double quotes when building
     * SQL.
     */
    public static final String TABLENAME = "MODALIDADE_MOVEL";

    /**
     * Properties of entity ModalidadeMovel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key flagged true and maps to the "_id" column. Every later
         * ordinal n is read at cursor offset+n and bound at statement index n+1, so inserting a
         * property means shifting all three.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Integer codes such as this are stored as SQLite INTEGER and read back with getInt, so
         * values beyond the int range would not survive a read.
         */
        public final static Property Codigo = new Property(1, Integer.class, "Codigo", false, "CODIGO");
        public final static Property Nome = new Property(2, String.class, "Nome", false, "NOME");
        public final static Property CodigoTipo = new Property(3, Integer.class, "CodigoTipo", false, "CODIGO_TIPO");
        public final static Property NomeTipo = new Property(4, String.class, "NomeTipo", false, "NOME_TIPO");
        public final static Property CodigoDetran = new Property(5, Integer.class, "CodigoDetran", false, "CODIGO_DETRAN");
        public final static Property CodigoConfiguracao = new Property(6, Integer.class, "CodigoConfiguracao", false, "CODIGO_CONFIGURACAO");
        /**
         * Boolean properties from here on are stored as INTEGER columns holding 0 or 1, because
         * SQLite has no boolean type.
         */
        public final static Property UsaPlaca = new Property(7, Boolean.class, "UsaPlaca", false, "USA_PLACA");
        public final static Property PlacaObrigatoria = new Property(8, Boolean.class, "PlacaObrigatoria", false, "PLACA_OBRIGATORIA");
        public final static Property UsaChassi = new Property(9, Boolean.class, "UsaChassi", false, "USA_CHASSI");
        public final static Property ChassiObrigatorio = new Property(10, Boolean.class, "ChassiObrigatorio", false, "CHASSI_OBRIGATORIO");
        public final static Property UsaRenavam = new Property(11, Boolean.class, "UsaRenavam", false, "USA_RENAVAM");
        public final static Property RenavamObrigatorio = new Property(12, Boolean.class, "RenavamObrigatorio", false, "RENAVAM_OBRIGATORIO");
        public final static Property UsaCPFCondutor = new Property(13, Boolean.class, "UsaCPFCondutor", false, "USA_CPF_CONDUTOR");
        public final static Property CPFCondutorObrigatorio = new Property(14, Boolean.class, "CPFCondutorObrigatorio", false, "CPF_CONDUTOR_OBRIGATORIO");
        public final static Property UsaTipoVeiculo = new Property(15, Boolean.class, "UsaTipoVeiculo", false, "USA_TIPO_VEICULO");
        public final static Property TipoVeiculoObrigatorio = new Property(16, Boolean.class, "TipoVeiculoObrigatorio", false, "TIPO_VEICULO_OBRIGATORIO");
        /**
         * A plain String column; this DAO stores and returns it as given, without parsing its
         * contents.
         */
        public final static Property CodigosCertificado = new Property(17, String.class, "CodigosCertificado", false, "CODIGOS_CERTIFICADO");
        public final static Property UsaPatioMovel = new Property(18, Boolean.class, "UsaPatioMovel", false, "USA_PATIO_MOVEL");
        public final static Property PatioMovelObrigatorio = new Property(19, Boolean.class, "PatioMovelObrigatorio", false, "PATIO_MOVEL_OBRIGATORIO");
    }


    /**
     * Builds the DAO without a session. Only the session-aware constructor below passes a
     * DaoSession to AbstractDao.
     */
    public ModalidadeMovelDao(DaoConfig config) {
        super(config);
    }

    /**
     * Passes the DaoSession up to AbstractDao alongside the table configuration.
     */
    public ModalidadeMovelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing schema is a no-op rather than an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here fixes the positions that Properties, bindValues and readEntity all
        // index by. AUTOINCREMENT on _id means SQLite picks a fresh row id whenever the key is
        // left NULL on insert.
        String sb = "CREATE TABLE " + constraint + "\"" + TABLENAME + "\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CODIGO\" INTEGER," + // 1: Codigo
                "\"NOME\" TEXT," + // 2: Nome
                "\"CODIGO_TIPO\" INTEGER," + // 3: CodigoTipo
                "\"NOME_TIPO\" TEXT," + // 4: NomeTipo
                "\"CODIGO_DETRAN\" INTEGER," + // 5: CodigoDetran
                "\"CODIGO_CONFIGURACAO\" INTEGER," + // 6: CodigoConfiguracao
                "\"USA_PLACA\" INTEGER," + // 7: UsaPlaca
                "\"PLACA_OBRIGATORIA\" INTEGER," + // 8: PlacaObrigatoria
                "\"USA_CHASSI\" INTEGER," + // 9: UsaChassi
                "\"CHASSI_OBRIGATORIO\" INTEGER," + // 10: ChassiObrigatorio
                "\"USA_RENAVAM\" INTEGER," + // 11: UsaRenavam
                "\"RENAVAM_OBRIGATORIO\" INTEGER," + // 12: RenavamObrigatorio
                "\"USA_CPF_CONDUTOR\" INTEGER," + // 13: UsaCPFCondutor
                "\"CPF_CONDUTOR_OBRIGATORIO\" INTEGER," + // 14: CPFCondutorObrigatorio
                "\"USA_TIPO_VEICULO\" INTEGER," + // 15: UsaTipoVeiculo
                "\"TIPO_VEICULO_OBRIGATORIO\" INTEGER," + // 16: TipoVeiculoObrigatorio
                "\"CODIGOS_CERTIFICADO\" TEXT," + // 17: CodigosCertificado
                "\"USA_PATIO_MOVEL\" INTEGER," + // 18: UsaPatioMovel
                "\"PATIO_MOVEL_OBRIGATORIO\" INTEGER);"; // 19: PatioMovelObrigatorio
        // Runs immediately on the given database; any SQL failure, such as an existing table when
        // ifNotExists is false, propagates to the caller.
        db.execSQL(sb);
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent raises an SQL error instead of
        // being ignored.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"" + TABLENAME + "\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, ModalidadeMovel entity) {
        // The compiled statement is reused across inserts. Without clearing, a null field would
        // keep the previous entity's bound value instead of becoming NULL.
        stmt.clearBindings();

        // A null id is left unbound, so column 1 stays NULL and SQLite assigns the next row id for
        // the AUTOINCREMENT key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // Index 2 is ordinal 1 plus one, since statement parameters are 1-based while Properties
        // ordinals start at 0.
        Integer Codigo = entity.getCodigo();
        if (Codigo != null) {
            stmt.bindLong(2, Codigo);
        }

        String Nome = entity.getNome();
        if (Nome != null) {
            stmt.bindString(3, Nome);
        }

        Integer CodigoTipo = entity.getCodigoTipo();
        if (CodigoTipo != null) {
            stmt.bindLong(4, CodigoTipo);
        }

        String NomeTipo = entity.getNomeTipo();
        if (NomeTipo != null) {
            stmt.bindString(5, NomeTipo);
        }

        Integer CodigoDetran = entity.getCodigoDetran();
        if (CodigoDetran != null) {
            stmt.bindLong(6, CodigoDetran);
        }

        Integer CodigoConfiguracao = entity.getCodigoConfiguracao();
        if (CodigoConfiguracao != null) {
            stmt.bindLong(7, CodigoConfiguracao);
        }

        Boolean UsaPlaca = entity.getUsaPlaca();
        if (UsaPlaca != null) {
            // True binds 1 and false binds 0; a null Boolean skips binding and stores NULL,
            // keeping three distinct states.
            stmt.bindLong(8, UsaPlaca ? 1L : 0L);
        }

        Boolean PlacaObrigatoria = entity.getPlacaObrigatoria();
        if (PlacaObrigatoria != null) {
            stmt.bindLong(9, PlacaObrigatoria ? 1L : 0L);
        }

        Boolean UsaChassi = entity.getUsaChassi();
        if (UsaChassi != null) {
            stmt.bindLong(10, UsaChassi ? 1L : 0L);
        }

        Boolean ChassiObrigatorio = entity.getChassiObrigatorio();
        if (ChassiObrigatorio != null) {
            stmt.bindLong(11, ChassiObrigatorio ? 1L : 0L);
        }

        Boolean UsaRenavam = entity.getUsaRenavam();
        if (UsaRenavam != null) {
            stmt.bindLong(12, UsaRenavam ? 1L : 0L);
        }

        Boolean RenavamObrigatorio = entity.getRenavamObrigatorio();
        if (RenavamObrigatorio != null) {
            stmt.bindLong(13, RenavamObrigatorio ? 1L : 0L);
        }

        Boolean UsaCPFCondutor = entity.getUsaCPFCondutor();
        if (UsaCPFCondutor != null) {
            stmt.bindLong(14, UsaCPFCondutor ? 1L : 0L);
        }

        Boolean CPFCondutorObrigatorio = entity.getCPFCondutorObrigatorio();
        if (CPFCondutorObrigatorio != null) {
            stmt.bindLong(15, CPFCondutorObrigatorio ? 1L : 0L);
        }

        Boolean UsaTipoVeiculo = entity.getUsaTipoVeiculo();
        if (UsaTipoVeiculo != null) {
            stmt.bindLong(16, UsaTipoVeiculo ? 1L : 0L);
        }

        Boolean TipoVeiculoObrigatorio = entity.getTipoVeiculoObrigatorio();
        if (TipoVeiculoObrigatorio != null) {
            stmt.bindLong(17, TipoVeiculoObrigatorio ? 1L : 0L);
        }

        // Index 18 belongs to the only TEXT column after the flags, so it uses bindString rather
        // than bindLong.
        String CodigosCertificado = entity.getCodigosCertificado();
        if (CodigosCertificado != null) {
            stmt.bindString(18, CodigosCertificado);
        }

        Boolean UsaPatioMovel = entity.getUsaPatioMovel();
        if (UsaPatioMovel != null) {
            stmt.bindLong(19, UsaPatioMovel ? 1L : 0L);
        }

        Boolean PatioMovelObrigatorio = entity.getPatioMovelObrigatorio();
        if (PatioMovelObrigatorio != null) {
            // Index 20 is the last parameter, matching the twentieth column in createTable.
            stmt.bindLong(20, PatioMovelObrigatorio ? 1L : 0L);
        }
    }

    /**
     * Same layout as the SQLiteStatement version above but written against greenDAO's Database
     * abstraction. The only difference is the extra zero check on the id.
     */
    @Override
    protected void bindValues(DatabaseStatement stmt, ModalidadeMovel entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        // Here an id of 0 is treated like null. For example, an entity with id 0 leaves parameter
        // 1 unbound, so SQLite generates a new row id, whereas the SQLiteStatement overload would
        // bind 0 as the key.
        if (id != null && id != 0) {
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

        Integer CodigoTipo = entity.getCodigoTipo();
        if (CodigoTipo != null) {
            stmt.bindLong(4, CodigoTipo);
        }

        String NomeTipo = entity.getNomeTipo();
        if (NomeTipo != null) {
            stmt.bindString(5, NomeTipo);
        }

        Integer CodigoDetran = entity.getCodigoDetran();
        if (CodigoDetran != null) {
            stmt.bindLong(6, CodigoDetran);
        }

        Integer CodigoConfiguracao = entity.getCodigoConfiguracao();
        if (CodigoConfiguracao != null) {
            stmt.bindLong(7, CodigoConfiguracao);
        }

        Boolean UsaPlaca = entity.getUsaPlaca();
        if (UsaPlaca != null) {
            stmt.bindLong(8, UsaPlaca ? 1L : 0L);
        }

        Boolean PlacaObrigatoria = entity.getPlacaObrigatoria();
        if (PlacaObrigatoria != null) {
            stmt.bindLong(9, PlacaObrigatoria ? 1L : 0L);
        }

        Boolean UsaChassi = entity.getUsaChassi();
        if (UsaChassi != null) {
            stmt.bindLong(10, UsaChassi ? 1L : 0L);
        }

        Boolean ChassiObrigatorio = entity.getChassiObrigatorio();
        if (ChassiObrigatorio != null) {
            stmt.bindLong(11, ChassiObrigatorio ? 1L : 0L);
        }

        Boolean UsaRenavam = entity.getUsaRenavam();
        if (UsaRenavam != null) {
            stmt.bindLong(12, UsaRenavam ? 1L : 0L);
        }

        Boolean RenavamObrigatorio = entity.getRenavamObrigatorio();
        if (RenavamObrigatorio != null) {
            stmt.bindLong(13, RenavamObrigatorio ? 1L : 0L);
        }

        Boolean UsaCPFCondutor = entity.getUsaCPFCondutor();
        if (UsaCPFCondutor != null) {
            stmt.bindLong(14, UsaCPFCondutor ? 1L : 0L);
        }

        Boolean CPFCondutorObrigatorio = entity.getCPFCondutorObrigatorio();
        if (CPFCondutorObrigatorio != null) {
            stmt.bindLong(15, CPFCondutorObrigatorio ? 1L : 0L);
        }

        Boolean UsaTipoVeiculo = entity.getUsaTipoVeiculo();
        if (UsaTipoVeiculo != null) {
            stmt.bindLong(16, UsaTipoVeiculo ? 1L : 0L);
        }

        Boolean TipoVeiculoObrigatorio = entity.getTipoVeiculoObrigatorio();
        if (TipoVeiculoObrigatorio != null) {
            stmt.bindLong(17, TipoVeiculoObrigatorio ? 1L : 0L);
        }

        String CodigosCertificado = entity.getCodigosCertificado();
        if (CodigosCertificado != null) {
            stmt.bindString(18, CodigosCertificado);
        }

        Boolean UsaPatioMovel = entity.getUsaPatioMovel();
        if (UsaPatioMovel != null) {
            stmt.bindLong(19, UsaPatioMovel ? 1L : 0L);
        }

        Boolean PatioMovelObrigatorio = entity.getPatioMovelObrigatorio();
        if (PatioMovelObrigatorio != null) {
            stmt.bindLong(20, PatioMovelObrigatorio ? 1L : 0L);
        }
    }

    /**
     * Reads only the key column at the start of this entity's block; a NULL key gives null rather
     * than 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public ModalidadeMovel readEntity(Cursor cursor, int offset) {
        // The offset marks where this entity's columns begin in the cursor row, so column n of the
        // table is read at offset+n. With offset 0, the name is at index 2 and the last flag at
        // index 19.
        ModalidadeMovel entity = new ModalidadeMovel( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // Codigo
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Nome
                cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // CodigoTipo
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // NomeTipo
                cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // CodigoDetran
                cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // CodigoConfiguracao
                cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0, // UsaPlaca
                cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0, // PlacaObrigatoria
                cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0, // UsaChassi
                cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0, // ChassiObrigatorio
                cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0, // UsaRenavam
                cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0, // RenavamObrigatorio
                cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0, // UsaCPFCondutor
                cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0, // CPFCondutorObrigatorio
                cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0, // UsaTipoVeiculo
                cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0, // TipoVeiculoObrigatorio
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // CodigosCertificado
                cursor.isNull(offset + 18) ? null : cursor.getShort(offset + 18) != 0, // UsaPatioMovel
                cursor.isNull(offset + 19) ? null : cursor.getShort(offset + 19) != 0 // PatioMovelObrigatorio
        );
        // The new object is built entirely through the twenty-argument constructor, so its
        // parameter order must match the column order.
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, ModalidadeMovel entity, int offset) {
        // Refreshes an existing instance in place with the same column layout as the constructor
        // path. The id is read directly with getLong and is not guarded by isNull like the other
        // fields.
        entity.setId(cursor.getLong(offset + 0));
        entity.setCodigo(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setNome(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCodigoTipo(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setNomeTipo(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCodigoDetran(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setCodigoConfiguracao(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        // Flags use getShort and a non-zero test, mirroring the 1 or 0 written by bindValues.
        entity.setUsaPlaca(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
        entity.setPlacaObrigatoria(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
        entity.setUsaChassi(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
        entity.setChassiObrigatorio(cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0);
        entity.setUsaRenavam(cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0);
        entity.setRenavamObrigatorio(cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0);
        entity.setUsaCPFCondutor(cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0);
        entity.setCPFCondutorObrigatorio(cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0);
        entity.setUsaTipoVeiculo(cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0);
        entity.setTipoVeiculoObrigatorio(cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0);
        // Position 17 is the only text field between the flag groups, so it uses getString rather
        // than getShort.
        entity.setCodigosCertificado(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setUsaPatioMovel(cursor.isNull(offset + 18) ? null : cursor.getShort(offset + 18) != 0);
        entity.setPatioMovelObrigatorio(cursor.isNull(offset + 19) ? null : cursor.getShort(offset + 19) != 0);
    }

    /**
     * Writes the SQLite row id back into the entity after an insert, so an object inserted with a
     * null id now carries its generated key. The same value is returned as the key.
     */
    @Override
    protected Long updateKeyAfterInsert(ModalidadeMovel entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Null-tolerant: a null entity yields a null key instead of throwing.
     */
    @Override
    public Long getKey(ModalidadeMovel entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this dereferences the entity directly, so callers must pass a non-null
     * entity. Only a null id counts as missing here, so an id of 0 returns true.
     */
    @Override
    public boolean hasKey(ModalidadeMovel entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true tells AbstractDao that the entity may be changed in place, for example by
     * setting the primary key after insert through updateKeyAfterInsert.
     */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }


}
