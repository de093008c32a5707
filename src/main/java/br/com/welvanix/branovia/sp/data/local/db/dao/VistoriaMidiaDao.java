/*
 * Maps VistoriaMidia objects to and from rows of the VISTORIA_MIDIA SQLite table, and the greenDAO
 * AbstractDao base class calls it for inserts, updates, key handling and loads. The Properties
 * ordinals fix the column layout that every method relies on: ordinal n is cursor column offset+n
 * when reading and bind slot n+1 when writing, and the CREATE TABLE statement lists the columns in
 * that same order. Writes go through one of the two bindValues overloads. After an insert, the
 * base class hands the new row id to updateKeyAfterInsert. Reads turn each cursor row back into an
 * entity through readEntity, which either builds a new object or refills an existing one. Booleans
 * and dates are stored as INTEGER values, so all methods that touch a column must agree on its
 * type conversion as well as its position.
 */
package br.com.welvanix.branovia.sp.data.local.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import br.com.welvanix.branovia.sp.data.local.db.DaoSession;
import br.com.welvanix.branovia.sp.data.local.db.dto.VistoriaMidia;

import java.util.Date;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Keyed by the Long _id column; the second type argument is the key type that getKey and readKey
 * return.
 */
public class VistoriaMidiaDao extends AbstractDao<VistoriaMidia, Long> {

    /**
     * The same table name is written out literally inside createTable and dropTable, so renaming
     * the table means changing all three places.
     */
    public static final String TABLENAME = "VISTORIA_MIDIA";

