/*
 * Stores VistoriaMidia rows with greenDAO and lists a vistoria's media, optionally narrowed to one
 * media type. The dao comes from the given session and is kept in a static field, so each
 * constructor replaces it for all instances.
 */
package br.com.welvanix.branovia.sp.data.local.persistence;

import br.com.welvanix.branovia.sp.data.local.db.DaoSession;
import br.com.welvanix.branovia.sp.data.local.db.dao.VistoriaMidiaDao;
import br.com.welvanix.branovia.sp.data.local.db.dto.VistoriaMidia;

import java.util.List;

public class DAOVistoriaMidia implements IDAO<VistoriaMidia> {

    private static VistoriaMidiaDao mDao;

    public DAOVistoriaMidia(DaoSession session){
        mDao = session.getVistoriaMidiaDao();
    }

    @Override
    public List<VistoriaMidia> getAll() {
        return mDao.queryBuilder()
                   .list();
    }

    @Override
    public VistoriaMidia getById(int id) {
        // Matches the Id column with unique(), which returns null for no match and throws
        // DaoException for more than one.
        return mDao.queryBuilder()
                   .where(VistoriaMidiaDao.Properties.Id.eq(id))
                   .unique();
    }

    @Override
    public VistoriaMidia getById(long id) {
        return null;
    }

    @Override
    public void deleteAll() {
        mDao.deleteAll();
    }

    @Override
    public void delete(VistoriaMidia objeto) {
        mDao.delete(objeto);
    }

    @Override
    public void edit(VistoriaMidia objeto) {
        mDao.insertOrReplace(objeto);
    }

    @Override
    public long insert(VistoriaMidia objeto) {
        return mDao.insert(objeto);
    }

    /**
     * Returns every media row of the vistoria, of any type; the list is empty when there are none.
     */
    public List<VistoriaMidia> getAllByVistoria(long codVistoria){
        return mDao
                   .queryBuilder()
                   .where(VistoriaMidiaDao.Properties.CodVistoria.eq(codVistoria))
                   .list();
    }

    /**
     * Both conditions must hold. For example, vistoria 5 holding media of types 1, 1 and 2,
     * queried with tipo 1, yields the two type-1 rows.
     */
    public List<VistoriaMidia> getAllByVistoriaAndTipo(long codVistoria, int tipo){
        return mDao
                   .queryBuilder()
                   .where(VistoriaMidiaDao.Properties.CodVistoria.eq(codVistoria))
                   .where(VistoriaMidiaDao.Properties.TipoMidia.eq(tipo))
                   .list();
    }
}
