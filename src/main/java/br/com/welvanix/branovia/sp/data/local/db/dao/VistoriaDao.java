/*
 * Maps the Vistoria entity to the SQLite table VISTORIA for the greenDAO AbstractDao base class,
 * which calls the hooks defined here. Properties fixes each field's ordinal and column name.
 * createTable and dropTable manage the schema. The two bindValues overloads copy an entity into a
 * prepared statement at parameter ordinal+1, and the two readEntity methods copy a cursor row back
 * from column offset+ordinal. Dates travel as epoch milliseconds and Booleans as 1 or 0, a null
 * field is left unbound so it is stored as NULL, and after an insert the id SQLite assigns is
 * written back into the entity.
 */
package br.com.welvanix.branovia.sp.data.local.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import br.com.welvanix.branovia.sp.data.local.db.DaoSession;
import br.com.welvanix.branovia.sp.data.local.db.dto.Vistoria;

import java.util.Date;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The Long type argument is the key type, the value of the _id column. The base class builds its
 * queries from the Properties list and calls bindValues, readEntity, readKey and the key hooks
 * below. That is why the ordinals in Properties, the parameter indexes in both bindValues methods
 * and the cursor positions in both readEntity methods must all describe the same field order.
 */
public class VistoriaDao extends AbstractDao<Vistoria, Long> {

    /**
     * Holds the same table name that createTable and dropTable write out literally, so renaming
     * the table means changing all three places together or they will address different tables.
     */
    public static final String TABLENAME = "VISTORIA";