    /**
     * Column metadata used to build queries by property, such as a where clause on CodVistoria.
     * Each entry's first argument is its ordinal. That ordinal must equal the column's position in
     * createTable and in readEntity, and it is one less than the column's bind slot in bindValues.
     * The last argument is the SQL column name.
     */
    public static class Properties {
        /**
         * The only property flagged as primary key (fourth argument true); it maps to the _id
         * column rather than an upper-case name like the others.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Long rather than Integer because it holds the _id of a VISTORIA row, matching the
         * foreign key declared in createTable.
         */
        public final static Property CodVistoria = new Property(1, Long.class, "CodVistoria", false, "COD_VISTORIA");
        public final static Property CodigoMidia = new Property(2, Integer.class, "CodigoMidia", false, "CODIGO_MIDIA");
        public final static Property TipoMidia = new Property(3, Integer.class, "TipoMidia", false, "TIPO_MIDIA");
        public final static Property Nome = new Property(4, String.class, "Nome", false, "NOME");
        /**
         * PermitePadrao through PermiteBoroscopio are declared Boolean here, but bindValues and
         * readEntity handle them as plain true/false values with no null state.
         */
        public final static Property PermitePadrao = new Property(5, Boolean.class, "PermitePadrao", false, "PERMITE_PADRAO");
        public final static Property PermitePreenchimento = new Property(6, Boolean.class, "PermitePreenchimento", false, "PERMITE_PREENCHIMENTO");
        public final static Property PreenchimentoObrigatorio = new Property(7, Boolean.class, "PreenchimentoObrigatorio", false, "PREENCHIMENTO_OBRIGATORIO");
        public final static Property PermiteBoroscopio = new Property(8, Boolean.class, "PermiteBoroscopio", false, "PERMITE_BOROSCOPIO");
        public final static Property Ordem = new Property(9, Integer.class, "Ordem", false, "ORDEM");
        public final static Property QuantidadeMinima = new Property(10, Integer.class, "QuantidadeMinima", false, "QUANTIDADE_MINIMA");
        public final static Property QuantidadeMaxima = new Property(11, Integer.class, "QuantidadeMaxima", false, "QUANTIDADE_MAXIMA");
        public final static Property DuracaoMinima = new Property(12, Integer.class, "DuracaoMinima", false, "DURACAO_MINIMA");
        public final static Property DuracaoMaxima = new Property(13, Integer.class, "DuracaoMaxima", false, "DURACAO_MAXIMA");
        public final static Property Caminho = new Property(14, String.class, "Caminho", false, "CAMINHO");
        public final static Property CaminhoEditada = new Property(15, String.class, "CaminhoEditada", false, "CAMINHO_EDITADA");
        public final static Property Hash = new Property(16, String.class, "Hash", false, "HASH");
        public final static Property HashEditada = new Property(17, String.class, "HashEditada", false, "HASH_EDITADA");
        /**
         * The only BLOB column; it is written with bindBlob and read with getBlob.
         */
        public final static Property Thumbnail = new Property(18, byte[].class, "Thumbnail", false, "THUMBNAIL");
        public final static Property InformacaoAdicional = new Property(19, String.class, "InformacaoAdicional", false, "INFORMACAO_ADICIONAL");
        /**
         * Coordinates are kept as TEXT, so they are stored and returned as the exact strings set
         * on the entity, with no numeric parsing.
         */
        public final static Property Latitude = new Property(20, String.class, "Latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(21, String.class, "Longitude", false, "LONGITUDE");
        /**
         * Date columns (this one, DataEdicao and DataFinalizacaoVideo) are stored as INTEGER
         * milliseconds from Date.getTime. For example, a Date of 1000 ms is written as 1000 and
         * read back as new Date(1000).
         */
        public final static Property DataRegistro = new Property(22, java.util.Date.class, "DataRegistro", false, "DATA_REGISTRO");
        /**
         * The property is named IsPadrao, but the entity accessors used below are getPadrao and
         * setPadrao; IsExtra likewise uses getExtra and setExtra.
         */
        public final static Property IsPadrao = new Property(23, Boolean.class, "IsPadrao", false, "IS_PADRAO");
        public final static Property SemInformacao = new Property(24, Boolean.class, "SemInformacao", false, "SEM_INFORMACAO");
        public final static Property EnviadoUgc = new Property(25, Boolean.class, "EnviadoUgc", false, "ENVIADO_UGC");
        public final static Property Amostra = new Property(26, Integer.class, "Amostra", false, "AMOSTRA");
        public final static Property PossuiExtra = new Property(27, Boolean.class, "PossuiExtra", false, "POSSUI_EXTRA");
        public final static Property IsExtra = new Property(28, Boolean.class, "IsExtra", false, "IS_EXTRA");
        public final static Property TentativaIa = new Property(29, Integer.class, "TentativaIa", false, "TENTATIVA_IA");
        public final static Property CodigoUgc = new Property(30, Integer.class, "CodigoUgc", false, "CODIGO_UGC");
        public final static Property CodigoBinario = new Property(31, Integer.class, "CodigoBinario", false, "CODIGO_BINARIO");
        public final static Property CodigoBinarioEditada = new Property(32, Integer.class, "CodigoBinarioEditada", false, "CODIGO_BINARIO_EDITADA");
        public final static Property DataEdicao = new Property(33, Date.class, "DataEdicao", false, "DATA_EDICAO");
        public final static Property Ip = new Property(34, String.class, "Ip", false, "IP");
        public final static Property CodUrlMidiaDetran = new Property(35, Integer.class, "CodUrlMidiaDetran", false, "COD_URL_MIDIA_DETRAN");
        public final static Property CodURLMidiaDetranSituacao = new Property(36, Integer.class, "CodURLMidiaDetranSituacao", false, "COD_URL_MIDIA_DETRAN_SITUACAO");
        public final static Property DataFinalizacaoVideo = new Property(37, java.util.Date.class, "DataFinalizacaoVideo", false, "DATA_FINALIZACAO_VIDEO");
        public final static Property TentativaEnvio = new Property(38, Integer.class, "TentativaEnvio", false, "TENTATIVA_ENVIO");
        public final static Property ErroEnvio = new Property(39, String.class, "ErroEnvio", false, "ERRO_ENVIO");
        public final static Property EnviadoDetran = new Property(40, Boolean.class, "EnviadoDetran", false, "ENVIADO_DETRAN");
        public final static Property PrecisaoGps = new Property(41, Integer.class, "PrecisaoGps", false, "PRECISAO_GPS");
        public final static Property Retificacao = new Property(42, String.class, "Retificacao", false, "RETIFICACAO");
        public final static Property CaminhoOriginal = new Property(43, String.class, "CaminhoOriginal", false, "CAMINHO_ORIGINAL");
        public final static Property CodFonteCapturaImagem = new Property(44, Integer.class, "CodFonteCapturaImagem", false, "COD_FONTE_CAPTURA_IMAGEM");
        /**
         * Ordinals 45 and 46 are handled as plain true/false flags in bindValues and readEntity,
         * while ordinal 47 keeps a null state.
         */
        public final static Property AusenteNaoAplicavelRequerApontamento = new Property(45, Boolean.class, "AusenteNaoAplicavelRequerApontamento", false, "AUSENTE_NAO_APLICAVEL_REQUER_APONTAMENTO");
        public final static Property PermiteAusenteNaoAplicavel = new Property(46, Boolean.class, "PermiteAusenteNaoAplicavel", false, "PERMITE_AUSENTE_NAO_APLICAVEL");
        /**
         * The last ordinal is 47, so a row has 48 columns and bind slots run from 1 to 48.
         */
        public final static Property MidiaAusenteNaoAplicavel = new Property(47, Boolean.class, "MidiaAusenteNaoAplicavel", false, "MIDIA_AUSENTE_NAO_APLICAVEL");
    }


    /**
     * Constructor without a session; the base class receives only the table configuration.
     */
    public VistoriaMidiaDao(DaoConfig config) {
        super(config);
    }

