/*
 * Room entity row pairing an integer Codigo with non-null CodPatio and Placa strings, stored in
 * the AutorizacaoDetran table.
 */
package br.com.welvanix.branovia.sp.data.local.db.dto

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Passing id as null on insert lets Room assign the next key.
 */
@Keep
@Entity(tableName = "AutorizacaoDetran")
data class AutorizacaoDetran(
    @PrimaryKey(autoGenerate = true)
    var id: Long?, // Chave primária gerada automaticamente

    @ColumnInfo(name = "Codigo")
    var Codigo: Int,

    @ColumnInfo(name = "CodPatio")
    var CodPatio: String,

    @ColumnInfo(name = "Placa")
    var Placa: String
)
