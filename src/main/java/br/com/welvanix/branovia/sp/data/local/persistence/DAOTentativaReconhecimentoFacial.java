/*
 * Stores TentativaReconhecimentoFacial records through the greenDAO dao from the given DaoSession,
 * either singly or in bulk. The dao lives in a static field that is shared by all instances and
 * overwritten on each construction.
 */
package br.com.welvanix.branovia.sp.data.local.persistence;

import br.com.welvanix.branovia.sp.data.local.db.DaoSession;
import br.com.welvanix.branovia.sp.data.local.db.dao.TentativaReconhecimentoFacialDao;
import br.com.welvanix.branovia.sp.data.local.db.dto.TentativaReconhecimentoFacial;

import java.util.List;

public class DAOTentativaReconhecimentoFacial implements IDAO<TentativaReconhecimentoFacial> {

    /**
     * Static, so a newer instance's session replaces the dao for every older instance too.
     */
    private static TentativaReconhecimentoFacialDao mDao;

    public DAOTentativaReconhecimentoFacial(DaoSession daoSession) {
        mDao = daoSession.getTentativaReconhecimentoFacialDao();
    }

    @Override
    public List<TentativaReconhecimentoFacial> getAll() {
        return mDao.queryBuilder().list();
    }

    @Override
    public TentativaReconhecimentoFacial getById(int id) {
        return null;
    }

    @Override
    public TentativaReconhecimentoFacial getById(long id) {
        return null;
    }

    @Override
    public void deleteAll() {
        mDao.deleteAll();
    }

    @Override
    public void delete(TentativaReconhecimentoFacial objeto) {
        mDao.delete(objeto);
    }

    @Override
    public void edit(TentativaReconhecimentoFacial objeto) {
        // Overwrites a stored record with the same key, or inserts it when the key is new.
        mDao.insertOrReplace(objeto);
    }

    @Override
    public long insert(TentativaReconhecimentoFacial objeto) {
        return mDao.insert(objeto);
    }

    /**
     * Inserts the whole list in one transaction and returns the same list object.
     */
    public List<TentativaReconhecimentoFacial> insertAll(List<TentativaReconhecimentoFacial> itens){
        mDao.insertInTx(itens);

        return itens;
    }
}
