/*
 * Keeps OrdemServico rows in greenDAO and links them to a vistoria through CodVistoria.
 * getByCodVistoria finds an order of a vistoria, and delete(Vistoria) reuses that lookup to remove
 * the order. The dao sits in a static field that each constructor replaces.
 */
package br.com.welvanix.branovia.sp.data.local.persistence;

import br.com.welvanix.branovia.sp.data.local.db.DaoSession;
import br.com.welvanix.branovia.sp.data.local.db.dao.OrdemServicoDao;
import br.com.welvanix.branovia.sp.data.local.db.dto.OrdemServico;
import br.com.welvanix.branovia.sp.data.local.db.dto.Vistoria;

import java.util.List;

public class DAOOrdemServico implements IDAO<OrdemServico> {

    private static OrdemServicoDao mDao;

    public DAOOrdemServico(DaoSession daoSession) {
        mDao = daoSession.getOrdemServicoDao();
    }

    @Override
    public List<OrdemServico> getAll() {
        return mDao.loadAll();
    }

    @Override
    public OrdemServico getById(int id) {
        return null;
    }

    @Override
    public OrdemServico getById(long id) {
        return null;
    }

    /**
     * Returns the first row of a query with no ordering, or null when the vistoria has none. When
     * a vistoria has several orders, which one comes first depends on the row order the database
     * returns.
     */
    public OrdemServico getByCodVistoria(long codigoVistoria){
        List<OrdemServico> os =  mDao.queryBuilder()
                                     .where(OrdemServicoDao.Properties.CodVistoria.eq(codigoVistoria))
                                     .list();

        if(os.size() != 0)
            return os.get(0);
        else
            return null;
    }

    @Override
    public void deleteAll() {
        mDao.deleteAll();
    }

    @Override
    public void delete(OrdemServico objeto) {
        mDao.delete(objeto);
    }

    /**
     * Overload taking a Vistoria: it matches the vistoria's getId() against CodVistoria and
     * deletes only the one order found, doing nothing when there is none.
     */
    public void delete(Vistoria vistoria){
        OrdemServico os = getByCodVistoria(vistoria.getId());

        if(os != null){
            mDao.delete(os);
        }
    }

    @Override
    public void edit(OrdemServico objeto) {
        mDao.insertOrReplace(objeto);
    }

    @Override
    public long insert(OrdemServico objeto) {
        return mDao.insert(objeto);
    }
}
