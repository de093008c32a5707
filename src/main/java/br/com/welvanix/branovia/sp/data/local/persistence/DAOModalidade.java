/*
 * Loads, looks up and stores ModalidadeMovel rows with the greenDAO dao from the given DaoSession.
 * The dao is held in a static field replaced by each constructor.
 */
package br.com.welvanix.branovia.sp.data.local.persistence;

import br.com.welvanix.branovia.sp.data.local.db.DaoSession;
import br.com.welvanix.branovia.sp.data.local.db.dao.ModalidadeMovelDao;
import br.com.welvanix.branovia.sp.data.local.db.dto.ModalidadeMovel;

import java.util.List;

public class DAOModalidade implements IDAO<ModalidadeMovel> {

    /**
     * Static, so the latest constructor call decides which dao every instance uses.
     */
    private static ModalidadeMovelDao mDao;

    public DAOModalidade(DaoSession daoSession){
        mDao = daoSession.getModalidadeMovelDao();
    }

    @Override
    public void deleteAll() {
        mDao.deleteAll();
    }

    @Override
    public void delete(ModalidadeMovel objeto) {
        mDao.delete(objeto);
    }

    @Override
    public void edit(ModalidadeMovel objeto) {
        mDao.insertOrReplace(objeto);
    }

    @Override
    public long insert(ModalidadeMovel objeto) {
        return mDao.insert(objeto);
    }

    @Override
    public List<ModalidadeMovel> getAll() {
        return mDao.queryBuilder().list();
    }

    @Override
    public ModalidadeMovel getById(int id) {
        // Filters on the Codigo column, not the row key. It returns null when nothing matches and
        // throws DaoException when the code appears more than once.
        return mDao.queryBuilder().where(ModalidadeMovelDao.Properties.Codigo.eq(id)).unique();
    }

    @Override
    public ModalidadeMovel getById(long id) {
        return null;
    }
}
