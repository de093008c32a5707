/*
 * Groups one DAO per entity over a shared database so that they all work in the same session
 * scope. The constructor works in three fixed stages: it copies each DaoConfig from the master's
 * map and gives the copy its own identity scope, then builds each DAO on its copy, then registers
 * each DAO under its entity class. That last stage lets the base class's generic entity operations
 * find the right DAO. The sixteen configs keep their identity scopes for the session's lifetime;
 * clear empties all of them, and the getters return the same DAO instances every time.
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
import br.com.welvanix.branovia.sp.data.local.db.dto.Analise;
import br.com.welvanix.branovia.sp.data.local.db.dto.AutorizacaoDetran;
import br.com.welvanix.branovia.sp.data.local.db.dto.BlackList;
import br.com.welvanix.branovia.sp.data.local.db.dto.LocalAutorizado;
import br.com.welvanix.branovia.sp.data.local.db.dto.LogImutavel;
import br.com.welvanix.branovia.sp.data.local.db.dto.ModalidadeMovel;
import br.com.welvanix.branovia.sp.data.local.db.dto.OrdemServico;
import br.com.welvanix.branovia.sp.data.local.db.dto.ServicoIA;
import br.com.welvanix.branovia.sp.data.local.db.dto.TentativaReconhecimentoFacial;
import br.com.welvanix.branovia.sp.data.local.db.dto.Vistoria;
import br.com.welvanix.branovia.sp.data.local.db.dto.VistoriaChecklist;
import br.com.welvanix.branovia.sp.data.local.db.dto.VistoriaDadosVeiculo;
import br.com.welvanix.branovia.sp.data.local.db.dto.VistoriaMidia;
import br.com.welvanix.branovia.sp.data.local.db.dto.VistoriaMidiaHash;
import br.com.welvanix.branovia.sp.data.local.db.dto.VistoriaMidiaJustificativaOcr;
import br.com.welvanix.branovia.sp.data.local.db.dto.VistoriaReconhecimentoFacial;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Session for DAOs.
 */
public class DaoSession extends AbstractDaoSession {
    /**
     * Session-owned copies of the master's configs; each holds this session's identity scope,
     * which clear reaches through these fields.
     */
    private final DaoConfig analiseDaoConfig;
    private final DaoConfig localAutorizadoDaoConfig;
    private final DaoConfig autorizacaoDetranDaoConfig;
    private final DaoConfig blackListDaoConfig;
    private final DaoConfig vistoriaDaoConfig;
    private final DaoConfig vistoriaMidiaDaoConfig;
    private final DaoConfig vistoriaMidiaHashDaoConfig;
    private final DaoConfig vistoriaDadosVeiculoDaoConfig;
    private final DaoConfig ordemServicoDaoConfig;
    private final DaoConfig servicoIADaoConfig;
    private final DaoConfig modalidadeMovelDaoConfig;
    private final DaoConfig tentativaReconhecimentoFacialDaoConfig;
    private final DaoConfig vistoriaChecklistDaoConfig;
    private final DaoConfig vistoriaReconhecimentoFacialDaoConfig;
    private final DaoConfig logImutavelDaoConfig;
    private final DaoConfig vistoriaMidiaJustificativaOcrDaoConfig;

    /**
     * Built once in the constructor on the matching config above; every getter returns these same
     * instances, so all callers of one session share one cache per entity.
     */
    private final AnaliseDao analiseDao;
    private final LocalAutorizadoDao localAutorizadoDao;
    private final AutorizacaoDetranDao autorizacaoDetranDao;
    private final BlackListDao blackListDao;
    private final ModalidadeMovelDao modalidadeMovelDao;
    private final VistoriaDao vistoriaDao;
    private final VistoriaMidiaDao vistoriaMidiaDao;
    private final VistoriaMidiaHashDao vistoriaMidiaHashDao;
    private final VistoriaDadosVeiculoDao vistoriaDadosVeiculoDao;
    private final OrdemServicoDao ordemServicoDao;
    private final ServicoIADao servicoIADao;
    private final TentativaReconhecimentoFacialDao tentativaReconhecimentoFacialDao;
    private final VistoriaChecklistDao vistoriaChecklistDao;
    private final VistoriaReconhecimentoFacialDao vistoriaReconhecimentoFacialDao;
    private final LogImutavelDao logImutavelDao;
    private final VistoriaMidiaJustificativaOcrDao vistoriaMidiaJustificativaOcrDao;

