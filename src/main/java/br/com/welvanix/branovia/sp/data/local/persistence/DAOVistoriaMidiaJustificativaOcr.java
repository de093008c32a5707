/*
 * Reads and writes VistoriaMidiaJustificativaOcr records through the DAO taken from a DaoSession.
 * Besides the IDAO operations, it looks records up by VistoriaMidiaId and by CodVistoria. The
 * constructor must run before any method, because every method goes through the static mDao that
 * the constructor sets.
 */
package br.com.welvanix.branovia.sp.data.local.persistence;

import br.com.welvanix.branovia.sp.data.local.db.DaoSession;
import br.com.welvanix.branovia.sp.data.local.db.dao.VistoriaMidiaJustificativaOcrDao;
import br.com.welvanix.branovia.sp.data.local.db.dto.VistoriaMidiaJustificativaOcr;

import java.util.List;

public class DAOVistoriaMidiaJustificativaOcr implements IDAO<VistoriaMidiaJustificativaOcr> {

    /**
     * This field is static, so each construction overwrites it, and all instances then use the DAO
     * from the most recent session passed in.
     */
    private static VistoriaMidiaJustificativaOcrDao mDao;

    public DAOVistoriaMidiaJustificativaOcr(DaoSession daoSession) {
        mDao = daoSession.getVistoriaMidiaJustificativaOcrDao();
    }

    /**
     * Builds an equality query on VistoriaMidiaId and returns every matching row as a list.
     */
    public List<VistoriaMidiaJustificativaOcr> buscarPorMidia(long vistoriaMidiaId) {
        return mDao.queryBuilder()
                .where(VistoriaMidiaJustificativaOcrDao.Properties.VistoriaMidiaId
                        .eq(vistoriaMidiaId))
                .list();
    }

    public List<VistoriaMidiaJustificativaOcr> buscarPorVistoria(long codVistoria) {
        return mDao.queryBuilder()
                .where(VistoriaMidiaJustificativaOcrDao.Properties.CodVistoria
                        .eq(codVistoria))
                .list();
    }

    @Override
    public List<VistoriaMidiaJustificativaOcr> getAll() {
        return mDao.queryBuilder()
                .list();
    }

    @Override
    public VistoriaMidiaJustificativaOcr getById(int id) {
        // Widens the int id to long and loads by primary key, the same lookup as the long
        // overload.
        return mDao.load((long) id);
    }

    @Override
    public VistoriaMidiaJustificativaOcr getById(long id) {
        return mDao.load(id);
    }

    @Override
    public void deleteAll() {
        mDao.deleteAll();
    }

    @Override
    public void delete(VistoriaMidiaJustificativaOcr entity) {
        mDao.delete(entity);
    }

    @Override
    public void edit(VistoriaMidiaJustificativaOcr entity) {
        // Writes through insertOrReplace instead of an update, so the row is stored whether or not
        // its key already exists.
        mDao.insertOrReplace(entity);
    }

    @Override
    public long insert(VistoriaMidiaJustificativaOcr entity) {
        // Plain insert, unlike edit, and it returns the value from the DAO's insert call.
        return mDao.insert(entity);
    }
}
