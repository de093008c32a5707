/*
 * Stores AutorizacaoDetran rows through the greenDAO dao from the given DaoSession and counts them
 * per patio. The dao sits in a static field, so it is shared by all instances and replaced by each
 * constructor.
 */
package br.com.welvanix.branovia.sp.data.local.persistence;

import br.com.welvanix.branovia.sp.data.local.db.DaoSession;
import br.com.welvanix.branovia.sp.data.local.db.dao.AutorizacaoDetranDao;
import br.com.welvanix.branovia.sp.data.local.db.dto.AutorizacaoDetran;

import java.util.List;

public class DAOAutorizacaoDetran implements IDAO<AutorizacaoDetran>{

    private static AutorizacaoDetranDao mDao;

    public DAOAutorizacaoDetran(DaoSession daoSession) {
        mDao = daoSession.getAutorizacaoDetranDao();
    }

    /**
     * Counts by loading every matching row and taking the list size, so four rows with CodPatio 2
     * give 4 and a patio with no rows gives 0.
     */
    public int getNumeroAutorizacao(int patio){
        List<AutorizacaoDetran> autorizacoes = mDao.queryBuilder()
                                                   .where(AutorizacaoDetranDao.Properties.CodPatio.eq(patio))
                                                   .list();

        return autorizacoes.size();
    }

    @Override
    public List<AutorizacaoDetran> getAll() {
        return mDao.loadAll();
    }

    @Override
    public AutorizacaoDetran getById(int id) {
        return null;
    }

    @Override
    public AutorizacaoDetran getById(long id) {
        return null;
    }

    @Override
    public void deleteAll() {
        mDao.deleteAll();
    }

    @Override
    public void delete(AutorizacaoDetran objeto) {
        mDao.delete(objeto);
    }

    @Override
    public void edit(AutorizacaoDetran objeto) {
        // Replaces a row with the same key, or inserts it when no such row exists.
        mDao.insertOrReplace(objeto);
    }

    @Override
    public long insert(AutorizacaoDetran objeto) {
        // Returns the row id that greenDAO reports for the inserted entity.
        return mDao.insert(objeto);
    }
}