    /**
     * The map must come from a DaoMaster that registered every DAO class fetched below, because a
     * missing key gives null and the clone call then throws.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Cloning keeps the master's config untouched, so two sessions never share an identity
        // scope. For example, after newSession() twice, loading the same Analise key in each
        // session yields two distinct objects. Loading it twice in one session yields one object.
        analiseDaoConfig = daoConfigMap.get(AnaliseDao.class).clone();
        // Must run before the DAO is built on this config. With Session the scope caches entities
        // by key; with None no cache is set up.
        analiseDaoConfig.initIdentityScope(type);

        localAutorizadoDaoConfig = daoConfigMap.get(LocalAutorizadoDao.class).clone();
        localAutorizadoDaoConfig.initIdentityScope(type);

        autorizacaoDetranDaoConfig = daoConfigMap.get(AutorizacaoDetranDao.class).clone();
        autorizacaoDetranDaoConfig.initIdentityScope(type);

        blackListDaoConfig = daoConfigMap.get(BlackListDao.class).clone();
        blackListDaoConfig.initIdentityScope(type);

        vistoriaDaoConfig = daoConfigMap.get(VistoriaDao.class).clone();
        vistoriaDaoConfig.initIdentityScope(type);

        vistoriaMidiaDaoConfig = daoConfigMap.get(VistoriaMidiaDao.class).clone();
        vistoriaMidiaDaoConfig.initIdentityScope(type);

        vistoriaMidiaHashDaoConfig = daoConfigMap.get(VistoriaMidiaHashDao.class).clone();
        vistoriaMidiaHashDaoConfig.initIdentityScope(type);

        vistoriaDadosVeiculoDaoConfig = daoConfigMap.get(VistoriaDadosVeiculoDao.class).clone();
        vistoriaDadosVeiculoDaoConfig.initIdentityScope(type);

        ordemServicoDaoConfig = daoConfigMap.get(OrdemServicoDao.class).clone();
        ordemServicoDaoConfig.initIdentityScope(type);

        servicoIADaoConfig = daoConfigMap.get(ServicoIADao.class).clone();
        servicoIADaoConfig.initIdentityScope(type);

        modalidadeMovelDaoConfig = daoConfigMap.get(ModalidadeMovelDao.class).clone();
        modalidadeMovelDaoConfig.initIdentityScope(type);

        tentativaReconhecimentoFacialDaoConfig = daoConfigMap.get(TentativaReconhecimentoFacialDao.class).clone();
        tentativaReconhecimentoFacialDaoConfig.initIdentityScope(type);

        vistoriaChecklistDaoConfig = daoConfigMap.get(VistoriaChecklistDao.class).clone();
        vistoriaChecklistDaoConfig.initIdentityScope(type);

        vistoriaReconhecimentoFacialDaoConfig = daoConfigMap.get(VistoriaReconhecimentoFacialDao.class).clone();
        vistoriaReconhecimentoFacialDaoConfig.initIdentityScope(type);

        logImutavelDaoConfig = daoConfigMap.get(LogImutavelDao.class).clone();
        logImutavelDaoConfig.initIdentityScope(type);

        vistoriaMidiaJustificativaOcrDaoConfig = daoConfigMap.get(VistoriaMidiaJustificativaOcrDao.class).clone();
        vistoriaMidiaJustificativaOcrDaoConfig.initIdentityScope(type);

        // Each DAO receives its own cloned config plus this session, so the DAO sees the
        // per-session cache set up above. The configs must all be ready before this stage.
        analiseDao = new AnaliseDao(analiseDaoConfig, this);
        localAutorizadoDao = new LocalAutorizadoDao(localAutorizadoDaoConfig, this);
        autorizacaoDetranDao = new AutorizacaoDetranDao(autorizacaoDetranDaoConfig, this);
        blackListDao = new BlackListDao(blackListDaoConfig, this);
        modalidadeMovelDao = new ModalidadeMovelDao(modalidadeMovelDaoConfig, this);
        vistoriaDao = new VistoriaDao(vistoriaDaoConfig, this);
        vistoriaMidiaDao = new VistoriaMidiaDao(vistoriaMidiaDaoConfig, this);
        vistoriaMidiaHashDao = new VistoriaMidiaHashDao(vistoriaMidiaHashDaoConfig, this);
        vistoriaDadosVeiculoDao = new VistoriaDadosVeiculoDao(vistoriaDadosVeiculoDaoConfig, this);
        ordemServicoDao = new OrdemServicoDao(ordemServicoDaoConfig, this);
        servicoIADao = new ServicoIADao(servicoIADaoConfig, this);
        tentativaReconhecimentoFacialDao = new TentativaReconhecimentoFacialDao(tentativaReconhecimentoFacialDaoConfig, this);
        vistoriaChecklistDao = new VistoriaChecklistDao(vistoriaChecklistDaoConfig, this);
        vistoriaReconhecimentoFacialDao = new VistoriaReconhecimentoFacialDao(vistoriaReconhecimentoFacialDaoConfig, this);
        logImutavelDao = new LogImutavelDao(logImutavelDaoConfig, this);
        vistoriaMidiaJustificativaOcrDao = new VistoriaMidiaJustificativaOcrDao(vistoriaMidiaJustificativaOcrDaoConfig, this);

        // Maps each entity class to its DAO so that the base class's generic calls, such as
        // inserting or loading by entity class, find the right DAO. A missing entry leaves that
        // entity unreachable through those generic calls, though its getter still works.
        registerDao(Analise.class, analiseDao);
        registerDao(LocalAutorizado.class, localAutorizadoDao);
        registerDao(AutorizacaoDetran.class, autorizacaoDetranDao);
        registerDao(BlackList.class, blackListDao);
        registerDao(ModalidadeMovel.class, modalidadeMovelDao);
        registerDao(Vistoria.class, vistoriaDao);
        registerDao(VistoriaMidia.class, vistoriaMidiaDao);
        registerDao(VistoriaMidiaHash.class, vistoriaMidiaHashDao);
        // The order here differs from construction order but has no effect, since entries are
        // keyed by entity class.
        registerDao(OrdemServico.class, ordemServicoDao);
        registerDao(ServicoIA.class, servicoIADao);
        registerDao(VistoriaDadosVeiculo.class, vistoriaDadosVeiculoDao);
        registerDao(TentativaReconhecimentoFacial.class, tentativaReconhecimentoFacialDao);
        registerDao(VistoriaChecklist.class, vistoriaChecklistDao);
        registerDao(VistoriaReconhecimentoFacial.class, vistoriaReconhecimentoFacialDao);
        registerDao(LogImutavel.class, logImutavelDao);
        registerDao(VistoriaMidiaJustificativaOcr.class, vistoriaMidiaJustificativaOcrDao);
    }

    /**
     * Drops every cached entity in this session, so later loads read fresh rows from the database
     * instead of returning objects held from earlier loads. Data already in the database is left
     * as it is.
     */
    public void clear() {
        // Only this session's cloned scope is emptied; other sessions created from the same master
        // keep their own caches.
        analiseDaoConfig.getIdentityScope().clear();
        localAutorizadoDaoConfig.getIdentityScope().clear();
        autorizacaoDetranDaoConfig.getIdentityScope().clear();
        blackListDaoConfig.getIdentityScope().clear();
        modalidadeMovelDaoConfig.getIdentityScope().clear();
        vistoriaDaoConfig.getIdentityScope().clear();
        vistoriaMidiaDaoConfig.getIdentityScope().clear();
        vistoriaMidiaHashDaoConfig.getIdentityScope().clear();
        vistoriaDadosVeiculoDaoConfig.getIdentityScope().clear();
        ordemServicoDaoConfig.getIdentityScope().clear();
        servicoIADaoConfig.getIdentityScope().clear();
        tentativaReconhecimentoFacialDaoConfig.getIdentityScope().clear();
        vistoriaChecklistDaoConfig.getIdentityScope().clear();
        vistoriaReconhecimentoFacialDaoConfig.getIdentityScope().clear();
        logImutavelDaoConfig.getIdentityScope().clear();
        vistoriaMidiaJustificativaOcrDaoConfig.getIdentityScope().clear();
    }

