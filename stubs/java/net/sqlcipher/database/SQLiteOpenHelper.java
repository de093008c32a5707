// Stand-in for SQLCipher's SQLiteOpenHelper (net.zetetic:android-database-sqlcipher): its natives
// load only on Android. Opens, creates and upgrades the database through Android's own
// SQLiteOpenHelper. The data is NOT encrypted; the key is accepted and only checked for
// consistency: a SHA-256 of the first key is kept beside the database ("<name>-key"), and a later
// open with another key fails as SQLCipher does with a wrong key ("file is not a database").
package net.sqlcipher.database;

import android.content.Context;
import android.database.sqlite.SQLiteException;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HexFormat;

public abstract class SQLiteOpenHelper {
    private final Context context;
    private final String name;
    private final android.database.sqlite.SQLiteOpenHelper helper;
    private SQLiteDatabase wrapped;

    public SQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        this.context = context;
        this.name = name;
        helper = new android.database.sqlite.SQLiteOpenHelper(context, name, null, version) {
            @Override
            public void onCreate(android.database.sqlite.SQLiteDatabase db) {
                SQLiteOpenHelper.this.onCreate(wrap(db));
            }

            @Override
            public void onUpgrade(android.database.sqlite.SQLiteDatabase db, int oldVersion, int newVersion) {
                SQLiteOpenHelper.this.onUpgrade(wrap(db), oldVersion, newVersion);
            }
        };
    }

    public abstract void onCreate(SQLiteDatabase db);

    public abstract void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);

    public synchronized SQLiteDatabase getWritableDatabase(String password) {
        checkKey(password);
        return wrap(helper.getWritableDatabase());
    }

    private SQLiteDatabase wrap(android.database.sqlite.SQLiteDatabase db) {
        if (wrapped == null || !wrapped.isOpen()) {
            wrapped = new SQLiteDatabase(db);
        }
        return wrapped;
    }

    private void checkKey(String password) {
        if (name == null) {
            return; // in-memory database: nothing persists, nothing to compare
        }
        File db = context.getDatabasePath(name);
        File keyFile = new File(db.getPath() + "-key");
        String hash = sha256(password == null ? "" : password);
        try {
            if (db.exists() && keyFile.exists()) {
                String kept = new String(Files.readAllBytes(keyFile.toPath()), StandardCharsets.UTF_8).trim();
                if (!kept.equals(hash)) {
                    throw new SQLiteException("file is not a database (key differs from the one it was created with)");
                }
            } else {
                db.getParentFile().mkdirs();
                Files.write(keyFile.toPath(), hash.getBytes(StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            throw new SQLiteException("cannot keep the key check beside " + db, e);
        }
    }

    private static String sha256(String text) {
        try {
            return HexFormat.of().formatHex(
                    MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
