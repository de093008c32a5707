package br.com.welvanix.branovia.sp.data.local.db.sql

import android.content.Context
import br.com.welvanix.branovia.sp.data.local.db.DaoMaster
import net.sqlcipher.database.SQLiteDatabase
import net.sqlcipher.database.SQLiteOpenHelper

class SQLCipherOpenHelper(
    context: Context,
    name: String,
    factory: SQLiteDatabase.CursorFactory?,
    version: Int
) : SQLiteOpenHelper(context, name, factory, version) {
    override fun onCreate(db: SQLiteDatabase) {
        // Wraps the raw SQLCipher handle in SQLCipherDatabase before handing it to DaoMaster,
        // which creates the tables for a brand-new database.
        DaoMaster.createAllTables(SQLCipherDatabase(db), true)
    }

    /**
     * No block tests oldVersion < 4, so a database at version 3 or 4 starts at the < 5 block.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        if (oldVersion < 2) {
            // IF NOT EXISTS keeps this step from failing when the table is already there.
            db.execSQL("CREATE TABLE IF NOT EXISTS \"LOG_IMUTAVEL\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"SESSAO\" TEXT,\"VISTORIA_CHAVE\" TEXT,\"REQUISICAO\" TEXT,\"RETORNO\" TEXT,\"OPERACAO\" TEXT,\"DATA_HORA_OPERACAO\" INTEGER);")
        }

        // These are separate ifs, not else-ifs, so an upgrade from version 1 runs this block and
        // every later one.
        if (oldVersion < 3) {
            addColumnIfNotExists(db, "VISTORIA_DADOS_VEICULO", "BATALHAO_CLASSIFICACAO_DANOS", "TEXT")
            addColumnIfNotExists(db, "VISTORIA_DADOS_VEICULO", "NUMERO_BOAT_CLASSIFICACAO_DANOS", "TEXT")
            addColumnIfNotExists(db, "VISTORIA_DADOS_VEICULO", "OBSERVACAO_CLASSIFICACAO_DANOS", "TEXT")
            addColumnIfNotExists(db, "VISTORIA_DADOS_VEICULO", "ENCHENTE_CLASSIFICACAO_DANOS", "INTEGER")
            addColumnIfNotExists(db, "VISTORIA_DADOS_VEICULO", "ENCHENTE_CLASSIFICACAO_DANOS_RETIFICACAO", "INTEGER")
        }
        if (oldVersion < 5) {
            addColumnIfNotExists(db, "VISTORIA_MIDIA", "AUSENTE_NAO_APLICAVEL_REQUER_APONTAMENTO", "INTEGER")
            addColumnIfNotExists(db, "VISTORIA_MIDIA", "PERMITE_AUSENTE_NAO_APLICAVEL", "INTEGER")
            addColumnIfNotExists(db, "VISTORIA_MIDIA", "MIDIA_AUSENTE_NAO_APLICAVEL", "INTEGER")
        }
        if (oldVersion < 6) {
            addColumnIfNotExists(db, "VISTORIA", "COD_TIPO_ESTRUTURA", "INTEGER")
        }
        if (oldVersion < 7) {
            addColumnIfNotExists(db, "VISTORIA", "VISTORIADOR_DOCUMENTO", "TEXT")
        }
        if (oldVersion < 8) {
            addColumnIfNotExists(db, "VISTORIA_MIDIA", "COD_FONTE_CAPTURA_IMAGEM", "INTEGER")
        }
    }

    /**
     * The table and column names are quoted, but type is inserted raw, so it must be a valid
     * SQLite type keyword. The name check is an exact, case-sensitive string comparison.
     */
    private fun addColumnIfNotExists(db: SQLiteDatabase, table: String, column: String, type: String) {
        val cursor = db.rawQuery("PRAGMA table_info(\"$table\")", null)
        // Column 1 of table_info holds the column name
        var exists = false
        while (cursor.moveToNext()) {
            if (cursor.getString(1) == column) {
                exists = true
                break
            }
        }
        cursor.close()
        // If the table itself does not exist, table_info returns no rows, exists stays false, and
        // the ALTER is still attempted.
        if (!exists) {
            db.execSQL("ALTER TABLE \"$table\" ADD COLUMN \"$column\" $type")
        }
    }
}