    /**
     * Each Property records an ordinal, Java type, field name, primary-key flag and column name.
     * The ordinals run 0 to 40 with no gaps. readEntity reads field n from cursor column offset+n
     * and bindValues binds it to parameter n+1, so a new column needs the next ordinal plus
     * matching entries in createTable and all four mapping methods.
     */
    public static class Properties {
        /**
         * The only Property whose primary-key flag is true; it maps to the _id column that
         * createTable declares as INTEGER PRIMARY KEY AUTOINCREMENT, and its Long value is what
         * getKey, hasKey and readKey work with.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CodInspecaoMovelUGC = new Property(1, Integer.class, "CodInspecaoMovelUGC", false, "COD_INSPECAO_MOVEL_UGC");
        public final static Property CodModalidade = new Property(2, Integer.class, "CodModalidade", false, "COD_MODALIDADE");
        public final static Property NomeModalidade = new Property(3, String.class, "NomeModalidade", false, "NOME_MODALIDADE");
        public final static Property Placa = new Property(4, String.class, "Placa", false, "PLACA");
        public final static Property Chassi = new Property(5, String.class, "Chassi", false, "CHASSI");
        public final static Property Renavam = new Property(6, String.class, "Renavam", false, "RENAVAM");
        public final static Property CodEmpresa = new Property(7, Integer.class, "CodEmpresa", false, "COD_EMPRESA");
        public final static Property CodLocalAutorizado = new Property(8, Integer.class, "CodLocalAutorizado", false, "COD_LOCAL_AUTORIZADO");
        public final static Property Status = new Property(9, Integer.class, "Status", false, "STATUS");
        /**
         * Date properties such as this one have no date type in SQLite; createTable declares them
         * INTEGER and the mapping methods store Date.getTime() milliseconds, rebuilding a Date
         * from that number when reading.
         */
        public final static Property DataInicio = new Property(10, Date.class, "DataInicio", false, "DATA_INICIO");
        public final static Property DataFim = new Property(11, Date.class, "DataFim", false, "DATA_FIM");
        public final static Property Latitude = new Property(12, String.class, "Latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(13, String.class, "Longitude", false, "LONGITUDE");
        public final static Property LoginUsuario = new Property(14, String.class, "LoginUsuario", false, "LOGIN_USUARIO");
        public final static Property ErroEnvioVistoriaMovel = new Property(15, String.class, "ErroEnvioVistoriaMovel", false, "ERRO_ENVIO_VISTORIA_MOVEL");
        public final static Property Observacao = new Property(16, String.class, "Observacao", false, "OBSERVACAO");
        public final static Property CidadeVeiculoJson = new Property(17, String.class, "CidadeVeiculoJson", false, "CIDADE_VEICULO_JSON");
        /**
         * Declared Long rather than Integer, and bindValues and readEntity use bindLong and
         * getLong for it, so values outside the int range are kept whole.
         */
        public final static Property CodVistoriaChave = new Property(18, Long.class, "CodVistoriaChave", false, "COD_VISTORIA_CHAVE");
        public final static Property CodVistoriaChaveSituacao = new Property(19, Integer.class, "CodVistoriaChaveSituacao", false, "COD_VISTORIA_CHAVE_SITUACAO");
        public final static Property CodConsultaDetran = new Property(20, Integer.class, "CodConsultaDetran", false, "COD_CONSULTA_DETRAN");
        public final static Property ChaveDetran = new Property(21, String.class, "ChaveDetran", false, "CHAVE_DETRAN");
        public final static Property CPFCondutor = new Property(22, String.class, "CPFCondutor", false, "CPF_CONDUTOR");
        public final static Property TipoVistoria = new Property(23, Integer.class, "TipoVistoria", false, "TIPO_VISTORIA");
        /**
         * Boolean properties such as this one are stored in INTEGER columns as 1 for true and 0
         * for false; readEntity turns any nonzero number back into true.
         */
        public final static Property PermiteEditar = new Property(24, Boolean.class, "PermiteEditar", false, "PERMITE_EDITAR");
        public final static Property TentativasEnvio = new Property(25, Integer.class, "TentativasEnvio", false, "TENTATIVAS_ENVIO");
        public final static Property StatusEnvio = new Property(26, Integer.class, "StatusEnvio", false, "STATUS_ENVIO");
        public final static Property CodigoInspecaoDetran = new Property(27, Integer.class, "CodigoInspecaoDetran", false, "CODIGO_INSPECAO_DETRAN");
        public final static Property AuditoriaJson = new Property(28, String.class, "AuditoriaJson", false, "AUDITORIA_JSON");
        public final static Property DataFinalizacao = new Property(29, Date.class, "DataFinalizacao", false, "DATA_FINALIZACAO");
        public final static Property NumeroMotorObrigatorio = new Property(30, Boolean.class, "NumeroMotorObrigatorio", false, "NUMERO_MOTOR_OBRIGATORIO");
        public final static Property OcrMotorObrigatorio = new Property(31, Boolean.class, "OcrMotorObrigatorio", false, "OCR_MOTOR_OBRIGATORIO");
        public final static Property RequerOcr = new Property(32, Boolean.class, "RequerOcr", false, "REQUER_OCR");
        public final static Property TipoModalidadeDescricao = new Property(33, String.class, "TipoModalidadeDescricao", false, "TIPO_MODALIDADE_DESCRICAO");
        public final static Property TipoVeiculoDescricao = new Property(34, String.class, "TipoVeiculoDescricao", false, "TIPO_VEICULO_DESCRICAO");
        public final static Property Retificada = new Property(35, Boolean.class, "Retificada", false, "RETIFICADA");
        public final static Property TipoVeiculoCod = new Property(36, Integer.class, "TipoVeiculoCod", false, "TIPO_VEICULO_COD");
        public final static Property DataUltimaEdicao = new Property(37, Date.class, "DataUltimaEdicao", false, "DATA_ULTIMA_EDICAO");
        public final static Property DataEnvio = new Property(38, Date.class, "DataEnvio", false, "DATA_ENVIO");
        public final static Property VistoriadorDocumento = new Property(39, String.class, "VistoriadorDocumento", false, "VISTORIADOR_DOCUMENTO");
        /**
         * Highest ordinal, 40, so the table has 41 columns and the last statement parameter bound
         * by bindValues is 41.
         */
        public final static Property CodTipoEstrutura = new Property(40, Integer.class, "CodTipoEstrutura", false, "COD_TIPO_ESTRUTURA");
    }


