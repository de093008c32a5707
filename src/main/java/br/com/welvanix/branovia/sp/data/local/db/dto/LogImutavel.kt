/*
 * Room row for LogImutavel_DB holding a session, an inspection key, the request sent, the reply
 * received, an operation and a Long dataHoraOperacao.
 */
package br.com.welvanix.branovia.sp.data.local.db.dto

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Keep
@Entity(tableName = "LogImutavel_DB")
data class LogImutavel(
    //Id autonumerico
    @PrimaryKey(autoGenerate = true)
    var id: Long? = null,

    @ColumnInfo
    var sessao: String? = null,

    //Chave da Vistoria
    @ColumnInfo
    var vistoriaChave: String? = null,
    //O que foi enviado
    @ColumnInfo
    var requisicao: String? = null,
    //O que retornou
    @ColumnInfo
    var retorno: String? = null,

    @ColumnInfo
    var operacao: String? = null,

    @ColumnInfo
    var dataHoraOperacao: Long? = null,
)