    /**
     * Constructor used when the DAO belongs to a DaoSession; it passes the session on to the base
     * class.
     */
    public VistoriaMidiaDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Prefix inserted after CREATE TABLE. With ifNotExists true, an existing table is left as
        // it is instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties ordinals, because reads use positional
        // cursor indexes. No column is declared NOT NULL, so every column accepts NULL.
        // AUTOINCREMENT on _id lets SQLite pick the id when none is bound. The foreign key ties
        // COD_VISTORIA to VISTORIA._id, so deleting or renumbering a VISTORIA row deletes or
        // updates its media rows, provided foreign key enforcement is switched on for the SQLite
        // connection.
        db.execSQL("CREATE TABLE " + constraint + "\"VISTORIA_MIDIA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"COD_VISTORIA\" INTEGER," + // 1: CodVistoria
                "\"CODIGO_MIDIA\" INTEGER," + // 2: CodigoMidia
                "\"TIPO_MIDIA\" INTEGER," + // 3: TipoMidia
                "\"NOME\" TEXT," + // 4: Nome
                "\"PERMITE_PADRAO\" INTEGER," + // 5: PermitePadrao
                "\"PERMITE_PREENCHIMENTO\" INTEGER," + // 6: PermitePreenchimento
                "\"PREENCHIMENTO_OBRIGATORIO\" INTEGER," + // 7: PreenchimentoObrigatorio
                "\"PERMITE_BOROSCOPIO\" INTEGER," + // 8: PermiteBoroscopio
                "\"ORDEM\" INTEGER," + // 9: Ordem
                "\"QUANTIDADE_MINIMA\" INTEGER," + // 10: QuantidadeMinima
                "\"QUANTIDADE_MAXIMA\" INTEGER," + // 11: QuantidadeMaxima
                "\"DURACAO_MINIMA\" INTEGER," + // 12: DuracaoMinima
                "\"DURACAO_MAXIMA\" INTEGER," + // 13: DuracaoMaxima
                "\"CAMINHO\" TEXT," + // 14: Caminho
                "\"CAMINHO_EDITADA\" TEXT," + // 15: CaminhoEditada
                "\"HASH\" TEXT," + // 16: Hash
                "\"HASH_EDITADA\" TEXT," + // 17: HashEditada
                "\"THUMBNAIL\" BLOB," + // 18: Thumbnail
                "\"INFORMACAO_ADICIONAL\" TEXT," + // 19: InformacaoAdicional
                "\"LATITUDE\" TEXT," + // 20: Latitude
                "\"LONGITUDE\" TEXT," + // 21: Longitude
                "\"DATA_REGISTRO\" INTEGER," + // 22: DataRegistro
                "\"IS_PADRAO\" INTEGER," + // 23: IsPadrao
                "\"SEM_INFORMACAO\" INTEGER," + // 24: SemInformacao
                "\"ENVIADO_UGC\" INTEGER," + // 25: EnviadoUgc
                "\"AMOSTRA\" INTEGER," + // 26: Amostra
                "\"POSSUI_EXTRA\" INTEGER," + // 27: PossuiExtra
                "\"IS_EXTRA\" INTEGER," + // 28: IsExtra
                "\"TENTATIVA_IA\" INTEGER," + // 29: TentativaIa
                "\"CODIGO_UGC\" INTEGER," + // 30: CodigoUgc
                "\"CODIGO_BINARIO\" INTEGER," + // 31: CodigoBinario
                "\"CODIGO_BINARIO_EDITADA\" INTEGER," + // 32: CodigoBinarioEditada
                "\"DATA_EDICAO\" INTEGER," + // 33: DataEdicao
                "\"IP\" TEXT," + // 34: Ip
                "\"COD_URL_MIDIA_DETRAN\" INTEGER," + // 35: CodUrlMidiaDetran
                "\"COD_URL_MIDIA_DETRAN_SITUACAO\" INTEGER," + // 36: CodURLMidiaDetranSituacao
                "\"DATA_FINALIZACAO_VIDEO\" INTEGER," + // 37: DataFinalizacaoVideo
                "\"TENTATIVA_ENVIO\" INTEGER," + // 38: TentativaEnvio
                "\"ERRO_ENVIO\" TEXT," + // 39: ErroEnvio
                "\"ENVIADO_DETRAN\" INTEGER," + // 40: EnviadoDetran
                "\"PRECISAO_GPS\" INTEGER," + // 41: PrecisaoGps
                "\"RETIFICACAO\" TEXT," + // 42: Retificacao
                "\"CAMINHO_ORIGINAL\" TEXT," + // 43: CaminhoOriginal
                "\"COD_FONTE_CAPTURA_IMAGEM\" INTEGER," + // 44: CodFonteCapturaImagem
                "\"AUSENTE_NAO_APLICAVEL_REQUER_APONTAMENTO\" INTEGER," + // 45: AusenteNaoAplicavelRequerApontamento
                "\"PERMITE_AUSENTE_NAO_APLICAVEL\" INTEGER," + // 46: PermiteAusenteNaoAplicavel
                "\"MIDIA_AUSENTE_NAO_APLICAVEL\" INTEGER," + // 47: MidiaAusenteNaoAplicavel
                "FOREIGN KEY(\"COD_VISTORIA\") REFERENCES \"VISTORIA\"(\"_id\") ON DELETE CASCADE ON UPDATE CASCADE);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an SQL error; with true
        // the statement does nothing in that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VISTORIA_MIDIA\"";
        db.execSQL(sql);
    }

