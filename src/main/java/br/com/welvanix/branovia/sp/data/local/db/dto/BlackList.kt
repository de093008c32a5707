/*
 * Room row for the blacklist table, with an id that defaults to null so Room generates it on
 * insert.
 */
package br.com.welvanix.branovia.sp.data.local.db.dto

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * NOCASE collation makes SQLite comparisons on nome and pacote ignore ASCII letter case.
 */
@Entity(tableName = "blacklist")
data class BlackList(
    @PrimaryKey(autoGenerate = true) var id: Long? = null,
    @ColumnInfo(name = "nome", collate = ColumnInfo.NOCASE) var nome: String,
    @ColumnInfo(name = "pacote", collate = ColumnInfo.NOCASE) var pacote: String,
    @ColumnInfo(name = "instalado") var instalado: Long
)