    /**
     * The DAO returned is tied to this session and its cache; take it from another session for
     * independent caching.
     */
    public AnaliseDao getAnaliseDao() { return analiseDao; }
    public LocalAutorizadoDao getLocalAutorizadoDao() { return localAutorizadoDao; }
    public AutorizacaoDetranDao getAutorizacaoDetranDao() { return autorizacaoDetranDao; }
    public BlackListDao getBlackListDao() { return blackListDao; }
    public ModalidadeMovelDao getModalidadeMovelDao() { return modalidadeMovelDao; }
    public OrdemServicoDao getOrdemServicoDao() { return ordemServicoDao; }
    public ServicoIADao getServicoIADao() { return servicoIADao; }
    public VistoriaDao getVistoriaDao() { return vistoriaDao; }
    public VistoriaMidiaDao getVistoriaMidiaDao() { return vistoriaMidiaDao; }
    public VistoriaMidiaHashDao getVistoriaMidiaHashDao() { return vistoriaMidiaHashDao; }
    public VistoriaDadosVeiculoDao getVistoriaDadosVeiculoDao() { return vistoriaDadosVeiculoDao; }
    public TentativaReconhecimentoFacialDao getTentativaReconhecimentoFacialDao() { return tentativaReconhecimentoFacialDao; }
    public VistoriaChecklistDao getVistoriaChecklistDao() { return vistoriaChecklistDao; }
    public VistoriaReconhecimentoFacialDao getVistoriaReconhecimentoFacialDao() { return vistoriaReconhecimentoFacialDao; }
    public LogImutavelDao getLogImutavelDao() { return logImutavelDao; }
    /**
     * Like every getter above, this returns the instance built in the constructor rather than
     * creating a new DAO on each call.
     */
    public VistoriaMidiaJustificativaOcrDao getVistoriaMidiaJustificativaOcrDao() { return vistoriaMidiaJustificativaOcrDao; }
}
