/*
 * Maps VistoriaDadosVeiculo objects to rows of a single SQLite table with 59 columns, through
 * greenDAO's AbstractDao. createTable and dropTable manage the table. bindValues writes an
 * entity's fields into a prepared statement by 1-based parameter index, and the readEntity
 * overloads rebuild an entity from a cursor by 0-based column position, starting at an offset. The
 * Properties ordinals, the column order in CREATE TABLE, the bind indices and the cursor positions
 * all follow one order, so adding, removing or reordering a field means changing all of them
 * together. The key is the nullable Long id: an entity without one is treated as new, and after
 * insert the row id SQLite assigns is copied back into it.
 */
package br.com.welvanix.branovia.sp.data.local.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import br.com.welvanix.branovia.sp.data.local.db.DaoSession;
import br.com.welvanix.branovia.sp.data.local.db.dto.VistoriaDadosVeiculo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The key type is Long, matching the nullable id. AbstractDao uses the overrides below for every
 * conversion between entity objects and rows. The class declares no instance fields, so it keeps
 * no state beyond what the base class holds.
 */
public class VistoriaDadosVeiculoDao extends AbstractDao<VistoriaDadosVeiculo, Long> {

  /**
   * Table name exposed to other code. createTable and dropTable spell the same name as a literal,
   * so a rename has to change all three places.
   */
  public static final String TABLENAME = "VISTORIA_DADOS_VEICULO";

