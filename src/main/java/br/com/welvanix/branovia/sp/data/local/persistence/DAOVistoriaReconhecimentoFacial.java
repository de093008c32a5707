/*
 * Stores and queries VistoriaReconhecimentoFacial records through the DAO taken from a DaoSession,
 * and adds a lookup of every record for one CodVistoria. As in the OCR wrapper, the constructor
 * sets the static mDao that each method uses, so it must run first.
 */
package br.com.welvanix.branovia.sp.data.local.persistence;

import br.com.welvanix.branovia.sp.data.local.db.DaoSession;
import br.com.welvanix.branovia.sp.data.local.db.dao.VistoriaReconhecimentoFacialDao;
import br.com.welvanix.branovia.sp.data.local.db.dto.VistoriaReconhecimentoFacial;

import java.util.List;

public class DAOVistoriaReconhecimentoFacial implements IDAO<VistoriaReconhecimentoFacial> {

    /**
     * This field is static and is overwritten on each construction, so the latest session's DAO
     * serves every instance.
     */
    private static VistoriaReconhecimentoFacialDao mDao;

    public DAOVistoriaReconhecimentoFacial(DaoSession daoSession){
        mDao = daoSession.getVistoriaReconhecimentoFacialDao();
    }

    @Override
    public List<VistoriaReconhecimentoFacial> getAll() {
        return mDao.queryBuilder().list();
    }

    @Override
    public VistoriaReconhecimentoFacial getById(int id) {
        // Finds the record with an Id equality query and unique(), not with a key load.
        return mDao.queryBuilder()
                .where(VistoriaReconhecimentoFacialDao.Properties.Id.eq(id))
                .unique();
    }

    @Override
    public void deleteAll() {
        mDao.deleteAll();
    }

    @Override
    public void delete(VistoriaReconhecimentoFacial entity) {
        mDao.delete(entity);
    }

    @Override
    public void edit(VistoriaReconhecimentoFacial entity) {
        mDao.insertOrReplace(entity);
    }

    @Override
    public long insert(VistoriaReconhecimentoFacial entity) {
        // Insert also goes through insertOrReplace, so it acts like edit and returns that call's
        // result.
        return mDao.insertOrReplace(entity);
    }

    public List<VistoriaReconhecimentoFacial> getAllByVistoria(long codVistoria){
        return mDao.queryBuilder()
                .where(VistoriaReconhecimentoFacialDao.Properties.CodVistoria.eq(codVistoria))
                .list();
    }

    @Override
    public VistoriaReconhecimentoFacial getById(long id) {
        // Returns null for every id, and only the int overload performs a lookup.
        return null;
    }
}
