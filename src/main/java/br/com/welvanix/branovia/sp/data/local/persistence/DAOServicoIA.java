/*
 * Queries and stores ServicoIA records with greenDAO by photo id, by vistoria id, or by vistoria
 * id together with a status. The dao comes from the DaoSession and is stored statically, so all
 * instances share it.
 */
package br.com.welvanix.branovia.sp.data.local.persistence;

import br.com.welvanix.branovia.sp.data.local.db.DaoSession;
import br.com.welvanix.branovia.sp.data.local.db.dao.ServicoIADao;
import br.com.welvanix.branovia.sp.data.local.db.dto.ServicoIA;

import java.util.List;

public class DAOServicoIA implements IDAO<ServicoIA> {

    private static ServicoIADao mDao;

    public DAOServicoIA(DaoSession daoSession) {
        mDao = daoSession.getServicoIADao();
    }

    @Override
    public List<ServicoIA> getAll() {
        return mDao.queryBuilder().list();
    }

    @Override
    public ServicoIA getById(int id) {
        return null;
    }

    @Override
    public ServicoIA getById(long id) {
        return null;
    }

    /**
     * One record per photo is expected: unique() gives null when there is none and throws
     * greenDAO's DaoException when there is more than one.
     */
    public ServicoIA buscar(long idFoto){
        return mDao.queryBuilder()
                   .where(ServicoIADao.Properties.IdFoto.eq(idFoto))
                   .unique();
    }

    /**
     * Successive where calls are joined with AND, so only records of that vistoria with exactly
     * that status come back. The list is empty when none match.
     */
    public List<ServicoIA> buscarPorStatus(Long idVistoria, Long status){
        return mDao.queryBuilder()
                   .where(ServicoIADao.Properties.IdVistoria.eq(idVistoria))
                   .where(ServicoIADao.Properties.Status.eq(status))
                   .list();
    }

    /**
     * Returns every record of the vistoria whatever its status, in no specified order.
     */
    public List<ServicoIA> buscarPorCodVistoria(Long idVistoria){
        return mDao.queryBuilder()
                   .where(ServicoIADao.Properties.IdVistoria.eq(idVistoria))
                   .list();
    }

    @Override
    public void deleteAll() {
        mDao.deleteAll();
    }

    @Override
    public void delete(ServicoIA objeto) {
        mDao.delete(objeto);
    }

    @Override
    public void edit(ServicoIA objeto) {
        mDao.insertOrReplace(objeto);
    }

    @Override
    public long insert(ServicoIA objeto) {
        return mDao.insert(objeto);
    }
}