  /**
   * Property descriptors used to build queries on this table, for example a where clause on
   * Properties.Placa. Each gives the ordinal, Java type, property name, primary-key flag and
   * column name. The ordinal is the column's position in CREATE TABLE and in the cursor read by
   * readEntity, and bindValues binds it at ordinal plus one.
   */
  public static class Properties {
    /**
     * The only property flagged as primary key. Its column _id is declared INTEGER PRIMARY KEY
     * AUTOINCREMENT, so it aliases the SQLite row id.
     */
    public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    /**
     * Nullable Long that is the foreign key to the VISTORIA table's _id. It is left NULL when the
     * entity has no value.
     */
    public final static Property CodVistoria = new Property(1, Long.class, "CodVistoria", false, "COD_VISTORIA");
    public final static Property CodigoConsultaSP = new Property(2, int.class, "codigoConsultaSP", false, "CODIGO_CONSULTA_SP");
    public final static Property Placa = new Property(3, String.class, "placa", false, "PLACA");
    public final static Property Chassi = new Property(4, String.class, "chassi", false, "CHASSI");
    public final static Property Renavam = new Property(5, String.class, "renavam", false, "RENAVAM");
    public final static Property AnoFabricacao = new Property(6, int.class, "anoFabricacao", false, "ANO_FABRICACAO");
    public final static Property AnoModelo = new Property(7, int.class, "anoModelo", false, "ANO_MODELO");
    /**
     * Declared as primitive boolean, so bindValues stores it as INTEGER 1 or 0 and never writes
     * NULL for it.
     */
    public final static Property Mercosul = new Property(8, boolean.class, "mercosul", false, "MERCOSUL");
    public final static Property MunicipioCodigoTOM = new Property(9, int.class, "municipioCodigoTOM", false, "MUNICIPIO_CODIGO_TOM");
    public final static Property MunicipioCodigo = new Property(10, int.class, "municipioCodigo", false, "MUNICIPIO_CODIGO");
    public final static Property MunicipioNome = new Property(11, String.class, "municipioNome", false, "MUNICIPIO_NOME");
    public final static Property MunicipioEstadoSigla = new Property(12, String.class, "municipioEstadoSigla", false, "MUNICIPIO_ESTADO_SIGLA");
    public final static Property AnoExercicio = new Property(13, int.class, "anoExercicio", false, "ANO_EXERCICIO");
    public final static Property DataEmissaoLicenciamento = new Property(14, String.class, "dataEmissaoLicenciamento", false, "DATA_EMISSAO_LICENCIAMENTO");
    public final static Property Passageiros = new Property(15, int.class, "passageiros", false, "PASSAGEIROS");
    /**
     * double properties map to REAL columns and are bound with bindDouble. Being primitive, a zero
     * value is stored as 0.0 rather than NULL.
     */
    public final static Property CapacidadeDeCarga = new Property(16, double.class, "capacidadeDeCarga", false, "CAPACIDADE_DE_CARGA");
    public final static Property Potencia = new Property(17, int.class, "potencia", false, "POTENCIA");
    public final static Property Cilindradas = new Property(18, int.class, "cilindradas", false, "CILINDRADAS");
    public final static Property Comprimento = new Property(19, double.class, "comprimento", false, "COMPRIMENTO");
    public final static Property Pbt = new Property(20, double.class, "pbt", false, "PBT");
    public final static Property Acidente = new Property(21, int.class, "acidente", false, "ACIDENTE");
    public final static Property Seguradora = new Property(22, String.class, "seguradora", false, "SEGURADORA");
    public final static Property NumeroMotor = new Property(23, String.class, "numeroMotor", false, "NUMERO_MOTOR");
    /**
     * The Id/Descricao pairs from here on each store a numeric code and its text separately. The
     * code is a primitive int that is always written, while the text is nullable.
     */
    public final static Property MarcaModeloId = new Property(24, int.class, "marcaModeloId", false, "MARCA_MODELO_ID");
    public final static Property MarcaModeloDescricao = new Property(25, String.class, "marcaModeloDescricao", false, "MARCA_MODELO_DESCRICAO");
    public final static Property CategoriaId = new Property(26, int.class, "categoriaId", false, "CATEGORIA_ID");
    public final static Property CategoriaDescricao = new Property(27, String.class, "categoriaDescricao", false, "CATEGORIA_DESCRICAO");
    public final static Property TipoId = new Property(28, int.class, "tipoId", false, "TIPO_ID");
    public final static Property TipoDescricao = new Property(29, String.class, "tipoDescricao", false, "TIPO_DESCRICAO");
    public final static Property CarroceriaId = new Property(30, int.class, "carroceriaId", false, "CARROCERIA_ID");
    public final static Property CarroceriaDescricao = new Property(31, String.class, "carroceriaDescricao", false, "CARROCERIA_DESCRICAO");
    public final static Property CorId = new Property(32, int.class, "corId", false, "COR_ID");
    public final static Property CorDescricao = new Property(33, String.class, "corDescricao", false, "COR_DESCRICAO");
    public final static Property CombustivelId = new Property(34, int.class, "combustivelId", false, "COMBUSTIVEL_ID");
    public final static Property CombustivelDescricao = new Property(35, String.class, "combustivelDescricao", false, "COMBUSTIVEL_DESCRICAO");
    public final static Property EspecieId = new Property(36, int.class, "especieId", false, "ESPECIE_ID");
    public final static Property EspecieDescricao = new Property(37, String.class, "especieDescricao", false, "ESPECIE_DESCRICAO");
    public final static Property Origem = new Property(38, String.class, "origem", false, "ORIGEM");
    public final static Property Montagem = new Property(39, String.class, "montagem", false, "MONTAGEM");
    public final static Property DataCriacaoConsulta = new Property(40, String.class, "dataCriacaoConsulta", false, "DATA_CRIACAO_CONSULTA");
    public final static Property DataExpiracaoConsulta = new Property(41, String.class, "dataExpiracaoConsulta", false, "DATA_EXPIRACAO_CONSULTA");
    public final static Property ProprietarioDocumento = new Property(42, String.class, "proprietarioDocumento", false, "PROPRIETARIO_DOCUMENTO");
    public final static Property ProprietarioNome = new Property(43, String.class, "proprietarioNome", false, "PROPRIETARIO_NOME");
    public final static Property ProprietarioMunicipioCodigoTOM = new Property(44, int.class, "proprietarioMunicipioCodigoTOM", false, "PROPRIETARIO_MUNICIPIO_CODIGO_TOM");
    public final static Property ProprietarioMunicipioCodigo = new Property(45, int.class, "proprietarioMunicipioCodigo", false, "PROPRIETARIO_MUNICIPIO_CODIGO");
    public final static Property ProprietarioMunicipioNome = new Property(46, String.class, "proprietarioMunicipioNome", false, "PROPRIETARIO_MUNICIPIO_NOME");
    public final static Property ProprietarioMunicipioEstadoSigla = new Property(47, String.class, "proprietarioMunicipioEstadoSigla", false, "PROPRIETARIO_MUNICIPIO_ESTADO_SIGLA");
    public final static Property SeguradoraClassificacaoDanos = new Property(48, String.class, "seguradoraClassificacaoDanos", false, "SEGURADORA_CLASSIFICACAO_DANOS");
    public final static Property CnpjClassificacaoDanos = new Property(49, String.class, "cnpjClassificacaoDanos", false, "CNPJ_CLASSIFICACAO_DANOS");
    public final static Property EngenheiroClassificacaoDanos = new Property(50, String.class, "engenheiroClassificacaoDanos", false, "ENGENHEIRO_CLASSIFICACAO_DANOS");
    public final static Property CodSeguradoraClassificacaoDanos = new Property(51, int.class, "codSeguradoraClassificacaoDanos", false, "COD_SEGURADORA_CLASSIFICACAO_DANOS");
    public final static Property CodEngenheiroClassificacaoDanos = new Property(52, int.class, "codEngenheiroClassificacaoDanos", false, "COD_ENGENHEIRO_CLASSIFICACAO_DANOS");
    public final static Property BatalhaoClassificacaoDanos = new Property(53, String.class, "batalhaoClassificacaoDanos", false, "BATALHAO_CLASSIFICACAO_DANOS");
    public final static Property NumeroBOATClassificacaoDanos = new Property(54, String.class, "numeroBOATClassificacaoDanos", false, "NUMERO_BOAT_CLASSIFICACAO_DANOS");
    public final static Property ObservacaoClassificacaoDanos = new Property(55, String.class, "observacaoClassificacaoDanos", false, "OBSERVACAO_CLASSIFICACAO_DANOS");
    /**
     * Boxed Boolean, unlike Mercosul, so three states survive a round trip: null is stored as
     * NULL, true as 1 and false as 0.
     */
    public final static Property EnchenteClassificacaoDanos = new Property(56, Boolean.class, "enchenteClassificacaoDanos", false, "ENCHENTE_CLASSIFICACAO_DANOS");
    public final static Property EnchenteClassificacaoDanosRetificacao = new Property(57, Boolean.class, "enchenteClassificacaoDanosRetificacao", false, "ENCHENTE_CLASSIFICACAO_DANOS_RETIFICACAO");
    /**
     * Last ordinal, 58. It is bind index 59 and cursor position offset + 58, the final column
     * before the foreign key clause in createTable.
     */
    public final static Property JsonOriginal = new Property(58, int.class, "jsonOriginal", false, "JSON_ORIGINAL");
  }


  /**
   * Passes only the table configuration to AbstractDao, for use without a DaoSession.
   */
  public VistoriaDadosVeiculoDao(DaoConfig config) {
    super(config);
  }
  
  /**
   * Used when the DAO is created as part of a DaoSession, which the base class keeps alongside the
   * configuration.
   */
  public VistoriaDadosVeiculoDao(DaoConfig config, DaoSession daoSession) {
    super(config, daoSession);
  }

