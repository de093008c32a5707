/*
 * Stores Vistoria rows in greenDAO and lists them newest first by DataInicio, either all of them
 * or only those of one vistoriador document. Lookups by id go straight to the primary key through
 * load. The dao is static and shared across instances.
 */
package br.com.welvanix.branovia.sp.data.local.persistence;

import br.com.welvanix.branovia.sp.data.local.db.DaoSession;
import br.com.welvanix.branovia.sp.data.local.db.dao.VistoriaDao;
import br.com.welvanix.branovia.sp.data.local.db.dto.Vistoria;

import java.util.List;

public class DAOVistoria implements IDAO<Vistoria>{

    private static VistoriaDao mDao;

    public DAOVistoria (DaoSession daoSession){
        mDao = daoSession.getVistoriaDao();
    }

    @Override
    public List<Vistoria> getAll() {
        return mDao
                  .queryBuilder()
                  .orderDesc(VistoriaDao.Properties.DataInicio)
                  .list();
    }

    /**
     * Matches VistoriadorDocumento exactly and sorts by DataInicio descending, so the vistoria
     * that started most recently comes first.
     */
    public List<Vistoria> getAllByVistoriador(String documento){
        return mDao
                   .queryBuilder()
                   .where(VistoriaDao.Properties.VistoriadorDocumento.eq(documento))
                   .orderDesc(VistoriaDao.Properties.DataInicio)
                   .list();
    }

    @Override
    public Vistoria getById(int id) {
        // Widens the int id to long and loads by primary key, as the long overload does; returns
        // null when absent.
        return mDao.load((long)id);
    }

    @Override
    public Vistoria getById(long id) {
        return mDao.load(id);
    }

    @Override
    public void deleteAll() {
        mDao.deleteAll();
    }

    @Override
    public void delete(Vistoria objeto) {
        mDao.delete(objeto);
    }

    @Override
    public void edit(Vistoria objeto) {
        mDao.insertOrReplace(objeto);
    }

    @Override
    public long insert(Vistoria objeto) {
        return mDao.insert(objeto);
    }
}
