/*
 * Adapts an SQLCipher SQLiteDatabase to greenDAO's Database interface so the DAOs can run on an
 * encrypted database. Each method forwards to the wrapped instance, and compiled statements are
 * wrapped in SQLCipherDatabaseStatement.
 */
package br.com.welvanix.branovia.sp.data.local.db.sql;

import android.database.Cursor;
import android.database.SQLException;

import net.sqlcipher.database.SQLiteDatabase;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * greenDAO Database over an open SQLCipher database. Every call goes straight to the wrapped
 * database; statements are wrapped in SQLCipherDatabaseStatement.
 */
public class SQLCipherDatabase implements Database {

    /**
     * Never replaced; close() closes this same instance, which ends its use through this wrapper
     * too.
     */
    private final SQLiteDatabase delegate;

    public SQLCipherDatabase(SQLiteDatabase delegate) {
        this.delegate = delegate;
    }

    @Override
    public Cursor rawQuery(String sql, String[] selectionArgs) {
        return delegate.rawQuery(sql, selectionArgs);
    }

    @Override
    public void execSQL(String sql) throws SQLException {
        delegate.execSQL(sql);
    }

    @Override
    public void beginTransaction() {
        // Use the order begin, mark successful, end: endTransaction commits only if
        // setTransactionSuccessful was called in between, and otherwise rolls back.
        delegate.beginTransaction();
    }

    @Override
    public void endTransaction() {
        delegate.endTransaction();
    }

    @Override
    public boolean inTransaction() {
        return delegate.inTransaction();
    }

    @Override
    public void setTransactionSuccessful() {
        delegate.setTransactionSuccessful();
    }

    @Override
    public void execSQL(String sql, Object[] bindArgs) throws SQLException {
        delegate.execSQL(sql, bindArgs);
    }

    @Override
    public DatabaseStatement compileStatement(String sql) {
        // Wrapped so DAOs receive greenDAO's DatabaseStatement type, which
        // bindValues(DatabaseStatement, ...) fills.
        return new SQLCipherDatabaseStatement(delegate.compileStatement(sql));
    }

    @Override
    public boolean isDbLockedByCurrentThread() {
        return delegate.isDbLockedByCurrentThread();
    }

    @Override
    public boolean isOpen() {
        return delegate.isOpen();
    }

    @Override
    public void close() {
        delegate.close();
    }

    @Override
    public Object getRawDatabase() {
        // Gives back the SQLCipher database itself, for callers needing methods the interface
        // lacks.
        return delegate;
    }
}