    /**
     * Passes the configuration and session straight to AbstractDao, which keeps the database
     * handle and prepared statements for this table; this class adds no state of its own.
     */
    public VistoriaDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against a database that already has VISTORIA does nothing; with false SQLite raises an
        // error if the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only _id carries a constraint; every other column accepts NULL, which matches the null
        // checks in bindValues and readEntity. Because _id is INTEGER PRIMARY KEY AUTOINCREMENT,
        // inserting NULL there makes SQLite assign a new id larger than any used before in the
        // table.
        db.execSQL("CREATE TABLE " + constraint + "\"VISTORIA\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"COD_INSPECAO_MOVEL_UGC\" INTEGER," + // 1: CodInspecaoMovelUGC
                "\"COD_MODALIDADE\" INTEGER," + // 2: CodModalidade
                "\"NOME_MODALIDADE\" TEXT," + // 3: NomeModalidade
                "\"PLACA\" TEXT," + // 4: Placa
                "\"CHASSI\" TEXT," + // 5: Chassi
                "\"RENAVAM\" TEXT," + // 6: Renavam
                "\"COD_EMPRESA\" INTEGER," + // 7: CodEmpresa
                "\"COD_LOCAL_AUTORIZADO\" INTEGER," + // 8: CodLocalAutorizado
                "\"STATUS\" INTEGER," + // 9: Status
                "\"DATA_INICIO\" INTEGER," + // 10: DataInicio
                "\"DATA_FIM\" INTEGER," + // 11: DataFim
                "\"LATITUDE\" TEXT," + // 12: Latitude
                "\"LONGITUDE\" TEXT," + // 13: Longitude
                "\"LOGIN_USUARIO\" TEXT," + // 14: LoginUsuario
                "\"ERRO_ENVIO_VISTORIA_MOVEL\" TEXT," + // 15: ErroEnvioVistoriaMovel
                "\"OBSERVACAO\" TEXT," + // 16: Observacao
                "\"CIDADE_VEICULO_JSON\" TEXT," + // 17: CidadeVeiculoJson
                "\"COD_VISTORIA_CHAVE\" INTEGER," + // 18: CodVistoriaChave
                "\"COD_VISTORIA_CHAVE_SITUACAO\" INTEGER," + // 19: CodVistoriaChaveSituacao
                "\"COD_CONSULTA_DETRAN\" INTEGER," + // 20: CodConsultaDetran
                "\"CHAVE_DETRAN\" TEXT," + // 21: ChaveDetran
                "\"CPF_CONDUTOR\" TEXT," + // 22: CPFCondutor
                "\"TIPO_VISTORIA\" INTEGER," + // 23: TipoVistoria
                "\"PERMITE_EDITAR\" INTEGER," + // 24: PermiteEditar
                "\"TENTATIVAS_ENVIO\" INTEGER," + // 25: TentativasEnvio
                "\"STATUS_ENVIO\" INTEGER," + // 26: StatusEnvio
                "\"CODIGO_INSPECAO_DETRAN\" INTEGER," + // 27: CodigoInspecaoDetran
                "\"AUDITORIA_JSON\" TEXT," + // 28: AuditoriaJson
                "\"DATA_FINALIZACAO\" INTEGER," + // 29: DataFinalizacao
                "\"NUMERO_MOTOR_OBRIGATORIO\" INTEGER," + // 30: NumeroMotorObrigatorio
                "\"OCR_MOTOR_OBRIGATORIO\" INTEGER," + // 31: OcrMotorObrigatorio
                "\"REQUER_OCR\" INTEGER," + // 32: RequerOcr
                "\"TIPO_MODALIDADE_DESCRICAO\" TEXT," + // 33: TipoModalidadeDescricao
                "\"TIPO_VEICULO_DESCRICAO\" TEXT," + // 34: TipoVeiculoDescricao
                "\"RETIFICADA\" INTEGER," + // 35: Retificada
                "\"TIPO_VEICULO_COD\" INTEGER," + // 36: TipoVeiculoCod
                "\"DATA_ULTIMA_EDICAO\" INTEGER," + // 37: DataUltimaEdicao
                "\"DATA_ENVIO\" INTEGER," + // 38: DataEnvio
                "\"VISTORIADOR_DOCUMENTO\" TEXT," + // 39: VistoriadorDocumento
                "\"COD_TIPO_ESTRUTURA\" INTEGER);"); // 40: CodTipoEstrutura
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true a missing table is ignored; with false SQLite raises an error when
        // VISTORIA is absent. All stored rows are lost either way once the table is dropped.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VISTORIA\"";
        db.execSQL(sql);
    }

