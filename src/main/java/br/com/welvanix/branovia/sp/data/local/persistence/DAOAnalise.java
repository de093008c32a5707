/*
 * Reads and writes Analise rows through the greenDAO AnaliseDao that the constructor takes from
 * the given DaoSession. Besides the generic IDAO operations, it looks rows up by CodVistoria and
 * by CodAnalise. It can also delete every row of one vistoria in a single transaction.
 */
package br.com.welvanix.branovia.sp.data.local.persistence;

import br.com.welvanix.branovia.sp.data.local.db.DaoSession;
import br.com.welvanix.branovia.sp.data.local.db.dao.AnaliseDao;
import br.com.welvanix.branovia.sp.data.local.db.dto.Analise;

import java.util.List;

public class DAOAnalise implements IDAO<Analise> {

    /**
     * Static, so every instance shares it: each new DAOAnalise replaces the dao used by all
     * earlier instances.
     */
    private static AnaliseDao mDao;

    public DAOAnalise(DaoSession daoSession) {
        mDao = daoSession.getAnaliseDao();
    }

    @Override
    public List<Analise> getAll() {
        return mDao.queryBuilder().list();
    }

    @Override
    public Analise getById(long id) {
        // unique() yields null when no row matches and throws greenDAO's DaoException when more
        // than one does.
        return mDao.queryBuilder().where(AnaliseDao.Properties.Id.eq(id)).unique();
    }

    @Override
    public Analise getById(int id) {
        return null;
    }

    @Override
    public void deleteAll() {
        mDao.deleteAll();
    }

    @Override
    public void delete(Analise objeto) {
        mDao.delete(objeto);
    }

    @Override
    public void edit(Analise objeto) {
        // insertOrReplace overwrites the stored row when the key already exists and adds a new row
        // otherwise.
        mDao.insertOrReplace(objeto);
    }

    @Override
    public long insert(Analise objeto) {
        return mDao.insert(objeto);
    }

    public List<Analise> getAllByVistoria(long codVistoria) {
        return mDao.queryBuilder().where(AnaliseDao.Properties.CodVistoria.eq(codVistoria)).list();
    }

    /**
     * The highest Id wins: rows with Id 3 and 7 for vistoria 5 are sorted 7, 3, and limit 1 keeps
     * 7, so unique() never sees duplicates here. It returns null when the vistoria has no analise.
     */
    public Analise getByVistoria(long codVistoria) {
        return mDao
                .queryBuilder()
                .where(AnaliseDao.Properties.CodVistoria.eq(codVistoria))
                .orderDesc(AnaliseDao.Properties.Id)
                .limit(1)
                .unique();
    }

    public Analise getPorCodigo(long codigo) {
        return mDao
                .queryBuilder()
                .where(AnaliseDao.Properties.CodAnalise.eq(codigo))
                .unique();
    }

    /**
     * Loads the matching rows first, then deletes them together in one transaction; an empty match
     * deletes nothing.
     */
    public void deleteByVistoria(long codVistoria) {
        List<Analise> analises = mDao
                .queryBuilder()
                .where(AnaliseDao.Properties.CodVistoria.eq(codVistoria))
                .list();

        mDao.deleteInTx(analises);
    }
}