    /**
     * Fills a prepared INSERT or UPDATE statement from the entity through the greenDAO statement
     * wrapper. Bind slots are 1-based, so column ordinal n goes to slot n+1; for example, Nome
     * (ordinal 4) goes to slot 5. A null object value is skipped, which leaves its slot as NULL
     * after clearBindings.
     */
    @Override
    protected void bindValues(DatabaseStatement stmt, VistoriaMidia entity) {
        // A prepared statement can be reused for several entities, so old bindings must be cleared
        // first. Without this, a null field would keep the previous entity's value instead of
        // becoming NULL.
        stmt.clearBindings();

        // When id is null, slot 1 stays NULL, so on insert SQLite assigns the next AUTOINCREMENT
        // value, which updateKeyAfterInsert then copies into the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // A null here leaves COD_VISTORIA NULL, which the foreign key permits. A non-null value
        // must name an existing VISTORIA row when foreign keys are enforced.
        Long CodVistoria = entity.getCodVistoria();
        if (CodVistoria != null) {
            stmt.bindLong(2, CodVistoria);
        }

        // Integer values are widened to long for bindLong; readEntity narrows them back with
        // getInt.
        Integer CodigoMidia = entity.getCodigoMidia();
        if (CodigoMidia != null) {
            stmt.bindLong(3, CodigoMidia);
        }

        Integer TipoMidia = entity.getTipoMidia();
        if (TipoMidia != null) {
            stmt.bindLong(4, TipoMidia);
        }

        String Nome = entity.getNome();
        if (Nome != null) {
            stmt.bindString(5, Nome);
        }

        // These four flags are bound as 1 or 0 with no null check, so after a write their columns
        // are never NULL, even though the schema allows it.
        stmt.bindLong(6, entity.isPermitePadrao() ? 1L: 0L);
        stmt.bindLong(7, entity.isPermitePreenchimento() ? 1L: 0L);
        stmt.bindLong(8, entity.isPreenchimentoObrigatorio() ? 1L: 0L);
        stmt.bindLong(9, entity.isPermiteBoroscopio() ? 1L: 0L);
 
        Integer Ordem = entity.getOrdem();
        if (Ordem != null) {
            stmt.bindLong(10, Ordem);
        }
 
        Integer QuantidadeMinima = entity.getQuantidadeMinima();
        if (QuantidadeMinima != null) {
            stmt.bindLong(11, QuantidadeMinima);
        }
 
        Integer QuantidadeMaxima = entity.getQuantidadeMaxima();
        if (QuantidadeMaxima != null) {
            stmt.bindLong(12, QuantidadeMaxima);
        }
 
        Integer DuracaoMinima = entity.getDuracaoMinima();
        if (DuracaoMinima != null) {
            stmt.bindLong(13, DuracaoMinima);
        }
 
        Integer DuracaoMaxima = entity.getDuracaoMaxima();
        if (DuracaoMaxima != null) {
            stmt.bindLong(14, DuracaoMaxima);
        }
 
        String Caminho = entity.getCaminho();
        if (Caminho != null) {
            stmt.bindString(15, Caminho);
        }
 
        String CaminhoEditada = entity.getCaminhoEditada();
        if (CaminhoEditada != null) {
            stmt.bindString(16, CaminhoEditada);
        }
 
        String Hash = entity.getHash();
        if (Hash != null) {
            stmt.bindString(17, Hash);
        }
 
        String HashEditada = entity.getHashEditada();
        if (HashEditada != null) {
            stmt.bindString(18, HashEditada);
        }
 
        // Bound as the array's bytes. An empty array is not null, so it is stored as a zero-length
        // BLOB rather than NULL.
        byte[] Thumbnail = entity.getThumbnail();
        if (Thumbnail != null) {
            stmt.bindBlob(19, Thumbnail);
        }
 
        String InformacaoAdicional = entity.getInformacaoAdicional();
        if (InformacaoAdicional != null) {
            stmt.bindString(20, InformacaoAdicional);
        }
 
        String Latitude = entity.getLatitude();
        if (Latitude != null) {
            stmt.bindString(21, Latitude);
        }
 
        String Longitude = entity.getLongitude();
        if (Longitude != null) {
            stmt.bindString(22, Longitude);
        }
 
        // Stored as milliseconds since the epoch. A Date before the epoch gives a negative number,
        // which an SQLite INTEGER holds unchanged.
        java.util.Date DataRegistro = entity.getDataRegistro();
        if (DataRegistro != null) {
            stmt.bindLong(23, DataRegistro.getTime());
        }
 
        // Unlike the four flags above, this Boolean has three states: true is bound as 1, false as
        // 0, and null leaves the slot NULL.
        Boolean IsPadrao = entity.getPadrao();
        if (IsPadrao != null) {
            stmt.bindLong(24, IsPadrao ? 1L: 0L);
        }
 
        Boolean SemInformacao = entity.getSemInformacao();
        if (SemInformacao != null) {
            stmt.bindLong(25, SemInformacao ? 1L: 0L);
        }
 
        Boolean EnviadoUgc = entity.getEnviadoUgc();
        if (EnviadoUgc != null) {
            stmt.bindLong(26, EnviadoUgc ? 1L: 0L);
        }
 
        Integer Amostra = entity.getAmostra();
        if (Amostra != null) {
            stmt.bindLong(27, Amostra);
        }
 
        Boolean PossuiExtra = entity.getPossuiExtra();
        if (PossuiExtra != null) {
            stmt.bindLong(28, PossuiExtra ? 1L: 0L);
        }
 
        Boolean IsExtra = entity.getExtra();
        if (IsExtra != null) {
            stmt.bindLong(29, IsExtra ? 1L: 0L);
        }
 
        Integer TentativaIa = entity.getTentativaIa();
        if (TentativaIa != null) {
            stmt.bindLong(30, TentativaIa);
        }
 
        Integer CodigoUgc = entity.getCodigoUgc();
        if (CodigoUgc != null) {
            stmt.bindLong(31, CodigoUgc);
        }
 
        Integer CodigoBinario = entity.getCodigoBinario();
        if (CodigoBinario != null) {
            stmt.bindLong(32, CodigoBinario);
        }
 
        Integer CodigoBinarioEditada = entity.getCodigoBinarioEditada();
        if (CodigoBinarioEditada != null) {
            stmt.bindLong(33, CodigoBinarioEditada);
        }
 
        // Same millisecond encoding as DataRegistro.
        Date DataEdicao = entity.getDataEdicao();
        if (DataEdicao != null) {
            stmt.bindLong(34, DataEdicao.getTime());
        }
 
        String Ip = entity.getIp();
        if (Ip != null) {
            stmt.bindString(35, Ip);
        }
 
        Integer CodUrlMidiaDetran = entity.getCodUrlMidiaDetran();
        if (CodUrlMidiaDetran != null) {
            stmt.bindLong(36, CodUrlMidiaDetran);
        }
 
        Integer CodURLMidiaDetranSituacao = entity.getCodURLMidiaDetranSituacao();
        if (CodURLMidiaDetranSituacao != null) {
            stmt.bindLong(37, CodURLMidiaDetranSituacao);
        }
 
        java.util.Date DataFinalizacaoVideo = entity.getDataFinalizacaoVideo();
        if (DataFinalizacaoVideo != null) {
            stmt.bindLong(38, DataFinalizacaoVideo.getTime());
        }
 
        Integer TentativaEnvio = entity.getTentativaEnvio();
        if (TentativaEnvio != null) {
            stmt.bindLong(39, TentativaEnvio);
        }
 
        String ErroEnvio = entity.getErroEnvio();
        if (ErroEnvio != null) {
            stmt.bindString(40, ErroEnvio);
        }
 
        Boolean EnviadoDetran = entity.getEnviadoDetran();
        if (EnviadoDetran != null) {
            stmt.bindLong(41, EnviadoDetran ? 1L: 0L);
        }
 
        Integer PrecisaoGps = entity.getPrecisaoGps();
        if (PrecisaoGps != null) {
            stmt.bindLong(42, PrecisaoGps);
        }
 
        String Retificacao = entity.getRetificacao();
        if (Retificacao != null) {
            stmt.bindString(43, Retificacao);
        }
 
        String CaminhoOriginal = entity.getCaminhoOriginal();
        if (CaminhoOriginal != null) {
            stmt.bindString(44, CaminhoOriginal);
        }
 
        Integer CodFonteCapturaImagem = entity.getCodFonteCapturaImagem();
        if (CodFonteCapturaImagem != null) {
            stmt.bindLong(45, CodFonteCapturaImagem);
        }
        // Bound as 1 or 0 without a null check, like the four flags in slots 6 to 9.
        stmt.bindLong(46, entity.isAusenteNaoAplicavelRequerApontamento() ? 1L: 0L);
        stmt.bindLong(47, entity.isPermiteAusenteNaoAplicavel() ? 1L: 0L);
 
        // Slot 48 is the last one. Unlike the two flags just before it, this flag is nullable, so
        // null leaves the column NULL.
        Boolean MidiaAusenteNaoAplicavel = entity.isMidiaAusenteNaoAplicavel();
        if (MidiaAusenteNaoAplicavel != null) {
            stmt.bindLong(48, MidiaAusenteNaoAplicavel ? 1L: 0L);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload, but for the Android SQLiteStatement type.
     * The two bodies must stay identical in slot numbers and conversions, or rows written through
     * one path would read back differently from rows written through the other.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, VistoriaMidia entity) {
        // Cleared for the same reason as in the other overload, so a null field cannot inherit a
        // value from an earlier entity.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long CodVistoria = entity.getCodVistoria();
        if (CodVistoria != null) {
            stmt.bindLong(2, CodVistoria);
        }

        Integer CodigoMidia = entity.getCodigoMidia();
        if (CodigoMidia != null) {
            stmt.bindLong(3, CodigoMidia);
        }

        Integer TipoMidia = entity.getTipoMidia();
        if (TipoMidia != null) {
            stmt.bindLong(4, TipoMidia);
        }

        String Nome = entity.getNome();
        if (Nome != null) {
            stmt.bindString(5, Nome);
        }

        // Same 1/0 binding without a null check as in the other overload.
        stmt.bindLong(6, entity.isPermitePadrao() ? 1L: 0L);
        stmt.bindLong(7, entity.isPermitePreenchimento() ? 1L: 0L);
        stmt.bindLong(8, entity.isPreenchimentoObrigatorio() ? 1L: 0L);
        stmt.bindLong(9, entity.isPermiteBoroscopio() ? 1L: 0L);
 
        Integer Ordem = entity.getOrdem();
        if (Ordem != null) {
            stmt.bindLong(10, Ordem);
        }
 
        Integer QuantidadeMinima = entity.getQuantidadeMinima();
        if (QuantidadeMinima != null) {
            stmt.bindLong(11, QuantidadeMinima);
        }
 
        Integer QuantidadeMaxima = entity.getQuantidadeMaxima();
        if (QuantidadeMaxima != null) {
            stmt.bindLong(12, QuantidadeMaxima);
        }
 
        Integer DuracaoMinima = entity.getDuracaoMinima();
        if (DuracaoMinima != null) {
            stmt.bindLong(13, DuracaoMinima);
        }
 
        Integer DuracaoMaxima = entity.getDuracaoMaxima();
        if (DuracaoMaxima != null) {
            stmt.bindLong(14, DuracaoMaxima);
        }
 
        String Caminho = entity.getCaminho();
        if (Caminho != null) {
            stmt.bindString(15, Caminho);
        }
 
        String CaminhoEditada = entity.getCaminhoEditada();
        if (CaminhoEditada != null) {
            stmt.bindString(16, CaminhoEditada);
        }
 
        String Hash = entity.getHash();
        if (Hash != null) {
            stmt.bindString(17, Hash);
        }
 
        String HashEditada = entity.getHashEditada();
        if (HashEditada != null) {
            stmt.bindString(18, HashEditada);
        }
 
        byte[] Thumbnail = entity.getThumbnail();
        if (Thumbnail != null) {
            stmt.bindBlob(19, Thumbnail);
        }
 
        String InformacaoAdicional = entity.getInformacaoAdicional();
        if (InformacaoAdicional != null) {
            stmt.bindString(20, InformacaoAdicional);
        }
 
        String Latitude = entity.getLatitude();
        if (Latitude != null) {
            stmt.bindString(21, Latitude);
        }
 
        String Longitude = entity.getLongitude();
        if (Longitude != null) {
            stmt.bindString(22, Longitude);
        }
 
        // Same millisecond encoding as in the other overload.
        java.util.Date DataRegistro = entity.getDataRegistro();
        if (DataRegistro != null) {
            stmt.bindLong(23, DataRegistro.getTime());
        }
 
        Boolean IsPadrao = entity.getPadrao();
        if (IsPadrao != null) {
            stmt.bindLong(24, IsPadrao ? 1L: 0L);
        }
 
        Boolean SemInformacao = entity.getSemInformacao();
        if (SemInformacao != null) {
            stmt.bindLong(25, SemInformacao ? 1L: 0L);
        }
 
        Boolean EnviadoUgc = entity.getEnviadoUgc();
        if (EnviadoUgc != null) {
            stmt.bindLong(26, EnviadoUgc? 1L: 0L);
        }
 
        Integer Amostra = entity.getAmostra();
        if (Amostra != null) {
            stmt.bindLong(27, Amostra);
        }
 
        Boolean PossuiExtra = entity.getPossuiExtra();
        if (PossuiExtra != null) {
            stmt.bindLong(28, PossuiExtra ? 1L: 0L);
        }
 
        Boolean IsExtra = entity.getExtra();
        if (IsExtra != null) {
            stmt.bindLong(29, IsExtra ? 1L: 0L);
        }
 
        Integer TentativaIa = entity.getTentativaIa();
        if (TentativaIa != null) {
            stmt.bindLong(30, TentativaIa);
        }
 
        Integer CodigoUgc = entity.getCodigoUgc();
        if (CodigoUgc != null) {
            stmt.bindLong(31, CodigoUgc);
        }
 
        Integer CodigoBinario = entity.getCodigoBinario();
        if (CodigoBinario != null) {
            stmt.bindLong(32, CodigoBinario);
        }
 
        Integer CodigoBinarioEditada = entity.getCodigoBinarioEditada();
        if (CodigoBinarioEditada != null) {
            stmt.bindLong(33, CodigoBinarioEditada);
        }
 
        Date DataEdicao = entity.getDataEdicao();
        if (DataEdicao != null) {
            stmt.bindLong(34, DataEdicao.getTime());
        }
 
        String Ip = entity.getIp();
        if (Ip != null) {
            stmt.bindString(35, Ip);
        }
 
        Integer CodUrlMidiaDetran = entity.getCodUrlMidiaDetran();
        if (CodUrlMidiaDetran != null) {
            stmt.bindLong(36, CodUrlMidiaDetran);
        }
 
        Integer CodURLMidiaDetranSituacao = entity.getCodURLMidiaDetranSituacao();
        if (CodURLMidiaDetranSituacao != null) {
            stmt.bindLong(37, CodURLMidiaDetranSituacao);
        }
 
        java.util.Date DataFinalizacaoVideo = entity.getDataFinalizacaoVideo();
        if (DataFinalizacaoVideo != null) {
            stmt.bindLong(38, DataFinalizacaoVideo.getTime());
        }
 
        Integer TentativaEnvio = entity.getTentativaEnvio();
        if (TentativaEnvio != null) {
            stmt.bindLong(39, TentativaEnvio);
        }
 
        String ErroEnvio = entity.getErroEnvio();
        if (ErroEnvio != null) {
            stmt.bindString(40, ErroEnvio);
        }
 
        Boolean EnviadoDetran = entity.getEnviadoDetran();
        if (EnviadoDetran != null) {
            stmt.bindLong(41, EnviadoDetran? 1L: 0L);
        }
 
        Integer PrecisaoGps = entity.getPrecisaoGps();
        if (PrecisaoGps != null) {
            stmt.bindLong(42, PrecisaoGps);
        }
 
        String Retificacao = entity.getRetificacao();
        if (Retificacao != null) {
            stmt.bindString(43, Retificacao);
        }
 
        String CaminhoOriginal = entity.getCaminhoOriginal();
        if (CaminhoOriginal != null) {
            stmt.bindString(44, CaminhoOriginal);
        }
 
        Integer CodFonteCapturaImagem = entity.getCodFonteCapturaImagem();
        if (CodFonteCapturaImagem != null) {
            stmt.bindLong(45, CodFonteCapturaImagem);
        }

        // Slots 46 and 47 are again bound as 1 or 0 without a null check.
        stmt.bindLong(46, entity.isAusenteNaoAplicavelRequerApontamento() ? 1L: 0L);
        stmt.bindLong(47, entity.isPermiteAusenteNaoAplicavel() ? 1L: 0L);
 
        // Nullable like its counterpart in the other overload, so null leaves slot 48 NULL.
        Boolean MidiaAusenteNaoAplicavel = entity.isMidiaAusenteNaoAplicavel();
        if (MidiaAusenteNaoAplicavel != null) {
            stmt.bindLong(48, MidiaAusenteNaoAplicavel ? 1L: 0L);
        }
    }

    /**
     * Called after an insert with the row id SQLite returned. Storing it in the entity lets later
     * updates and deletes find the row by key. The returned Long is the key the base class uses
     * for the inserted entity.
     */
    @Override
    protected Long updateKeyAfterInsert(VistoriaMidia entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Key used for updates and deletes; it is null for an entity that was never inserted and had
     * no id set.
     */
    @Override
    protected Long getKey(VistoriaMidia entity) {
        return entity.getId();
    }

    /**
     * The key is the first column of this entity's block, at offset+0; a NULL there yields a null
     * key rather than 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * True once an id is set, either by the caller or by updateKeyAfterInsert.
     */
    @Override
    protected boolean hasKey(VistoriaMidia entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true lets the base class refill existing entity objects through the three-argument
     * readEntity.
     */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Builds a new entity from the cursor's current row, whose columns for this table start at
     * offset; with offset 0, Nome is read from column 4. The arguments are positional, so their
     * order must follow the VistoriaMidia constructor's parameter list, which is the ordinal order
     * used here.
     */
    @Override
    public VistoriaMidia readEntity(Cursor cursor, int offset) {
        // Nullable columns map NULL to null. The flags at ordinals 5 to 8, 45 and 46 map NULL to
        // false instead, so a NULL stored in one of them reads as false and is written back as 0
        // on the next save. Any non-zero integer reads as true, so both 1 and 2 give true.
        VistoriaMidia entity = new VistoriaMidia( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // 0: id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // 1: CodVistoria
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // 2: CodigoMidia
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // 3: TipoMidia
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // 4: Nome
            !cursor.isNull(offset + 5) && cursor.getInt(offset + 5) != 0, // 5: PermitePadrao
            !cursor.isNull(offset + 6) && cursor.getInt(offset + 6) != 0, // 6: PermitePreenchimento
            !cursor.isNull(offset + 7) && cursor.getInt(offset + 7) != 0, // 7: PreenchimentoObrigatorio
            !cursor.isNull(offset + 8) && cursor.getInt(offset + 8) != 0, // 8: PermiteBoroscopio
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // 9: Ordem
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // 10: QuantidadeMinima
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // 11: QuantidadeMaxima
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // 12: DuracaoMinima
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // 13: DuracaoMaxima
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // 14: Caminho
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // 15: CaminhoEditada
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // 16: Hash
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // 17: HashEditada
            cursor.isNull(offset + 18) ? null : cursor.getBlob(offset + 18), // 18: Thumbnail
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // 19: InformacaoAdicional
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // 20: Latitude
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // 21: Longitude
            cursor.isNull(offset + 22) ? null : new java.util.Date(cursor.getLong(offset + 22)), // 22: DataRegistro
            cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23) != 0, // 23: IsPadrao
            cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24) != 0, // 24: SemInformacao
            cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25) != 0, // 25: EnviadoUgc
            cursor.isNull(offset + 26) ? null : cursor.getInt(offset + 26), // 26: Amostra
            cursor.isNull(offset + 27) ? null : cursor.getInt(offset + 27) != 0, // 27: PossuiExtra
            cursor.isNull(offset + 28) ? null : cursor.getInt(offset + 28) != 0, // 28: IsExtra
            cursor.isNull(offset + 29) ? null : cursor.getInt(offset + 29), // 29: TentativaIa
            cursor.isNull(offset + 30) ? null : cursor.getInt(offset + 30), // 30: CodigoUgc
            cursor.isNull(offset + 31) ? null : cursor.getInt(offset + 31), // 31: CodigoBinario
            cursor.isNull(offset + 32) ? null : cursor.getInt(offset + 32), // 32: CodigoBinarioEditada
            cursor.isNull(offset + 33) ? null : new java.util.Date(cursor.getLong(offset + 33)), // 33: DataEdicao
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // 34: Ip
            cursor.isNull(offset + 35) ? null : cursor.getInt(offset + 35), // 35: CodUrlMidiaDetran
            cursor.isNull(offset + 36) ? null : cursor.getInt(offset + 36), // 36: CodURLMidiaDetranSituacao
            cursor.isNull(offset + 37) ? null : new java.util.Date(cursor.getLong(offset + 37)), // 37: DataFinalizacaoVideo
            cursor.isNull(offset + 38) ? null : cursor.getInt(offset + 38), // 38: TentativaEnvio
            cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // 39: ErroEnvio
            cursor.isNull(offset + 40) ? null : cursor.getInt(offset + 40) != 0, // 40: EnviadoDetran
            cursor.isNull(offset + 41) ? null : cursor.getInt(offset + 41), // 41: PrecisaoGps
            cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // 42: Retificacao
            cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43), // 43: CaminhoOriginal
            cursor.isNull(offset + 44) ? null : cursor.getInt(offset + 44), // 44: CodFonteCapturaImagem
            !cursor.isNull(offset + 45) && cursor.getInt(offset + 45) != 0, // 45: AusenteNaoAplicavelRequerApontamento
            !cursor.isNull(offset + 46) && cursor.getInt(offset + 46) != 0, // 46: PermiteAusenteNaoAplicavel
            cursor.isNull(offset + 47) ? null : cursor.getInt(offset + 47) != 0 // 47: MidiaAusenteNaoAplicavel
        );
        return entity;
    }
     