    /**
     * Fills a prepared statement from one entity through greenDAO's DatabaseStatement wrapper.
     * Parameter n+1 receives the field with ordinal n, and the other bindValues overload must bind
     * exactly the same positions, because the base class may call either one and both must produce
     * the same row.
     */
    @Override
    protected void bindValues(DatabaseStatement stmt, Vistoria entity) {
        // The statement object is reused for every row, so earlier values are cleared first;
        // without this, a field that is null in this entity would silently keep the previous
        // entity's value instead of being stored as NULL.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 unbound, so the row is inserted with NULL in _id and SQLite
        // picks the id, which updateKeyAfterInsert then copies back into the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Integer fields are widened to long for bindLong, so a code of 7 is bound as 7L; a null
        // leaves the parameter cleared and the column gets NULL.
        Integer CodInspecaoMovelUGC = entity.getCodInspecaoMovelUGC();
        if (CodInspecaoMovelUGC != null) {
            stmt.bindLong(2, CodInspecaoMovelUGC);
        }
 
        Integer CodModalidade = entity.getCodModalidade();
        if (CodModalidade != null) {
            stmt.bindLong(3, CodModalidade);
        }
 
        // Strings are bound as text exactly as held; an empty string is bound as text and stays
        // distinct from NULL.
        String NomeModalidade = entity.getNomeModalidade();
        if (NomeModalidade != null) {
            stmt.bindString(4, NomeModalidade);
        }
 
        String Placa = entity.getPlaca();
        if (Placa != null) {
            stmt.bindString(5, Placa);
        }
 
        String Chassi = entity.getChassi();
        if (Chassi != null) {
            stmt.bindString(6, Chassi);
        }
 
        String Renavam = entity.getRenavam();
        if (Renavam != null) {
            stmt.bindString(7, Renavam);
        }
 
        Integer CodEmpresa = entity.getCodEmpresa();
        if (CodEmpresa != null) {
            stmt.bindLong(8, CodEmpresa);
        }
 
        Integer CodLocalAutorizado = entity.getCodLocalAutorizado();
        if (CodLocalAutorizado != null) {
            stmt.bindLong(9, CodLocalAutorizado);
        }
 
        Integer Status = entity.getStatus();
        if (Status != null) {
            stmt.bindLong(10, Status);
        }
 
        java.util.Date DataInicio = entity.getDataInicio();
        if (DataInicio != null) {
            // Stores the instant as milliseconds since the epoch; for example a Date whose
            // getTime() is 1000 is bound as 1000 in parameter 11 and readEntity turns it back into
            // new Date(1000).
            stmt.bindLong(11, DataInicio.getTime());
        }
 
        java.util.Date DataFim = entity.getDataFim();
        if (DataFim != null) {
            stmt.bindLong(12, DataFim.getTime());
        }
 
        String Latitude = entity.getLatitude();
        if (Latitude != null) {
            stmt.bindString(13, Latitude);
        }
 
        String Longitude = entity.getLongitude();
        if (Longitude != null) {
            stmt.bindString(14, Longitude);
        }
 
        String LoginUsuario = entity.getLoginUsuario();
        if (LoginUsuario != null) {
            stmt.bindString(15, LoginUsuario);
        }
 
        String ErroEnvioVistoriaMovel = entity.getErroEnvioVistoriaMovel();
        if (ErroEnvioVistoriaMovel != null) {
            stmt.bindString(16, ErroEnvioVistoriaMovel);
        }
 
        String Observacao = entity.getObservacao();
        if (Observacao != null) {
            stmt.bindString(17, Observacao);
        }
 
        String CidadeVeiculoJson = entity.getCidadeVeiculoJson();
        if (CidadeVeiculoJson != null) {
            stmt.bindString(18, CidadeVeiculoJson);
        }
 
        Long CodVistoriaChave = entity.getCodVistoriaChave();
        if (CodVistoriaChave != null) {
            stmt.bindLong(19, CodVistoriaChave);
        }
 
        Integer CodVistoriaChaveSituacao = entity.getCodVistoriaChaveSituacao();
        if (CodVistoriaChaveSituacao != null) {
            stmt.bindLong(20, CodVistoriaChaveSituacao);
        }
 
        // This field is fetched into a Long and bound with bindLong, and both readEntity methods
        // read it back with getLong.
        Long CodConsultaDetran = entity.getCodConsultaDetran();
        if (CodConsultaDetran != null) {
            stmt.bindLong(21, CodConsultaDetran);
        }
 
        String ChaveDetran = entity.getChaveDetran();
        if (ChaveDetran != null) {
            stmt.bindString(22, ChaveDetran);
        }
 
        String CPFCondutor = entity.getCPFCondutor();
        if (CPFCondutor != null) {
            stmt.bindString(23, CPFCondutor);
        }
 
        Integer TipoVistoria = entity.getTipoVistoria();
        if (TipoVistoria != null) {
            stmt.bindLong(24, TipoVistoria);
        }
 
        Boolean PermiteEditar = entity.getPermiteEditar();
        if (PermiteEditar != null) {
            // Booleans become 1L or 0L, so true is bound as 1 and false as 0; a null Boolean stays
            // unbound and is stored as NULL.
            stmt.bindLong(25, PermiteEditar ? 1L: 0L);
        }
 
        Integer TentativasEnvio = entity.getTentativasEnvio();
        if (TentativasEnvio != null) {
            stmt.bindLong(26, TentativasEnvio);
        }
 
        Integer StatusEnvio = entity.getStatusEnvio();
        if (StatusEnvio != null) {
            stmt.bindLong(27, StatusEnvio);
        }
 
        Integer CodigoInspecaoDetran = entity.getCodigoInspecaoDetran();
        if (CodigoInspecaoDetran != null) {
            stmt.bindLong(28, CodigoInspecaoDetran);
        }
 
        String AuditoriaJson = entity.getAuditoriaJson();
        if (AuditoriaJson != null) {
            stmt.bindString(29, AuditoriaJson);
        }
 
        java.util.Date DataFinalizacao = entity.getDataFinalizacao();
        if (DataFinalizacao != null) {
            stmt.bindLong(30, DataFinalizacao.getTime());
        }
 
        Boolean NumeroMotorObrigatorio = entity.getNumeroMotorObrigatorio();
        if (NumeroMotorObrigatorio != null) {
            stmt.bindLong(31, NumeroMotorObrigatorio ? 1L: 0L);
        }
 
        Boolean OcrMotorObrigatorio = entity.getOcrMotorObrigatorio();
        if (OcrMotorObrigatorio != null) {
            stmt.bindLong(32, OcrMotorObrigatorio ? 1L: 0L);
        }
 
        Boolean RequerOcr = entity.getRequerOcr();
        if (RequerOcr != null) {
            stmt.bindLong(33, RequerOcr ? 1L: 0L);
        }
 
        String TipoModalidadeDescricao = entity.getTipoModalidadeDescricao();
        if (TipoModalidadeDescricao != null) {
            stmt.bindString(34, TipoModalidadeDescricao);
        }
 
        String TipoVeiculoDescricao = entity.getTipoVeiculoDescricao();
        if (TipoVeiculoDescricao != null) {
            stmt.bindString(35, TipoVeiculoDescricao);
        }
 
        Boolean Retificada = entity.getRetificada();
        if (Retificada != null) {
            stmt.bindLong(36, Retificada ? 1L: 0L);
        }
 
        Integer TipoVeiculoCod = entity.getTipoVeiculoCod();
        if (TipoVeiculoCod != null) {
            stmt.bindLong(37, TipoVeiculoCod);
        }
 
        java.util.Date DataUltimaEdicao = entity.getDataUltimaEdicao();
        if (DataUltimaEdicao != null) {
            stmt.bindLong(38, DataUltimaEdicao.getTime());
        }
 
        java.util.Date DataEnvio = entity.getDataEnvio();
        if (DataEnvio != null) {
            stmt.bindLong(39, DataEnvio.getTime());
        }
 
        String VistoriadorDocumento = entity.getVistoriadorDocumento();
        if (VistoriadorDocumento != null) {
            stmt.bindString(40, VistoriadorDocumento);
        }
 
        Integer CodTipoEstrutura = entity.getCodTipoEstrutura();
        if (CodTipoEstrutura != null) {
            // Parameter 41 is the last one, matching ordinal 40 in Properties; a new field would
            // start at parameter 42.
            stmt.bindLong(41, CodTipoEstrutura);
        }
    }

