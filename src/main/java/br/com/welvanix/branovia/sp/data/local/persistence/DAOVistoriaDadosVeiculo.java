/*
 * Persists VistoriaDadosVeiculo rows with greenDAO and finds a vistoria's vehicle data through
 * CodVistoria. The dao is taken from the session and kept in a static field that every instance
 * shares.
 */
package br.com.welvanix.branovia.sp.data.local.persistence;

import br.com.welvanix.branovia.sp.data.local.db.DaoSession;
import br.com.welvanix.branovia.sp.data.local.db.dao.VistoriaDadosVeiculoDao;
import br.com.welvanix.branovia.sp.data.local.db.dto.VistoriaDadosVeiculo;

import java.util.List;

/**
 * Static, so constructing another instance replaces the dao for all instances.
 */
public class DAOVistoriaDadosVeiculo implements IDAO<VistoriaDadosVeiculo> {

    private static VistoriaDadosVeiculoDao mDao;

    public DAOVistoriaDadosVeiculo(DaoSession session){
        mDao = session.getVistoriaDadosVeiculoDao();
    }

    @Override
    public List<VistoriaDadosVeiculo> getAll() {
        return mDao.queryBuilder().list();
    }

    @Override
    public VistoriaDadosVeiculo getById(int id) {
        // Filters on CodVistoria, not the row key, and returns that vistoria's single vehicle-data
        // row. It returns null when absent and throws DaoException when more than one exists.
        return mDao.queryBuilder().where(VistoriaDadosVeiculoDao.Properties.CodVistoria.eq(id)).unique();
    }

    @Override
    public VistoriaDadosVeiculo getById(long id) {
        return null;
    }

    @Override
    public void deleteAll() {
        mDao.deleteAll();
    }

    @Override
    public void delete(VistoriaDadosVeiculo objeto) {
        mDao.delete(objeto);
    }

    @Override
    public void edit(VistoriaDadosVeiculo objeto) {
        mDao.insertOrReplace(objeto);
    }

    @Override
    public long insert(VistoriaDadosVeiculo objeto) {
        return mDao.insert(objeto);
    }
}