  /** Creates the underlying database table. */
  public static void createTable(Database db, boolean ifNotExists) {
    // With ifNotExists true the statement does nothing on an existing table, so it can run on
    // every schema setup. With false, an existing table makes execSQL fail.
    String constraint = ifNotExists? "IF NOT EXISTS ": "";
    // Column order here must match the Properties ordinals, since readEntity reads by position. No
    // column has NOT NULL, so every column accepts NULL; primitive fields simply never write it.
    // The foreign key cascades a delete or key change of the parent VISTORIA row to these rows,
    // but SQLite enforces it only when foreign key support is switched on for the connection.
    db.execSQL("CREATE TABLE " + constraint + "\"VISTORIA_DADOS_VEICULO\" (" + //
        "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
        "\"COD_VISTORIA\" INTEGER," + // 1: CodVistoria
        "\"CODIGO_CONSULTA_SP\" INTEGER," + // 2: codigoConsultaSP
        "\"PLACA\" TEXT," + // 3: placa
        "\"CHASSI\" TEXT," + // 4: chassi
        "\"RENAVAM\" TEXT," + // 5: renavam
        "\"ANO_FABRICACAO\" INTEGER," + // 6: anoFabricacao
        "\"ANO_MODELO\" INTEGER," + // 7: anoModelo
        "\"MERCOSUL\" INTEGER," + // 8: mercosul
        "\"MUNICIPIO_CODIGO_TOM\" INTEGER," + // 9: municipioCodigoTOM
        "\"MUNICIPIO_CODIGO\" INTEGER," + // 10: municipioCodigo
        "\"MUNICIPIO_NOME\" TEXT," + // 11: municipioNome
        "\"MUNICIPIO_ESTADO_SIGLA\" TEXT," + // 12: municipioEstadoSigla
        "\"ANO_EXERCICIO\" INTEGER," + // 13: anoExercicio
        "\"DATA_EMISSAO_LICENCIAMENTO\" TEXT," + // 14: dataEmissaoLicenciamento
        "\"PASSAGEIROS\" INTEGER," + // 15: passageiros
        "\"CAPACIDADE_DE_CARGA\" REAL," + // 16: capacidadeDeCarga
        "\"POTENCIA\" INTEGER," + // 17: potencia
        "\"CILINDRADAS\" INTEGER," + // 18: cilindradas
        "\"COMPRIMENTO\" REAL," + // 19: comprimento
        "\"PBT\" REAL," + // 20: pbt
        "\"ACIDENTE\" INTEGER," + // 21: acidente
        "\"SEGURADORA\" TEXT," + // 22: seguradora
        "\"NUMERO_MOTOR\" TEXT," + // 23: numeroMotor
        "\"MARCA_MODELO_ID\" INTEGER," + // 24: marcaModeloId
        "\"MARCA_MODELO_DESCRICAO\" TEXT," + // 25: marcaModeloDescricao
        "\"CATEGORIA_ID\" INTEGER," + // 26: categoriaId
        "\"CATEGORIA_DESCRICAO\" TEXT," + // 27: categoriaDescricao
        "\"TIPO_ID\" INTEGER," + // 28: tipoId
        "\"TIPO_DESCRICAO\" TEXT," + // 29: tipoDescricao
        "\"CARROCERIA_ID\" INTEGER," + // 30: carroceriaId
        "\"CARROCERIA_DESCRICAO\" TEXT," + // 31: carroceriaDescricao
        "\"COR_ID\" INTEGER," + // 32: corId
        "\"COR_DESCRICAO\" TEXT," + // 33: corDescricao
        "\"COMBUSTIVEL_ID\" INTEGER," + // 34: combustivelId
        "\"COMBUSTIVEL_DESCRICAO\" TEXT," + // 35: combustivelDescricao
        "\"ESPECIE_ID\" INTEGER," + // 36: especieId
        "\"ESPECIE_DESCRICAO\" TEXT," + // 37: especieDescricao
        "\"ORIGEM\" TEXT," + // 38: origem
        "\"MONTAGEM\" TEXT," + // 39: montagem
        "\"DATA_CRIACAO_CONSULTA\" TEXT," + // 40: dataCriacaoConsulta
        "\"DATA_EXPIRACAO_CONSULTA\" TEXT," + // 41: dataExpiracaoConsulta
        "\"PROPRIETARIO_DOCUMENTO\" TEXT," + // 42: proprietarioDocumento
        "\"PROPRIETARIO_NOME\" TEXT," + // 43: proprietarioNome
        "\"PROPRIETARIO_MUNICIPIO_CODIGO_TOM\" INTEGER," + // 44: proprietarioMunicipioCodigoTOM
        "\"PROPRIETARIO_MUNICIPIO_CODIGO\" INTEGER," + // 45: proprietarioMunicipioCodigo
        "\"PROPRIETARIO_MUNICIPIO_NOME\" TEXT," + // 46: proprietarioMunicipioNome
        "\"PROPRIETARIO_MUNICIPIO_ESTADO_SIGLA\" TEXT," + // 47: proprietarioMunicipioEstadoSigla
        "\"SEGURADORA_CLASSIFICACAO_DANOS\" TEXT," + // 48: seguradoraClassificacaoDanos
        "\"CNPJ_CLASSIFICACAO_DANOS\" TEXT," + // 49: cnpjClassificacaoDanos
        "\"ENGENHEIRO_CLASSIFICACAO_DANOS\" TEXT," + // 50: engenheiroClassificacaoDanos
        "\"COD_SEGURADORA_CLASSIFICACAO_DANOS\" INTEGER," + // 51: codSeguradoraClassificacaoDanos
        "\"COD_ENGENHEIRO_CLASSIFICACAO_DANOS\" INTEGER," + // 52: codEngenheiroClassificacaoDanos
        "\"BATALHAO_CLASSIFICACAO_DANOS\" TEXT," + // 53: batalhaoClassificacaoDanos
        "\"NUMERO_BOAT_CLASSIFICACAO_DANOS\" TEXT," + // 54: numeroBOATClassificacaoDanos
        "\"OBSERVACAO_CLASSIFICACAO_DANOS\" TEXT," + // 55: observacaoClassificacaoDanos
        "\"ENCHENTE_CLASSIFICACAO_DANOS\" INTEGER," + // 56: enchenteClassificacaoDanos
        "\"ENCHENTE_CLASSIFICACAO_DANOS_RETIFICACAO\" INTEGER," + // 57: enchenteClassificacaoDanosRetificacao
        "\"JSON_ORIGINAL\" TEXT," + // 58: jsonOriginal
        "FOREIGN KEY(\"COD_VISTORIA\") REFERENCES \"VISTORIA\"(\"_id\") ON DELETE CASCADE ON UPDATE CASCADE);");
  }