    /**
     * Does the same work as the DatabaseStatement overload but on a plain Android SQLiteStatement.
     * Any change to one overload has to be repeated in the other, otherwise rows written through
     * the two paths would differ.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, Vistoria entity) {
        // Cleared for the same reason as in the other overload: unbound parameters must read as
        // NULL, not as values left over from the previous entity.
        stmt.clearBindings();
 
        // Null id leaves _id unbound so SQLite assigns one on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer CodInspecaoMovelUGC = entity.getCodInspecaoMovelUGC();
        if (CodInspecaoMovelUGC != null) {
            stmt.bindLong(2, CodInspecaoMovelUGC);
        }
 
        Integer CodModalidade = entity.getCodModalidade();
        if (CodModalidade != null) {
            stmt.bindLong(3, CodModalidade);
        }
 
        String NomeModalidade = entity.getNomeModalidade();
        if (NomeModalidade != null) {
            stmt.bindString(4, NomeModalidade);
        }
 
        String Placa = entity.getPlaca();
        if (Placa != null) {
            stmt.bindString(5, Placa);
        }
 
        String Chassi = entity.getChassi();
        if (Chassi != null) {
            stmt.bindString(6, Chassi);
        }
 
        String Renavam = entity.getRenavam();
        if (Renavam != null) {
            stmt.bindString(7, Renavam);
        }
 
        Integer CodEmpresa = entity.getCodEmpresa();
        if (CodEmpresa != null) {
            stmt.bindLong(8, CodEmpresa);
        }
 
        Integer CodLocalAutorizado = entity.getCodLocalAutorizado();
        if (CodLocalAutorizado != null) {
            stmt.bindLong(9, CodLocalAutorizado);
        }
 
        Integer Status = entity.getStatus();
        if (Status != null) {
            stmt.bindLong(10, Status);
        }
 
        java.util.Date DataInicio = entity.getDataInicio();
        if (DataInicio != null) {
            // Same millisecond encoding as the other overload, so a date written through either
            // path reads back identically.
            stmt.bindLong(11, DataInicio.getTime());
        }
 
        java.util.Date DataFim = entity.getDataFim();
        if (DataFim != null) {
            stmt.bindLong(12, DataFim.getTime());
        }
 
        String Latitude = entity.getLatitude();
        if (Latitude != null) {
            stmt.bindString(13, Latitude);
        }
 
        String Longitude = entity.getLongitude();
        if (Longitude != null) {
            stmt.bindString(14, Longitude);
        }
 
        String LoginUsuario = entity.getLoginUsuario();
        if (LoginUsuario != null) {
            stmt.bindString(15, LoginUsuario);
        }
 
        String ErroEnvioVistoriaMovel = entity.getErroEnvioVistoriaMovel();
        if (ErroEnvioVistoriaMovel != null) {
            stmt.bindString(16, ErroEnvioVistoriaMovel);
        }
 
        String Observacao = entity.getObservacao();
        if (Observacao != null) {
            stmt.bindString(17, Observacao);
        }
 
        String CidadeVeiculoJson = entity.getCidadeVeiculoJson();
        if (CidadeVeiculoJson != null) {
            stmt.bindString(18, CidadeVeiculoJson);
        }
 
        Long CodVistoriaChave = entity.getCodVistoriaChave();
        if (CodVistoriaChave != null) {
            stmt.bindLong(19, CodVistoriaChave);
        }
 
        Integer CodVistoriaChaveSituacao = entity.getCodVistoriaChaveSituacao();
        if (CodVistoriaChaveSituacao != null) {
            stmt.bindLong(20, CodVistoriaChaveSituacao);
        }
 
        Long CodConsultaDetran = entity.getCodConsultaDetran();
        if (CodConsultaDetran != null) {
            stmt.bindLong(21, CodConsultaDetran);
        }
 
        String ChaveDetran = entity.getChaveDetran();
        if (ChaveDetran != null) {
            stmt.bindString(22, ChaveDetran);
        }
 
        String CPFCondutor = entity.getCPFCondutor();
        if (CPFCondutor != null) {
            stmt.bindString(23, CPFCondutor);
        }
 
        Integer TipoVistoria = entity.getTipoVistoria();
        if (TipoVistoria != null) {
            stmt.bindLong(24, TipoVistoria);
        }
 
        Boolean PermiteEditar = entity.getPermiteEditar();
        if (PermiteEditar != null) {
            // Same 1/0 encoding as the other overload; true becomes 1L.
            stmt.bindLong(25, PermiteEditar ? 1L: 0L);
        }
 
        Integer TentativasEnvio = entity.getTentativasEnvio();
        if (TentativasEnvio != null) {
            stmt.bindLong(26, TentativasEnvio);
        }
 
        Integer StatusEnvio = entity.getStatusEnvio();
        if (StatusEnvio != null) {
            stmt.bindLong(27, StatusEnvio);
        }
 
        Integer CodigoInspecaoDetran = entity.getCodigoInspecaoDetran();
        if (CodigoInspecaoDetran != null) {
            stmt.bindLong(28, CodigoInspecaoDetran);
        }
 
        String AuditoriaJson = entity.getAuditoriaJson();
        if (AuditoriaJson != null) {
            stmt.bindString(29, AuditoriaJson);
        }
 
        java.util.Date DataFinalizacao = entity.getDataFinalizacao();
        if (DataFinalizacao != null) {
            stmt.bindLong(30, DataFinalizacao.getTime());
        }
 
        Boolean NumeroMotorObrigatorio = entity.getNumeroMotorObrigatorio();
        if (NumeroMotorObrigatorio != null) {
            stmt.bindLong(31, NumeroMotorObrigatorio ? 1L: 0L);
        }
 
        Boolean OcrMotorObrigatorio = entity.getOcrMotorObrigatorio();
        if (OcrMotorObrigatorio != null) {
            stmt.bindLong(32, OcrMotorObrigatorio ? 1L: 0L);
        }
 
        Boolean RequerOcr = entity.getRequerOcr();
        if (RequerOcr != null) {
            stmt.bindLong(33, RequerOcr ? 1L: 0L);
        }
 
        String TipoModalidadeDescricao = entity.getTipoModalidadeDescricao();
        if (TipoModalidadeDescricao != null) {
            stmt.bindString(34, TipoModalidadeDescricao);
        }
 
        String TipoVeiculoDescricao = entity.getTipoVeiculoDescricao();
        if (TipoVeiculoDescricao != null) {
            stmt.bindString(35, TipoVeiculoDescricao);
        }
 
        Boolean Retificada = entity.getRetificada();
        if (Retificada != null) {
            stmt.bindLong(36, Retificada ? 1L: 0L);
        }
 
        Integer TipoVeiculoCod = entity.getTipoVeiculoCod();
        if (TipoVeiculoCod != null) {
            stmt.bindLong(37, TipoVeiculoCod);
        }
 
        java.util.Date DataUltimaEdicao = entity.getDataUltimaEdicao();
        if (DataUltimaEdicao != null) {
            stmt.bindLong(38, DataUltimaEdicao.getTime());
        }
 
        java.util.Date DataEnvio = entity.getDataEnvio();
        if (DataEnvio != null) {
            stmt.bindLong(39, DataEnvio.getTime());
        }
 
        String VistoriadorDocumento = entity.getVistoriadorDocumento();
        if (VistoriadorDocumento != null) {
            stmt.bindString(40, VistoriadorDocumento);
        }
 
        Integer CodTipoEstrutura = entity.getCodTipoEstrutura();
        if (CodTipoEstrutura != null) {
            // Final parameter, 41, again matching ordinal 40.
            stmt.bindLong(41, CodTipoEstrutura);
        }
    }

    /**
     * Called after an insert with the row id SQLite returned; writing it into the entity lets
     * later update, delete or refresh calls find the row. For example an insert that yields rowId
     * 15 leaves entity.getId() equal to 15 and returns 15L.
     */
    @Override
    protected Long updateKeyAfterInsert(Vistoria entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns the entity's _id value, or null both for a null entity and for an entity that has
     * not been inserted yet.
     */
    @Override
    public Long getKey(Vistoria entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * True only when the entity exists and already carries an id, which the base class uses to
     * tell a stored entity from a new one.
     */
    @Override
    protected boolean hasKey(Vistoria entity) {
        return entity != null && entity.getId() != null;
    }

    /**
     * Reports that entities of this type can be changed in place, so the base class may use the
     * readEntity overload that fills an existing object.
     */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * Builds a fresh entity from the current cursor row. offset is the index of the _id column in
     * this cursor, so with offset 0 the fields sit in columns 0 to 40, and with offset 41 (for
     * example when another table's columns come first) they sit in 41 to 81.
     */
    @Override
    public Vistoria readEntity(Cursor cursor, int offset) {
        Vistoria entity = new Vistoria();
        // Every field follows the same pattern: a NULL column becomes null in the entity;
        // otherwise the value is read with the getter matching its Java type.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCodInspecaoMovelUGC(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setCodModalidade(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setNomeModalidade(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPlaca(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setChassi(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRenavam(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCodEmpresa(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setCodLocalAutorizado(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setStatus(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        // Rebuilds the Date from the stored milliseconds, the inverse of getTime() in bindValues.
        entity.setDataInicio(cursor.isNull(offset + 10) ? null : new java.util.Date(cursor.getLong(offset + 10)));
        entity.setDataFim(cursor.isNull(offset + 11) ? null : new java.util.Date(cursor.getLong(offset + 11)));
        entity.setLatitude(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setLongitude(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setLoginUsuario(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setErroEnvioVistoriaMovel(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setObservacao(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setCidadeVeiculoJson(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        // Read with getLong so a value beyond the int range is kept whole, matching its bindLong
        // in bindValues.
        entity.setCodVistoriaChave(cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18));
        entity.setCodVistoriaChaveSituacao(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
        entity.setCodConsultaDetran(cursor.isNull(offset + 20) ? null : cursor.getLong(offset + 20));
        entity.setChaveDetran(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setCPFCondutor(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setTipoVistoria(cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23));
        // a NULL column reads back as false
        entity.setPermiteEditar(!cursor.isNull(offset + 24) && cursor.getInt(offset + 24) != 0);
        entity.setTentativasEnvio(cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25));
        entity.setStatusEnvio(cursor.isNull(offset + 26) ? null : cursor.getInt(offset + 26));
        entity.setCodigoInspecaoDetran(cursor.isNull(offset + 27) ? null : cursor.getInt(offset + 27));
        entity.setAuditoriaJson(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setDataFinalizacao(cursor.isNull(offset + 29) ? null : new java.util.Date(cursor.getLong(offset + 29)));
        // For this field and the other Boolean columns below, a NULL column stays null, and any
        // nonzero number, not just 1, reads back as true.
        entity.setNumeroMotorObrigatorio(cursor.isNull(offset + 30) ? null : cursor.getInt(offset + 30) != 0);
        entity.setOcrMotorObrigatorio(cursor.isNull(offset + 31) ? null : cursor.getInt(offset + 31) != 0);
        entity.setRequerOcr(cursor.isNull(offset + 32) ? null : cursor.getInt(offset + 32) != 0);
        entity.setTipoModalidadeDescricao(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setTipoVeiculoDescricao(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setRetificada(cursor.isNull(offset + 35) ? null : cursor.getInt(offset + 35) != 0);
        entity.setTipoVeiculoCod(cursor.isNull(offset + 36) ? null : cursor.getInt(offset + 36));
        entity.setDataUltimaEdicao(cursor.isNull(offset + 37) ? null : new java.util.Date(cursor.getLong(offset + 37)));
        entity.setDataEnvio(cursor.isNull(offset + 38) ? null : new java.util.Date(cursor.getLong(offset + 38)));
        entity.setVistoriadorDocumento(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        // Column offset+40 is the last one read, matching ordinal 40 and bind parameter 41.
        entity.setCodTipoEstrutura(cursor.isNull(offset + 40) ? null : cursor.getInt(offset + 40));
        // The returned entity is a new object; whether it is also registered as the cached
        // instance for its key is left to the base class.
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity from the cursor row, using the same column
     * positions and null handling as the other readEntity. Any field whose column is NULL is set
     * to null, so nothing from the entity's earlier state survives.
     */
    @Override
    public void readEntity(Cursor cursor, Vistoria entity, int offset) {
        // The id is overwritten too, so the entity takes the key of whatever row the cursor is on.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCodInspecaoMovelUGC(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setCodModalidade(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setNomeModalidade(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPlaca(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setChassi(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRenavam(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCodEmpresa(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setCodLocalAutorizado(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setStatus(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setDataInicio(cursor.isNull(offset + 10) ? null : new java.util.Date(cursor.getLong(offset + 10)));
        entity.setDataFim(cursor.isNull(offset + 11) ? null : new java.util.Date(cursor.getLong(offset + 11)));
        entity.setLatitude(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setLongitude(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setLoginUsuario(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setErroEnvioVistoriaMovel(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setObservacao(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setCidadeVeiculoJson(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setCodVistoriaChave(cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18));
        entity.setCodVistoriaChaveSituacao(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
        entity.setCodConsultaDetran(cursor.isNull(offset + 20) ? null : cursor.getLong(offset + 20));
        entity.setChaveDetran(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setCPFCondutor(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setTipoVistoria(cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23));
        // a NULL column reads back as false
        entity.setPermiteEditar(!cursor.isNull(offset + 24) && cursor.getInt(offset + 24) != 0);
        entity.setTentativasEnvio(cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25));
        entity.setStatusEnvio(cursor.isNull(offset + 26) ? null : cursor.getInt(offset + 26));
        entity.setCodigoInspecaoDetran(cursor.isNull(offset + 27) ? null : cursor.getInt(offset + 27));
        entity.setAuditoriaJson(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        // Same millisecond conversion as in the other readEntity.
        entity.setDataFinalizacao(cursor.isNull(offset + 29) ? null : new java.util.Date(cursor.getLong(offset + 29)));
        entity.setNumeroMotorObrigatorio(cursor.isNull(offset + 30) ? null : cursor.getInt(offset + 30) != 0);
        entity.setOcrMotorObrigatorio(cursor.isNull(offset + 31) ? null : cursor.getInt(offset + 31) != 0);
        entity.setRequerOcr(cursor.isNull(offset + 32) ? null : cursor.getInt(offset + 32) != 0);
        entity.setTipoModalidadeDescricao(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setTipoVeiculoDescricao(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setRetificada(cursor.isNull(offset + 35) ? null : cursor.getInt(offset + 35) != 0);
        entity.setTipoVeiculoCod(cursor.isNull(offset + 36) ? null : cursor.getInt(offset + 36));
        entity.setDataUltimaEdicao(cursor.isNull(offset + 37) ? null : new java.util.Date(cursor.getLong(offset + 37)));
        entity.setDataEnvio(cursor.isNull(offset + 38) ? null : new java.util.Date(cursor.getLong(offset + 38)));
        entity.setVistoriadorDocumento(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        // Last column, offset+40, as in the other readEntity.
        entity.setCodTipoEstrutura(cursor.isNull(offset + 40) ? null : cursor.getInt(offset + 40));
     }
    
    /**
     * Reads only the _id column at offset, returning null when it is NULL, so the base class can
     * obtain a row's key without building a whole entity.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    
}
