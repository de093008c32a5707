/*
 * Persists VistoriaChecklist rows with greenDAO and finds the checklist of a vistoria through its
 * IdVistoria column. The dao comes from the DaoSession and sits in a static field shared by every
 * instance.
 */
package br.com.welvanix.branovia.sp.data.local.persistence;

import br.com.welvanix.branovia.sp.data.local.db.DaoSession;
import br.com.welvanix.branovia.sp.data.local.db.dao.VistoriaChecklistDao;
import br.com.welvanix.branovia.sp.data.local.db.dto.VistoriaChecklist;

import java.util.List;

public class DAOVistoriaChecklist implements IDAO<VistoriaChecklist> {

    private static VistoriaChecklistDao mDao;

    public DAOVistoriaChecklist(DaoSession daoSession) {
        mDao = daoSession.getVistoriaChecklistDao();
    }

    @Override
    public List<VistoriaChecklist> getAll() {
       return mDao.queryBuilder().list();
    }

    @Override
    public VistoriaChecklist getById(int id) {
        // Filters on IdVistoria, so the id passed in is a vistoria id and the result is that
        // vistoria's single checklist. It returns null if there is none and throws DaoException if
        // the vistoria has several.
        return mDao.queryBuilder().where(VistoriaChecklistDao.Properties.IdVistoria.eq(id)).unique();
    }

    @Override
    public VistoriaChecklist getById(long id) {
        return null;
    }

    @Override
    public void deleteAll() {
        mDao.deleteAll();
    }

    @Override
    public void delete(VistoriaChecklist objeto) {
        mDao.delete(objeto);
    }

    @Override
    public void edit(VistoriaChecklist objeto) {
        mDao.insertOrReplace(objeto);
    }

    @Override
    public long insert(VistoriaChecklist objeto) {
        return mDao.insert(objeto);
    }
}