  /** Drops the underlying database table. */
  public static void dropTable(Database db, boolean ifExists) {
    // With ifExists false, dropping a table that does not exist makes execSQL fail; with true it
    // does nothing. The table's rows are lost in either case.
    String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VISTORIA_DADOS_VEICULO\"";
    db.execSQL(sql);
  }

  /**
   * Fills a statement from the entity, binding each field at its Properties ordinal plus one,
   * since statement parameters are 1-based. It has a twin below for Android's SQLiteStatement, and
   * both must bind the same values at the same indices.
   */
  @Override
  protected void bindValues(DatabaseStatement stmt, VistoriaDadosVeiculo entity) {
    // A null field is skipped rather than bound. If the statement is reused across entities
    // without clearing it first, a skipped parameter would keep the previous entity's value
    // instead of becoming NULL.
    stmt.clearBindings();
 
    // A null id leaves parameter 1 unbound, that is NULL, so SQLite assigns the next row id. A
    // non-null id is written as the explicit key.
    Long id = entity.getId();
    if (id != null) {
      stmt.bindLong(1, id);
    }
 
    // Nullable foreign key. When it is null the row has no parent row and no cascade reaches it.
    Long CodVistoria = entity.getCodVistoria();
    if (CodVistoria != null) {
      stmt.bindLong(2, CodVistoria);
    }
    // Primitive fields are always bound, with no null check. From here on, each String or boxed
    // value is bound only when it is non-null.
    stmt.bindLong(3, entity.getCodigoConsultaSP());
 
    String placa = entity.getPlaca();
    if (placa != null) {
      stmt.bindString(4, placa);
    }
 
    String chassi = entity.getChassi();
    if (chassi != null) {
      stmt.bindString(5, chassi);
    }
 
    String renavam = entity.getRenavam();
    if (renavam != null) {
      stmt.bindString(6, renavam);
    }
    // Primitive int years are bound with bindLong, widening int to long. A value of 0 is stored as
    // 0, not NULL, so these columns cannot mark a value as missing.
    stmt.bindLong(7, entity.getAnoFabricacao());
    stmt.bindLong(8, entity.getAnoModelo());
    // Boolean stored as 1 for true and 0 for false; readEntity maps it back by comparing with 1.
    stmt.bindLong(9, entity.isMercosul() ? 1L: 0L);
    stmt.bindLong(10, entity.getMunicipioCodigoTOM());
    stmt.bindLong(11, entity.getMunicipioCodigo());
 
    String municipioNome = entity.getMunicipioNome();
    if (municipioNome != null) {
      stmt.bindString(12, municipioNome);
    }
 
    String municipioEstadoSigla = entity.getMunicipioEstadoSigla();
    if (municipioEstadoSigla != null) {
      stmt.bindString(13, municipioEstadoSigla);
    }
    stmt.bindLong(14, entity.getAnoExercicio());
 
    String dataEmissaoLicenciamento = entity.getDataEmissaoLicenciamento();
    if (dataEmissaoLicenciamento != null) {
      stmt.bindString(15, dataEmissaoLicenciamento);
    }
    stmt.bindLong(16, entity.getPassageiros());
    // Three REAL columns, parameters 17, 20 and 21, are bound as double. The other numeric
    // primitives go through bindLong.
    stmt.bindDouble(17, entity.getCapacidadeDeCarga());
    stmt.bindLong(18, entity.getPotencia());
    stmt.bindLong(19, entity.getCilindradas());
    stmt.bindDouble(20, entity.getComprimento());
    stmt.bindDouble(21, entity.getPbt());
    stmt.bindLong(22, entity.getAcidente());
 
    String seguradora = entity.getSeguradora();
    if (seguradora != null) {
      stmt.bindString(23, seguradora);
    }
 
    String numeroMotor = entity.getNumeroMotor();
    if (numeroMotor != null) {
      stmt.bindString(24, numeroMotor);
    }
    stmt.bindLong(25, entity.getMarcaModeloId());
 
    String marcaModeloDescricao = entity.getMarcaModeloDescricao();
    if (marcaModeloDescricao != null) {
      stmt.bindString(26, marcaModeloDescricao);
    }
    stmt.bindLong(27, entity.getCategoriaId());
 
    String categoriaDescricao = entity.getCategoriaDescricao();
    if (categoriaDescricao != null) {
      stmt.bindString(28, categoriaDescricao);
    }
    stmt.bindLong(29, entity.getTipoId());
 
    String tipoDescricao = entity.getTipoDescricao();
    if (tipoDescricao != null) {
      stmt.bindString(30, tipoDescricao);
    }
    stmt.bindLong(31, entity.getCarroceriaId());
 
    String carroceriaDescricao = entity.getCarroceriaDescricao();
    if (carroceriaDescricao != null) {
      stmt.bindString(32, carroceriaDescricao);
    }
    stmt.bindLong(33, entity.getCorId());
 
    String corDescricao = entity.getCorDescricao();
    if (corDescricao != null) {
      stmt.bindString(34, corDescricao);
    }
    stmt.bindLong(35, entity.getCombustivelId());
 
    String combustivelDescricao = entity.getCombustivelDescricao();
    if (combustivelDescricao != null) {
      stmt.bindString(36, combustivelDescricao);
    }
    stmt.bindLong(37, entity.getEspecieId());
 
    String especieDescricao = entity.getEspecieDescricao();
    if (especieDescricao != null) {
      stmt.bindString(38, especieDescricao);
    }
 
    String origem = entity.getOrigem();
    if (origem != null) {
      stmt.bindString(39, origem);
    }
 
    String montagem = entity.getMontagem();
    if (montagem != null) {
      stmt.bindString(40, montagem);
    }
 
    String dataCriacaoConsulta = entity.getDataCriacaoConsulta();
    if (dataCriacaoConsulta != null) {
      stmt.bindString(41, dataCriacaoConsulta);
    }
 
    String dataExpiracaoConsulta = entity.getDataExpiracaoConsulta();
    if (dataExpiracaoConsulta != null) {
      stmt.bindString(42, dataExpiracaoConsulta);
    }
 
    String proprietarioDocumento = entity.getProprietarioDocumento();
    if (proprietarioDocumento != null) {
      stmt.bindString(43, proprietarioDocumento);
    }
 
    String proprietarioNome = entity.getProprietarioNome();
    if (proprietarioNome != null) {
      stmt.bindString(44, proprietarioNome);
    }
    // The owner's two municipality codes are primitives bound unconditionally, while the name and
    // state abbreviation around them are skipped when null.
    stmt.bindLong(45, entity.getProprietarioMunicipioCodigoTOM());
    stmt.bindLong(46, entity.getProprietarioMunicipioCodigo());
 
    String proprietarioMunicipioNome = entity.getProprietarioMunicipioNome();
    if (proprietarioMunicipioNome != null) {
      stmt.bindString(47, proprietarioMunicipioNome);
    }
 
    String proprietarioMunicipioEstadoSigla = entity.getProprietarioMunicipioEstadoSigla();
    if (proprietarioMunicipioEstadoSigla != null) {
      stmt.bindString(48, proprietarioMunicipioEstadoSigla);
    }
 
    String seguradoraClassificacaoDanos = entity.getSeguradoraClassificacaoDanos();
    if (seguradoraClassificacaoDanos != null) {
      stmt.bindString(49, seguradoraClassificacaoDanos);
    }
 
    String cnpjClassificacaoDanos = entity.getCnpjClassificacaoDanos();
    if (cnpjClassificacaoDanos != null) {
      stmt.bindString(50, cnpjClassificacaoDanos);
    }
 
    String engenheiroClassificacaoDanos = entity.getEngenheiroClassificacaoDanos();
    if (engenheiroClassificacaoDanos != null) {
      stmt.bindString(51, engenheiroClassificacaoDanos);
    }
    // Two primitive codes sit between nullable strings, so parameters 52 and 53 are always
    // written.
    stmt.bindLong(52, entity.getCodSeguradoraClassificacaoDanos());
    stmt.bindLong(53, entity.getCodEngenheiroClassificacaoDanos());
 
    String batalhaoClassificacaoDanos = entity.getBatalhaoClassificacaoDanos();
    if (batalhaoClassificacaoDanos != null) {
      stmt.bindString(54, batalhaoClassificacaoDanos);
    }
 
    String numeroBOATClassificacaoDanos = entity.getNumeroBOATClassificacaoDanos();
    if (numeroBOATClassificacaoDanos != null) {
      stmt.bindString(55, numeroBOATClassificacaoDanos);
    }
 
    String observacaoClassificacaoDanos = entity.getObservacaoClassificacaoDanos();
    if (observacaoClassificacaoDanos != null) {
      stmt.bindString(56, observacaoClassificacaoDanos);
    }
 
    // Nullable Boolean: null leaves parameter 57 as NULL, otherwise it gets 1 or 0. This lets
    // readEntity tell unknown apart from false.
    Boolean enchenteClassificacaoDanos = entity.getEnchenteClassificacaoDanos();
    if (enchenteClassificacaoDanos != null) {
      stmt.bindLong(57, enchenteClassificacaoDanos ? 1L: 0L);
    }
 
    Boolean enchenteClassificacaoDanosRetificacao = entity.getEnchenteClassificacaoDanosRetificacao();
    if (enchenteClassificacaoDanosRetificacao != null) {
      stmt.bindLong(58, enchenteClassificacaoDanosRetificacao ? 1L: 0L);
    }
 
    // Final parameter, 59, which matches ordinal 58 and the last column in createTable.
    String jsonOriginal = entity.getJsonOriginal();
    if (jsonOriginal != null) {
      stmt.bindString(59, jsonOriginal);
    }
  }

