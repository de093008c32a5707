/*
 * Manages VistoriaMidiaHash rows, each tied to a vistoria and to one of its media through
 * CodVistoria and CodVistoriaMidia. Lookups and deletions use the same filters: each deletion
 * first lists the matching rows, then removes them in a single transaction. The greenDAO dao lives
 * in a static field set by each constructor and shared by all instances.
 */
package br.com.welvanix.branovia.sp.data.local.persistence;

import br.com.welvanix.branovia.sp.data.local.db.DaoSession;
import br.com.welvanix.branovia.sp.data.local.db.dao.VistoriaMidiaHashDao;
import br.com.welvanix.branovia.sp.data.local.db.dto.VistoriaMidiaHash;

import java.util.List;

public class DAOVistoriaMidiaHash implements IDAO<VistoriaMidiaHash> {

    private static VistoriaMidiaHashDao mDao;

    public DAOVistoriaMidiaHash(DaoSession session){
        mDao = session.getVistoriaMidiaHashDao();
    }

    @Override
    public List<VistoriaMidiaHash> getAll() {
        return mDao.queryBuilder().list();
    }

    @Override
    public VistoriaMidiaHash getById(int id) {
        // Looks up by the Id column. It returns null when nothing matches and throws DaoException
        // when several rows match.
        return mDao.queryBuilder().where(VistoriaMidiaHashDao.Properties.Id.eq(id)).unique();
    }

    @Override
    public VistoriaMidiaHash getById(long id) {
        return null;
    }

    @Override
    public void deleteAll() {
        mDao.deleteAll();
    }

    @Override
    public void delete(VistoriaMidiaHash objeto) {
        mDao.delete(objeto);
    }

    @Override
    public void edit(VistoriaMidiaHash objeto) {
        mDao.insertOrReplace(objeto);
    }

    @Override
    public long insert(VistoriaMidiaHash objeto) {
        return mDao.insert(objeto);
    }

    public List<VistoriaMidiaHash> getAllByVistoria(long codVistoria){
        return mDao
                .queryBuilder()
                .where(VistoriaMidiaHashDao.Properties.CodVistoria.eq(codVistoria))
                .list();
    }

    /**
     * Passing both conditions to one where call joins them with AND, so a hash is returned only
     * when it matches the vistoria and the media together.
     */
    public List<VistoriaMidiaHash> getAllByMidia(long codVistoria, long codVistoriaMidia){
        return mDao
                .queryBuilder()
                .where(
                        VistoriaMidiaHashDao.Properties.CodVistoria.eq(codVistoria),
                        VistoriaMidiaHashDao.Properties.CodVistoriaMidia.eq(codVistoriaMidia))
                .list();
    }

    /**
     * Uses the same filter as getAllByMidia: the rows are loaded and then deleted in one
     * transaction, and an empty result leaves the table untouched.
     */
    public void deleteByMidia(long codVistoria, long codVistoriaMidia){
        List<VistoriaMidiaHash> hashes = mDao
                .queryBuilder()
                .where(
                        VistoriaMidiaHashDao.Properties.CodVistoria.eq(codVistoria),
                        VistoriaMidiaHashDao.Properties.CodVistoriaMidia.eq(codVistoriaMidia))
                .list();

        mDao.deleteInTx(hashes);
    }

    /**
     * Removes every hash of the vistoria regardless of media. For example, under vistoria 5 the
     * hashes of both media 1 and media 2 go, while rows of other vistorias stay.
     */
    public void deleteByVistoria(long codVistoria){
        List<VistoriaMidiaHash> hashes = mDao
                .queryBuilder()
                .where(VistoriaMidiaHashDao.Properties.CodVistoria.eq(codVistoria))
                .list();

        mDao.deleteInTx(hashes);
    }
}
