// Stand-in for SQLCipher's cursor type (net.zetetic:android-database-sqlcipher): its natives load
// only on Android. Rows come from Android's own SQLite (see database/SQLiteDatabase).
package net.sqlcipher;

public interface Cursor extends android.database.Cursor {
}