  /**
   * Same bindings as the DatabaseStatement overload, for code paths that use Android's
   * SQLiteStatement directly. Any change to one overload must be copied to the other, index for
   * index.
   */
  @Override
  protected void bindValues(SQLiteStatement stmt, VistoriaDadosVeiculo entity) {
    // Cleared for the same reason as in the other overload: skipped null fields must end up NULL,
    // not carry a previous binding.
    stmt.clearBindings();
 
    Long id = entity.getId();
    if (id != null) {
      stmt.bindLong(1, id);
    }
 
    Long CodVistoria = entity.getCodVistoria();
    if (CodVistoria != null) {
      stmt.bindLong(2, CodVistoria);
    }
    stmt.bindLong(3, entity.getCodigoConsultaSP());
 
    String placa = entity.getPlaca();
    if (placa != null) {
      stmt.bindString(4, placa);
    }
 
    String chassi = entity.getChassi();
    if (chassi != null) {
      stmt.bindString(5, chassi);
    }
 
    String renavam = entity.getRenavam();
    if (renavam != null) {
      stmt.bindString(6, renavam);
    }
    stmt.bindLong(7, entity.getAnoFabricacao());
    stmt.bindLong(8, entity.getAnoModelo());
    stmt.bindLong(9, entity.isMercosul() ? 1L: 0L);
    stmt.bindLong(10, entity.getMunicipioCodigoTOM());
    stmt.bindLong(11, entity.getMunicipioCodigo());
 
    String municipioNome = entity.getMunicipioNome();
    if (municipioNome != null) {
      stmt.bindString(12, municipioNome);
    }
 
    String municipioEstadoSigla = entity.getMunicipioEstadoSigla();
    if (municipioEstadoSigla != null) {
      stmt.bindString(13, municipioEstadoSigla);
    }
    stmt.bindLong(14, entity.getAnoExercicio());
 
    String dataEmissaoLicenciamento = entity.getDataEmissaoLicenciamento();
    if (dataEmissaoLicenciamento != null) {
      stmt.bindString(15, dataEmissaoLicenciamento);
    }
    stmt.bindLong(16, entity.getPassageiros());
    stmt.bindDouble(17, entity.getCapacidadeDeCarga());
    stmt.bindLong(18, entity.getPotencia());
    stmt.bindLong(19, entity.getCilindradas());
    stmt.bindDouble(20, entity.getComprimento());
    stmt.bindDouble(21, entity.getPbt());
    stmt.bindLong(22, entity.getAcidente());
 
    String seguradora = entity.getSeguradora();
    if (seguradora != null) {
      stmt.bindString(23, seguradora);
    }
 
    String numeroMotor = entity.getNumeroMotor();
    if (numeroMotor != null) {
      stmt.bindString(24, numeroMotor);
    }
    stmt.bindLong(25, entity.getMarcaModeloId());
 
    String marcaModeloDescricao = entity.getMarcaModeloDescricao();
    if (marcaModeloDescricao != null) {
      stmt.bindString(26, marcaModeloDescricao);
    }
    stmt.bindLong(27, entity.getCategoriaId());
 
    String categoriaDescricao = entity.getCategoriaDescricao();
    if (categoriaDescricao != null) {
      stmt.bindString(28, categoriaDescricao);
    }
    stmt.bindLong(29, entity.getTipoId());
 
    String tipoDescricao = entity.getTipoDescricao();
    if (tipoDescricao != null) {
      stmt.bindString(30, tipoDescricao);
    }
    stmt.bindLong(31, entity.getCarroceriaId());
 
    String carroceriaDescricao = entity.getCarroceriaDescricao();
    if (carroceriaDescricao != null) {
      stmt.bindString(32, carroceriaDescricao);
    }
    stmt.bindLong(33, entity.getCorId());
 
    String corDescricao = entity.getCorDescricao();
    if (corDescricao != null) {
      stmt.bindString(34, corDescricao);
    }
    stmt.bindLong(35, entity.getCombustivelId());
 
    String combustivelDescricao = entity.getCombustivelDescricao();
    if (combustivelDescricao != null) {
      stmt.bindString(36, combustivelDescricao);
    }
    stmt.bindLong(37, entity.getEspecieId());
 
    String especieDescricao = entity.getEspecieDescricao();
    if (especieDescricao != null) {
      stmt.bindString(38, especieDescricao);
    }
 
    String origem = entity.getOrigem();
    if (origem != null) {
      stmt.bindString(39, origem);
    }
 
    String montagem = entity.getMontagem();
    if (montagem != null) {
      stmt.bindString(40, montagem);
    }
 
    String dataCriacaoConsulta = entity.getDataCriacaoConsulta();
    if (dataCriacaoConsulta != null) {
      stmt.bindString(41, dataCriacaoConsulta);
    }
 
    String dataExpiracaoConsulta = entity.getDataExpiracaoConsulta();
    if (dataExpiracaoConsulta != null) {
      stmt.bindString(42, dataExpiracaoConsulta);
    }
 
    String proprietarioDocumento = entity.getProprietarioDocumento();
    if (proprietarioDocumento != null) {
      stmt.bindString(43, proprietarioDocumento);
    }
 
    String proprietarioNome = entity.getProprietarioNome();
    if (proprietarioNome != null) {
      stmt.bindString(44, proprietarioNome);
    }
    stmt.bindLong(45, entity.getProprietarioMunicipioCodigoTOM());
    stmt.bindLong(46, entity.getProprietarioMunicipioCodigo());
 
    String proprietarioMunicipioNome = entity.getProprietarioMunicipioNome();
    if (proprietarioMunicipioNome != null) {
      stmt.bindString(47, proprietarioMunicipioNome);
    }
 
    String proprietarioMunicipioEstadoSigla = entity.getProprietarioMunicipioEstadoSigla();
    if (proprietarioMunicipioEstadoSigla != null) {
      stmt.bindString(48, proprietarioMunicipioEstadoSigla);
    }
 
    String seguradoraClassificacaoDanos = entity.getSeguradoraClassificacaoDanos();
    if (seguradoraClassificacaoDanos != null) {
      stmt.bindString(49, seguradoraClassificacaoDanos);
    }
 
    String cnpjClassificacaoDanos = entity.getCnpjClassificacaoDanos();
    if (cnpjClassificacaoDanos != null) {
      stmt.bindString(50, cnpjClassificacaoDanos);
    }
 
    String engenheiroClassificacaoDanos = entity.getEngenheiroClassificacaoDanos();
    if (engenheiroClassificacaoDanos != null) {
      stmt.bindString(51, engenheiroClassificacaoDanos);
    }
    stmt.bindLong(52, entity.getCodSeguradoraClassificacaoDanos());
    stmt.bindLong(53, entity.getCodEngenheiroClassificacaoDanos());
 
    String batalhaoClassificacaoDanos = entity.getBatalhaoClassificacaoDanos();
    if (batalhaoClassificacaoDanos != null) {
      stmt.bindString(54, batalhaoClassificacaoDanos);
    }
 
    String numeroBOATClassificacaoDanos = entity.getNumeroBOATClassificacaoDanos();
    if (numeroBOATClassificacaoDanos != null) {
      stmt.bindString(55, numeroBOATClassificacaoDanos);
    }
 
    String observacaoClassificacaoDanos = entity.getObservacaoClassificacaoDanos();
    if (observacaoClassificacaoDanos != null) {
      stmt.bindString(56, observacaoClassificacaoDanos);
    }
 
    Boolean enchenteClassificacaoDanos = entity.getEnchenteClassificacaoDanos();
    if (enchenteClassificacaoDanos != null) {
      stmt.bindLong(57, enchenteClassificacaoDanos ? 1L: 0L);
    }
 
    Boolean enchenteClassificacaoDanosRetificacao = entity.getEnchenteClassificacaoDanosRetificacao();
    if (enchenteClassificacaoDanosRetificacao != null) {
      stmt.bindLong(58, enchenteClassificacaoDanosRetificacao ? 1L: 0L);
    }
 
    String jsonOriginal = entity.getJsonOriginal();
    if (jsonOriginal != null) {
      stmt.bindString(59, jsonOriginal);
    }
  }

