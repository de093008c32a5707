/*
 * Adapts one compiled SQLCipher SQLiteStatement to greenDAO's DatabaseStatement interface, so
 * greenDAO code can run statements against an SQLCipher database. Each method forwards to the
 * single wrapped statement with its arguments unchanged. Binding, executing and closing therefore
 * follow SQLCipher's own rules, and getRawStatement hands back that same statement for callers
 * that need the native type.
 */
package br.com.welvanix.branovia.sp.data.local.db.sql;

import net.sqlcipher.database.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * greenDAO DatabaseStatement over a compiled SQLCipher statement, as SQLCipherDatabase hands it
 * out. Bind indexes are 1-based, as in SQLite.
 */
public class SQLCipherDatabaseStatement implements DatabaseStatement {

    /**
     * The only state, set once in the constructor; every call, close included, goes to it.
     */
    private final SQLiteStatement delegate;

    public SQLCipherDatabaseStatement(SQLiteStatement delegate) {
        this.delegate = delegate;
    }

    @Override
    public void execute() {
        delegate.execute();
    }

    @Override
    public long simpleQueryForLong() {
        return delegate.simpleQueryForLong();
    }

    @Override
    public void bindNull(int index) {
        delegate.bindNull(index);
    }

    @Override
    public long executeInsert() {
        return delegate.executeInsert();
    }

    @Override
    public void bindString(int index, String value) {
        delegate.bindString(index, value);
    }

    @Override
    public void bindBlob(int index, byte[] value) {
        delegate.bindBlob(index, value);
    }

    @Override
    public void bindLong(int index, long value) {
        delegate.bindLong(index, value);
    }

    @Override
    public void clearBindings() {
        delegate.clearBindings();
    }

    @Override
    public void bindDouble(int index, double value) {
        delegate.bindDouble(index, value);
    }

    @Override
    public void close() {
        delegate.close();
    }

    @Override
    public Object getRawStatement() {
        // Returns the wrapped SQLCipher statement itself, not this adapter, so a cast to
        // net.sqlcipher's SQLiteStatement succeeds.
        return delegate;
    }
}
