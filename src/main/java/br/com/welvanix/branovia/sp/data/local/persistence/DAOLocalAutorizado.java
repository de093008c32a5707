/*
 * Wraps the greenDAO LocalAutorizadoDao to load, look up, edit and delete LocalAutorizado rows.
 * The dao is kept in a static field that each construction overwrites for all instances.
 */
package br.com.welvanix.branovia.sp.data.local.persistence;

import br.com.welvanix.branovia.sp.data.local.db.DaoSession;
import br.com.welvanix.branovia.sp.data.local.db.dao.LocalAutorizadoDao;
import br.com.welvanix.branovia.sp.data.local.db.dto.LocalAutorizado;

import java.util.List;

public class DAOLocalAutorizado implements IDAO<LocalAutorizado> {

    private static LocalAutorizadoDao mDao;

    public DAOLocalAutorizado(DaoSession daoSession) {
        mDao = daoSession.getLocalAutorizadoDao();
    }

    @Override
    public List<LocalAutorizado> getAll() {
        return mDao.loadAll();
    }

    @Override
    public LocalAutorizado getById(int id) {
        // Looks up by the Codigo column rather than the primary key. It returns null when nothing
        // matches and throws DaoException when several rows share the code.
        return mDao.queryBuilder().where(LocalAutorizadoDao.Properties.Codigo.eq(id)).unique();
    }

    @Override
    public LocalAutorizado getById(long id) {
        return null;
    }

    @Override
    public void deleteAll() {
        mDao.deleteAll();
    }

    @Override
    public void delete(LocalAutorizado objeto) {
        mDao.delete(objeto);
    }

    @Override
    public void edit(LocalAutorizado objeto) {
        // A row with the same key is overwritten; a new key adds a row.
        mDao.insertOrReplace(objeto);
    }

    @Override
    public long insert(LocalAutorizado objeto) {
        return mDao.insert(objeto);
    }
}
