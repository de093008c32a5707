/*
 * Generic contract for the local DAO wrappers, covering listing, lookup by int or long id, delete,
 * delete-all, edit and insert.
 */
package br.com.welvanix.branovia.sp.data.local.persistence;

import java.util.List;

public interface IDAO<T> {
    List<T> getAll();

    T getById(int id);

    T getById(long id);

    void deleteAll();

    void delete(T entity);

    void edit(T entity);

    long insert(T entity);
}
