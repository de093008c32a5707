/*
 * Persists BlackList entries with greenDAO, including a bulk insert that runs in one transaction.
 * The dao comes from the DaoSession and is kept in a static field shared by every instance.
 */
package br.com.welvanix.branovia.sp.data.local.persistence;

import br.com.welvanix.branovia.sp.data.local.db.DaoSession;
import br.com.welvanix.branovia.sp.data.local.db.dao.BlackListDao;
import br.com.welvanix.branovia.sp.data.local.db.dto.BlackList;

import java.util.List;

public class DAOBlacklist implements IDAO<BlackList> {

    private static BlackListDao mDao;

    public DAOBlacklist(DaoSession daoSession) {
        mDao = daoSession.getBlackListDao();
    }

    @Override
    public List<BlackList> getAll() {
        return mDao.queryBuilder().list();
    }

    @Override
    public BlackList getById(int id) {
        // Widens the int to long to load by primary key; load returns null when no row has that
        // key.
        return mDao.load((long)id);
    }

    @Override
    public BlackList getById(long id) {
        return null;
    }

    @Override
    public void deleteAll() {
        mDao.deleteAll();
    }

    @Override
    public void delete(BlackList objeto) {
        mDao.delete(objeto);
    }

    @Override
    public void edit(BlackList objeto) {
        mDao.insertOrReplace(objeto);
    }

    @Override
    public long insert(BlackList objeto) {
        return mDao.insert(objeto);
    }

    /**
     * Inserts all items inside one transaction and returns the same list instance it received.
     */
    public List<BlackList> insertAll(List<BlackList> itens){
        mDao.insertInTx(itens);

        return itens;
    }
}
