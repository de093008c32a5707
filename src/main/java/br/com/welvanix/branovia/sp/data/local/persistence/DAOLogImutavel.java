/*
 * Stores LogImutavel entries through greenDAO, either one at a time or in bulk within a single
 * transaction. The dao is taken from the DaoSession into a static field shared by all instances.
 */
package br.com.welvanix.branovia.sp.data.local.persistence;

import br.com.welvanix.branovia.sp.data.local.db.DaoSession;
import br.com.welvanix.branovia.sp.data.local.db.dao.LogImutavelDao;
import br.com.welvanix.branovia.sp.data.local.db.dto.LogImutavel;

import java.util.List;

public class DAOLogImutavel implements IDAO<LogImutavel> {

    private static LogImutavelDao mDao;

    public DAOLogImutavel(DaoSession daoSession) {
        mDao = daoSession.getLogImutavelDao();
    }

    @Override
    public List<LogImutavel> getAll() {
        return mDao.queryBuilder().list();
    }

    @Override
    public LogImutavel getById(int id) {
        return null;
    }

    @Override
    public LogImutavel getById(long id) {
        return null;
    }

    @Override
    public void deleteAll() {
        mDao.deleteAll();
    }

    @Override
    public void delete(LogImutavel objeto) {
        mDao.delete(objeto);
    }

    @Override
    public void edit(LogImutavel objeto) {
        // insertOrReplace overwrites any stored row that has the same key.
        mDao.insertOrReplace(objeto);
    }

    @Override
    public long insert(LogImutavel objeto) {
        return mDao.insert(objeto);
    }

    /**
     * All items are written in one database transaction, and the method returns the list that was
     * passed in.
     */
    public List<LogImutavel> insertAll(List<LogImutavel> itens){
        mDao.insertInTx(itens);

        return itens;
    }
}
