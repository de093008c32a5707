/*
 * Builds the local greenDAO database layer for sixteen entity DAOs and hands out sessions over it.
 * The static createAllTables call sets up the tables on a raw Database, and the constructor
 * records one DaoConfig per DAO class in the base class's daoConfigMap. Each newSession call
 * passes that same map and database to a DaoSession, which derives its own per-session configs
 * from it. As a result, every DAO class the session looks up must have been registered here first.
 */
package br.com.welvanix.branovia.sp.data.local.db;

import br.com.welvanix.branovia.sp.data.local.db.dao.AnaliseDao;
import br.com.welvanix.branovia.sp.data.local.db.dao.AutorizacaoDetranDao;
import br.com.welvanix.branovia.sp.data.local.db.dao.BlackListDao;
import br.com.welvanix.branovia.sp.data.local.db.dao.LocalAutorizadoDao;
import br.com.welvanix.branovia.sp.data.local.db.dao.LogImutavelDao;
import br.com.welvanix.branovia.sp.data.local.db.dao.ModalidadeMovelDao;
import br.com.welvanix.branovia.sp.data.local.db.dao.OrdemServicoDao;
import br.com.welvanix.branovia.sp.data.local.db.dao.ServicoIADao;
import br.com.welvanix.branovia.sp.data.local.db.dao.TentativaReconhecimentoFacialDao;
import br.com.welvanix.branovia.sp.data.local.db.dao.VistoriaChecklistDao;
import br.com.welvanix.branovia.sp.data.local.db.dao.VistoriaDadosVeiculoDao;
import br.com.welvanix.branovia.sp.data.local.db.dao.VistoriaDao;
import br.com.welvanix.branovia.sp.data.local.db.dao.VistoriaMidiaDao;
import br.com.welvanix.branovia.sp.data.local.db.dao.VistoriaMidiaHashDao;
import br.com.welvanix.branovia.sp.data.local.db.dao.VistoriaMidiaJustificativaOcrDao;
import br.com.welvanix.branovia.sp.data.local.db.dao.VistoriaReconhecimentoFacialDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 8): registers DAOs, creates tables, gets sessions.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Handed to the base class as the schema version that this set of sixteen tables describes;
     * raise it together with any change to the table set below.
     */
    public static final int SCHEMA_VERSION = 8;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Each DAO creates its own table; the flag is passed unchanged, so calling with true skips
        // tables that already exist, while false expects an empty database. A new entity needs a
        // line here as well as a registerDaoClass call and the matching DaoSession entries.
        AnaliseDao.createTable(db, ifNotExists);
        LocalAutorizadoDao.createTable(db, ifNotExists);
        AutorizacaoDetranDao.createTable(db, ifNotExists);
        BlackListDao.createTable(db, ifNotExists);
        ModalidadeMovelDao.createTable(db, ifNotExists);
        VistoriaDao.createTable(db, ifNotExists);
        VistoriaMidiaDao.createTable(db, ifNotExists);
        VistoriaMidiaHashDao.createTable(db, ifNotExists);
        VistoriaDadosVeiculoDao.createTable(db, ifNotExists);
        OrdemServicoDao.createTable(db, ifNotExists);
        ServicoIADao.createTable(db, ifNotExists);
        TentativaReconhecimentoFacialDao.createTable(db, ifNotExists);
        VistoriaChecklistDao.createTable(db, ifNotExists);
        VistoriaReconhecimentoFacialDao.createTable(db, ifNotExists);
        br.com.welvanix.branovia.sp.data.local.db.dao.LogImutavelDao.createTable(db, ifNotExists);
        br.com.welvanix.branovia.sp.data.local.db.dao.VistoriaMidiaJustificativaOcrDao.createTable(db, ifNotExists);
    }

    public DaoMaster(Database db) {
        // The base class keeps the database and version so sessions made later can reach them
        // through db and daoConfigMap.
        super(db, SCHEMA_VERSION);
        // Each call builds a DaoConfig keyed by the DAO class. DaoSession later fetches these by
        // class and clones them, so a DAO left out here makes that lookup return null and session
        // construction fail.
        registerDaoClass(AnaliseDao.class);
        registerDaoClass(LocalAutorizadoDao.class);
        registerDaoClass(AutorizacaoDetranDao.class);
        registerDaoClass(BlackListDao.class);
        registerDaoClass(ModalidadeMovelDao.class);
        registerDaoClass(VistoriaDao.class);
        registerDaoClass(VistoriaMidiaDao.class);
        registerDaoClass(VistoriaMidiaHashDao.class);
        registerDaoClass(VistoriaDadosVeiculoDao.class);
        registerDaoClass(OrdemServicoDao.class);
        registerDaoClass(ServicoIADao.class);
        registerDaoClass(TentativaReconhecimentoFacialDao.class);
        registerDaoClass(VistoriaChecklistDao.class);
        registerDaoClass(VistoriaReconhecimentoFacialDao.class);
        registerDaoClass(LogImutavelDao.class);
        registerDaoClass(VistoriaMidiaJustificativaOcrDao.class);
    }

    /**
     * Defaults to a Session identity scope: within one session, entities loaded with the same key
     * are cached and reused.
     */
    @Override
    public DaoSession newSession() { return new DaoSession(db, IdentityScopeType.Session, daoConfigMap); }

    /**
     * Lets callers pick another scope, for example None to turn per-session entity caching off.
     */
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
}