    /**
     * Refreshes an existing entity in place from the current row, using the same offsets and
     * conversions as the constructor path. Every field is overwritten, and fields whose column is
     * NULL are set to null.
     */
    @Override
    public void readEntity(Cursor cursor, VistoriaMidia entity, int offset) {
        // The id is overwritten too, so after a refresh the entity's key is whatever the row
        // holds.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCodVistoria(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setCodigoMidia(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setTipoMidia(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setNome(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // These flags read as false when the column is NULL, matching the constructor path.
        entity.setPermitePadrao(!cursor.isNull(offset + 5) && cursor.getInt(offset + 5) != 0);
        entity.setPermitePreenchimento(!cursor.isNull(offset + 6) && cursor.getInt(offset + 6) != 0);
        entity.setPreenchimentoObrigatorio(!cursor.isNull(offset + 7) && cursor.getInt(offset + 7) != 0);
        entity.setPermiteBoroscopio(!cursor.isNull(offset + 8) && cursor.getInt(offset + 8) != 0);
        entity.setOrdem(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setQuantidadeMinima(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setQuantidadeMaxima(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setDuracaoMinima(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setDuracaoMaxima(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setCaminho(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setCaminhoEditada(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setHash(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setHashEditada(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setThumbnail(cursor.isNull(offset + 18) ? null : cursor.getBlob(offset + 18));
        entity.setInformacaoAdicional(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setLatitude(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setLongitude(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        // Dates are rebuilt from stored milliseconds. A stored 0 becomes the epoch, not null,
        // because only a NULL column gives null.
        entity.setDataRegistro(cursor.isNull(offset + 22) ? null : new java.util.Date(cursor.getLong(offset + 22)));
        // setPadrao fills the IsPadrao field; a NULL column gives null rather than false.
        entity.setPadrao(cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23) != 0);
        entity.setSemInformacao(cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24) != 0);
        entity.setEnviadoUgc(cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25) != 0);
        entity.setAmostra(cursor.isNull(offset + 26) ? null : cursor.getInt(offset + 26));
        entity.setPossuiExtra(cursor.isNull(offset + 27) ? null : cursor.getInt(offset + 27) != 0);
        entity.setExtra(cursor.isNull(offset + 28) ? null : cursor.getInt(offset + 28) != 0);
        entity.setTentativaIa(cursor.isNull(offset + 29) ? null : cursor.getInt(offset + 29));
        entity.setCodigoUgc(cursor.isNull(offset + 30) ? null : cursor.getInt(offset + 30));
        entity.setCodigoBinario(cursor.isNull(offset + 31) ? null : cursor.getInt(offset + 31));
        entity.setCodigoBinarioEditada(cursor.isNull(offset + 32) ? null : cursor.getInt(offset + 32));
        entity.setDataEdicao(cursor.isNull(offset + 33) ? null : new java.util.Date(cursor.getLong(offset + 33)));
        entity.setIp(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setCodUrlMidiaDetran(cursor.isNull(offset + 35) ? null : cursor.getInt(offset + 35));
        entity.setCodURLMidiaDetranSituacao(cursor.isNull(offset + 36) ? null : cursor.getInt(offset + 36));
        entity.setDataFinalizacaoVideo(cursor.isNull(offset + 37) ? null : new java.util.Date(cursor.getLong(offset + 37)));
        entity.setTentativaEnvio(cursor.isNull(offset + 38) ? null : cursor.getInt(offset + 38));
        entity.setErroEnvio(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setEnviadoDetran(cursor.isNull(offset + 40) ? null : cursor.getInt(offset + 40) != 0);
        entity.setPrecisaoGps(cursor.isNull(offset + 41) ? null : cursor.getInt(offset + 41));
        entity.setRetificacao(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        entity.setCaminhoOriginal(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
        entity.setCodFonteCapturaImagem(cursor.isNull(offset + 44) ? null : cursor.getInt(offset + 44));
        // Ordinals 45 and 46 follow the false-on-NULL rule, while ordinal 47 below keeps null.
        entity.setAusenteNaoAplicavelRequerApontamento(!cursor.isNull(offset + 45) && cursor.getInt(offset + 45) != 0);
        entity.setPermiteAusenteNaoAplicavel(!cursor.isNull(offset + 46) && cursor.getInt(offset + 46) != 0);
        // Last column, ordinal 47 at offset+47. A new column would be read after this one and
        // needs matching entries in Properties, createTable, both bindValues overloads and both
        // readEntity methods.
        entity.setMidiaAusenteNaoAplicavel(cursor.isNull(offset + 47) ? null : cursor.getInt(offset + 47) != 0);
     }
    

}