  @Override
  public Long readKey(Cursor cursor, int offset) {
    // Reads the key at position offset + 0, the _id column. A NULL there yields null rather than
    // 0, so callers can tell a missing key from id 0.
    return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
  }    

  /** @inheritdoc */
  @Override
  public VistoriaDadosVeiculo readEntity(Cursor cursor, int offset) {
    // Builds a new entity from the row whose columns start at offset, which lets the same cursor
    // carry other columns before this table's. For example, with offset 10, placa is read from
    // cursor column 13 and jsonOriginal from column 68. Nullable fields check isNull first and
    // become null, while primitive fields are read directly.
    VistoriaDadosVeiculo entity = new VistoriaDadosVeiculo();
    // Id and CodVistoria go through the boxed Long setters, so a NULL column stays null.
    entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    entity.setCodVistoria(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
    entity.setCodigoConsultaSP(cursor.getLong(offset + 2));
    entity.setPlaca(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    entity.setChassi(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    entity.setRenavam(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    entity.setAnoFabricacao(cursor.getInt(offset + 6));
    entity.setAnoModelo(cursor.getInt(offset + 7));
    // Read as true only when the stored value is exactly 1, which is what bindValues writes for
    // true.
    entity.setMercosul(cursor.getInt(offset + 8) == 1);
    entity.setMunicipioCodigoTOM(cursor.getInt(offset + 9));
    entity.setMunicipioCodigo(cursor.getInt(offset + 10));
    entity.setMunicipioNome(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
    entity.setMunicipioEstadoSigla(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
    entity.setAnoExercicio(cursor.getInt(offset + 13));
    entity.setDataEmissaoLicenciamento(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
    entity.setPassageiros(cursor.getInt(offset + 15));
    // REAL columns come back through getDouble, returning the double that bindDouble stored.
    entity.setCapacidadeDeCarga(cursor.getDouble(offset + 16));
    entity.setPotencia(cursor.getInt(offset + 17));
    entity.setCilindradas(cursor.getInt(offset + 18));
    entity.setComprimento(cursor.getDouble(offset + 19));
    entity.setPbt(cursor.getDouble(offset + 20));
    entity.setAcidente(cursor.getInt(offset + 21));
    entity.setSeguradora(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
    entity.setNumeroMotor(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
    entity.setMarcaModeloId(cursor.getInt(offset + 24));
    entity.setMarcaModeloDescricao(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
    entity.setCategoriaId(cursor.getInt(offset + 26));
    entity.setCategoriaDescricao(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
    entity.setTipoId(cursor.getInt(offset + 28));
    entity.setTipoDescricao(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
    entity.setCarroceriaId(cursor.getInt(offset + 30));
    entity.setCarroceriaDescricao(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
    entity.setCorId(cursor.getInt(offset + 32));
    entity.setCorDescricao(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
    entity.setCombustivelId(cursor.getInt(offset + 34));
    entity.setCombustivelDescricao(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
    entity.setEspecieId(cursor.getInt(offset + 36));
    entity.setEspecieDescricao(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
    entity.setOrigem(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
    entity.setMontagem(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
    entity.setDataCriacaoConsulta(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
    entity.setDataExpiracaoConsulta(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
    entity.setProprietarioDocumento(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
    entity.setProprietarioNome(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
    entity.setProprietarioMunicipioCodigoTOM(cursor.getInt(offset + 44));
    entity.setProprietarioMunicipioCodigo(cursor.getInt(offset + 45));
    entity.setProprietarioMunicipioNome(cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46));
    entity.setProprietarioMunicipioEstadoSigla(cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47));
    entity.setSeguradoraClassificacaoDanos(cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48));
    entity.setCnpjClassificacaoDanos(cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49));
    entity.setEngenheiroClassificacaoDanos(cursor.isNull(offset + 50) ? null : cursor.getString(offset + 50));
    entity.setCodSeguradoraClassificacaoDanos(cursor.getInt(offset + 51));
    entity.setCodEngenheiroClassificacaoDanos(cursor.getInt(offset + 52));
    entity.setBatalhaoClassificacaoDanos(cursor.isNull(offset + 53) ? null : cursor.getString(offset + 53));
    entity.setNumeroBOATClassificacaoDanos(cursor.isNull(offset + 54) ? null : cursor.getString(offset + 54));
    entity.setObservacaoClassificacaoDanos(cursor.isNull(offset + 55) ? null : cursor.getString(offset + 55));
    // NULL becomes null and any non-zero value becomes true, so the 1 written by bindValues reads
    // back as true and 0 as false.
    entity.setEnchenteClassificacaoDanos(cursor.isNull(offset + 56) ? null : cursor.getInt(offset + 56) != 0);
    entity.setEnchenteClassificacaoDanosRetificacao(cursor.isNull(offset + 57) ? null : cursor.getInt(offset + 57) != 0);
    entity.setJsonOriginal(cursor.isNull(offset + 58) ? null : cursor.getString(offset + 58));
    return entity;
  }
   
  /** @inheritdoc */
  @Override
  public void readEntity(Cursor cursor, VistoriaDadosVeiculo entity, int offset) {
    // Same mapping as the factory overload, but it overwrites the fields of an entity the caller
    // already holds instead of creating one. Every setter is called, null values included, so no
    // field keeps its earlier value.
    entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    entity.setCodVistoria(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
    entity.setCodigoConsultaSP(cursor.getLong(offset + 2));
    entity.setPlaca(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    entity.setChassi(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    entity.setRenavam(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    entity.setAnoFabricacao(cursor.getInt(offset + 6));
    entity.setAnoModelo(cursor.getInt(offset + 7));
    entity.setMercosul(cursor.getInt(offset + 8) == 1);
    entity.setMunicipioCodigoTOM(cursor.getInt(offset + 9));
    entity.setMunicipioCodigo(cursor.getInt(offset + 10));
    entity.setMunicipioNome(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
    entity.setMunicipioEstadoSigla(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
    entity.setAnoExercicio(cursor.getInt(offset + 13));
    entity.setDataEmissaoLicenciamento(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
    entity.setPassageiros(cursor.getInt(offset + 15));
    entity.setCapacidadeDeCarga(cursor.getDouble(offset + 16));
    entity.setPotencia(cursor.getInt(offset + 17));
    entity.setCilindradas(cursor.getInt(offset + 18));
    entity.setComprimento(cursor.getDouble(offset + 19));
    entity.setPbt(cursor.getDouble(offset + 20));
    entity.setAcidente(cursor.getInt(offset + 21));
    entity.setSeguradora(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
    entity.setNumeroMotor(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
    entity.setMarcaModeloId(cursor.getInt(offset + 24));
    entity.setMarcaModeloDescricao(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
    entity.setCategoriaId(cursor.getInt(offset + 26));
    entity.setCategoriaDescricao(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
    entity.setTipoId(cursor.getInt(offset + 28));
    entity.setTipoDescricao(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
    entity.setCarroceriaId(cursor.getInt(offset + 30));
    entity.setCarroceriaDescricao(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
    entity.setCorId(cursor.getInt(offset + 32));
    entity.setCorDescricao(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
    entity.setCombustivelId(cursor.getInt(offset + 34));
    entity.setCombustivelDescricao(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
    entity.setEspecieId(cursor.getInt(offset + 36));
    entity.setEspecieDescricao(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
    entity.setOrigem(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
    entity.setMontagem(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
    entity.setDataCriacaoConsulta(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
    entity.setDataExpiracaoConsulta(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
    entity.setProprietarioDocumento(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
    entity.setProprietarioNome(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
    entity.setProprietarioMunicipioCodigoTOM(cursor.getInt(offset + 44));
    entity.setProprietarioMunicipioCodigo(cursor.getInt(offset + 45));
    entity.setProprietarioMunicipioNome(cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46));
    entity.setProprietarioMunicipioEstadoSigla(cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47));
    entity.setSeguradoraClassificacaoDanos(cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48));
    entity.setCnpjClassificacaoDanos(cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49));
    entity.setEngenheiroClassificacaoDanos(cursor.isNull(offset + 50) ? null : cursor.getString(offset + 50));
    entity.setCodSeguradoraClassificacaoDanos(cursor.getInt(offset + 51));
    entity.setCodEngenheiroClassificacaoDanos(cursor.getInt(offset + 52));
    entity.setBatalhaoClassificacaoDanos(cursor.isNull(offset + 53) ? null : cursor.getString(offset + 53));
    entity.setNumeroBOATClassificacaoDanos(cursor.isNull(offset + 54) ? null : cursor.getString(offset + 54));
    entity.setObservacaoClassificacaoDanos(cursor.isNull(offset + 55) ? null : cursor.getString(offset + 55));
    entity.setEnchenteClassificacaoDanos(cursor.isNull(offset + 56) ? null : cursor.getInt(offset + 56) != 0);
    entity.setEnchenteClassificacaoDanosRetificacao(cursor.isNull(offset + 57) ? null : cursor.getInt(offset + 57) != 0);
    // Last of the 59 positions. A new column needs a line here, one in the other readEntity, one
    // in each bindValues and one in createTable.
    entity.setJsonOriginal(cursor.isNull(offset + 58) ? null : cursor.getString(offset + 58));
   }
   
  /** @inheritdoc */
  @Override
  protected Long updateKeyAfterInsert(VistoriaDadosVeiculo entity, long rowId) {
    // Called after an insert with the row id SQLite returned. Because _id aliases the row id,
    // copying it into the entity lets getKey and hasKey see the stored key. Example: inserting an
    // entity with a null id into a table whose largest id ever used is 41 gives rowId 42, since
    // AUTOINCREMENT never reuses a lower id; 42 is set on the entity and returned.
    entity.setId(rowId);
    return rowId;
  }
  
  /** @inheritdoc */
  @Override
  protected Long getKey(VistoriaDadosVeiculo entity) {
    // Returns the id as it is, so an entity that has not been inserted gives null.
    return entity.getId();
  }

  /** @inheritdoc */
  @Override
  protected boolean hasKey(VistoriaDadosVeiculo entity) {
    // An entity counts as having a key only when its id is non-null; an id of 0 still counts as a
    // key.
    return entity.getId() != null;
  }


  /** @inheritdoc */
  @Override
  protected boolean isEntityUpdateable() {
    // Returns false unconditionally, telling AbstractDao that entities of this type are not the
    // updateable kind. What that flag changes is decided in the base class.
    return false;
  }
  
}
