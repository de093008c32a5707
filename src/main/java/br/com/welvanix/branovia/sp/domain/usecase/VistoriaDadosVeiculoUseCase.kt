/*
 * Manages an inspection's locally stored vehicle-data record and fetches remote lists for it.
 * resetar and resetarDadosParaClassificacao both rebuild a record from the stored jsonOriginal
 * through VistoriaUtil.gerarVistoriaDadosVeiculo, but they merge in opposite directions. resetar
 * keeps the stored damage-classification fields and replaces everything else, while
 * resetarDadosParaClassificacao keeps the stored record and replaces only those fields. The
 * asynchronous methods enqueue Retrofit calls and report back through AsyncTaskCallback, either
 * with onTaskCompleted and deserialized data or with onError.
 */
package br.com.welvanix.branovia.sp.domain.usecase

import android.content.SharedPreferences

import br.com.welvanix.branovia.sp.AsyncTaskCallback
import br.com.welvanix.branovia.sp.data.local.db.Converter
import br.com.welvanix.branovia.sp.data.local.db.dto.Vistoria
import br.com.welvanix.branovia.sp.data.local.db.dto.VistoriaDadosVeiculo
import br.com.welvanix.branovia.sp.data.remote.model.serviceModel.RetornoWS
import br.com.welvanix.branovia.sp.data.repository.InstituicaoRepository
import br.com.welvanix.branovia.sp.data.repository.UsuarioRepository
import br.com.welvanix.branovia.sp.data.repository.VistoriaDadosVeiculoRepository
import br.com.welvanix.branovia.sp.domain.helper.VistoriaUtil
import br.com.welvanix.branovia.sp.util.EmpresaUsuarioHelper

import com.google.gson.Gson

import javax.inject.Inject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class VistoriaDadosVeiculoUseCase @Inject constructor(
    private val vistoriaDadosVeiculoRepository: VistoriaDadosVeiculoRepository,
    private val instituicaoRepository: InstituicaoRepository,
    private val usuarioRepository: UsuarioRepository,
    private val sharedPreferences: SharedPreferences
) {
    fun editar(vistoriaDadosVeiculo: VistoriaDadosVeiculo) {
        vistoriaDadosVeiculoRepository.edit(vistoriaDadosVeiculo)
    }

    /**
     * The id goes to getByVistoria, so it is an inspection id, not the record's own id; resetar
     * and resetarDadosParaClassificacao pass vistoria.id.
     */
    fun getById(id: Long): VistoriaDadosVeiculo {
        return vistoriaDadosVeiculoRepository.getByVistoria(id)
    }

    fun resetar(vistoria: Vistoria) {
        // The !! throws NullPointerException for an inspection that has no id.
        val byId = getById(vistoria.id!!)
        val jsonOriginal = byId.jsonOriginal
        val dadosVeiculoConsultarVeiculoResponse =
            Converter.deserializeDadosVeiculoConsultarVeiculoResponse(jsonOriginal)

        val vistoriaDadosVeiculo = VistoriaUtil.gerarVistoriaDadosVeiculo(
            dadosVeiculoConsultarVeiculoResponse,
            vistoria
        )
        // Carries the stored row's id onto the regenerated object that edit then receives.
        vistoriaDadosVeiculo.id = byId.id

        // Mantemos os dados de classificação de dano
        vistoriaDadosVeiculo.cnpjClassificacaoDanos =byId.cnpjClassificacaoDanos
        vistoriaDadosVeiculo.engenheiroClassificacaoDanos =byId.engenheiroClassificacaoDanos
        vistoriaDadosVeiculo.seguradoraClassificacaoDanos =byId.seguradoraClassificacaoDanos
        vistoriaDadosVeiculo.codEngenheiroClassificacaoDanos =byId.codEngenheiroClassificacaoDanos
        vistoriaDadosVeiculo.codSeguradoraClassificacaoDanos =byId.codSeguradoraClassificacaoDanos
        vistoriaDadosVeiculo.batalhaoClassificacaoDanos =byId.batalhaoClassificacaoDanos
        vistoriaDadosVeiculo.numeroBOATClassificacaoDanos =byId.numeroBOATClassificacaoDanos
        vistoriaDadosVeiculo.observacaoClassificacaoDanos =byId.observacaoClassificacaoDanos
        // All nine damage-classification fields come from the stored record, and every other field
        // comes from the regenerated object.
        vistoriaDadosVeiculo.enchenteClassificacaoDanos =byId.enchenteClassificacaoDanos

        vistoriaDadosVeiculoRepository.edit(vistoriaDadosVeiculo)
    }

    fun resetarDadosParaClassificacao(vistoria: Vistoria) {
        val byId = getById(vistoria.id!!)
        val jsonOriginal = byId.jsonOriginal
        val dadosVeiculoConsultarVeiculoResponse =
            Converter.deserializeDadosVeiculoConsultarVeiculoResponse(jsonOriginal)

        val vistoriaDadosVeiculo = VistoriaUtil.gerarVistoriaDadosVeiculo(
            dadosVeiculoConsultarVeiculoResponse,
            vistoria
        )

        // Only these nine fields are taken from the regenerated object; id, jsonOriginal and all
        // the other stored fields stay as they were.
        byId.seguradoraClassificacaoDanos =vistoriaDadosVeiculo.seguradoraClassificacaoDanos
        byId.codSeguradoraClassificacaoDanos =vistoriaDadosVeiculo.codSeguradoraClassificacaoDanos
        byId.cnpjClassificacaoDanos =vistoriaDadosVeiculo.cnpjClassificacaoDanos

        byId.codEngenheiroClassificacaoDanos =vistoriaDadosVeiculo.codEngenheiroClassificacaoDanos
        byId.engenheiroClassificacaoDanos =vistoriaDadosVeiculo.engenheiroClassificacaoDanos

        byId.batalhaoClassificacaoDanos =vistoriaDadosVeiculo.batalhaoClassificacaoDanos
        byId.numeroBOATClassificacaoDanos =vistoriaDadosVeiculo.numeroBOATClassificacaoDanos
        byId.observacaoClassificacaoDanos =vistoriaDadosVeiculo.observacaoClassificacaoDanos
        byId.enchenteClassificacaoDanos =vistoriaDadosVeiculo.enchenteClassificacaoDanos

        vistoriaDadosVeiculoRepository.edit(byId)
    }

    // Asyncs (async section)
    fun consultar(codVistoriaChave: Long, asyncTaskCallback: AsyncTaskCallback) {
        // enqueue returns at once, so consultar finishes before either callback method runs; the
        // result arrives later through onResponse or onFailure.
        vistoriaDadosVeiculoRepository.consultarVeiculo(codVistoriaChave)
            .enqueue(object : Callback<RetornoWS?> {
                override fun onResponse(call: Call<RetornoWS?>, response: Response<RetornoWS?>) {
                    // Success here needs both a 2xx status and a non-null body; unlike the two
                    // list methods, codRetorno is not checked. data is turned into a string before
                    // it is deserialized.
                    if(response.isSuccessful && response.body() != null) {
                        val dadosVeiculoConsultarVeiculoResponse =
                            Converter.deserializeDadosVeiculoConsultarVeiculoResponse(
                                response.body()!!.data.toString()
                            )

                        asyncTaskCallback.onTaskCompleted(dadosVeiculoConsultarVeiculoResponse)
                    } else {
                        // A non-2xx response with no error body, such as a plain 404, yields "Erro
                        // na resposta do servidor: 404".
                        if(response.errorBody() != null) {
                            // The error body can be read only once. It is expected to hold a
                            // RetornoWS, whose mensagemRetorno becomes the error message; when it
                            // does not, the HTTP status code is reported instead.
                            val retornoWS = runCatching { Gson().fromJson(response.errorBody()!!.string(), RetornoWS::class.java) }.getOrNull()

                            // runCatching covers both reading and parsing the body, so a body that
                            // is not JSON, or one parsed with a null mensagemRetorno, falls back
                            // to the status-code message.
                            asyncTaskCallback.onError(Throwable(retornoWS?.mensagemRetorno ?: "Erro na resposta do servidor: ${response.code()}"))
                        } else {
                            asyncTaskCallback.onError(Throwable("Erro na resposta do servidor: ${response.code()}"))
                        }
                    }
                }

                override fun onFailure(call: Call<RetornoWS?>, t: Throwable) {
                    // Transport failures, such as no connection, reach here and are passed on
                    // unchanged.
                    t.printStackTrace()

                    asyncTaskCallback.onError(t)
                }
            })
    }

    fun buscarInstituicoes(callback: AsyncTaskCallback) {
        // The company code is read from the shared preferences at the moment of the call, through
        // EmpresaUsuarioHelper.
        instituicaoRepository.get(
            EmpresaUsuarioHelper(sharedPreferences).empresaAtualUsuario.codigoEmpresa
        )
            .enqueue(object : Callback<RetornoWS?> {
                override fun onResponse(call: Call<RetornoWS?>, response: Response<RetornoWS?>) {
                    val body = response.body()
                    // Success depends on the body's codRetorno being 200, not on the HTTP status.
                    // Retrofit gives a null body for non-2xx responses, so those fall to onError
                    // with a Throwable that has no message.
                    if (body != null && body.codRetorno == 200) {
                        val instuicoes =
                            Converter.deserializeInstuicao(body.data.toString())
                        callback.onTaskCompleted(instuicoes)
                    } else {
                        callback.onError(Throwable())
                    }
                }

                override fun onFailure(call: Call<RetornoWS?>, t: Throwable) {
                    t.printStackTrace()

                    // Only t's message is kept, inside a new Throwable; t is not attached as its
                    // cause.
                    callback.onError(Throwable("Erro ao buscar combustíveis " + t.message))
                }
            })
    }

    fun buscarEngenheiros(callback: AsyncTaskCallback) {
        usuarioRepository.buscarEngenheiros()
            .enqueue(object : Callback<RetornoWS?> {
                override fun onResponse(call: Call<RetornoWS?>, response: Response<RetornoWS?>) {
                    val body = response.body()

                    // Uses the same rule as buscarInstituicoes: a non-null body with codRetorno
                    // 200, otherwise an onError with no message.
                    if (body != null && body.codRetorno == 200) {
                        val engenheiros =
                            Converter.deserializeUsuarioBuscarEngenheiroResponse(body.data.toString())
                        callback.onTaskCompleted(engenheiros)
                    } else {
                        callback.onError(Throwable())
                    }
                }

                override fun onFailure(call: Call<RetornoWS?>, t: Throwable) {
                    t.printStackTrace()

                    // As in buscarInstituicoes, t.message is wrapped in a new message-only
                    // Throwable with the same text.
                    callback.onError(Throwable("Erro ao buscar combustíveis " + t.message))
                }
            })
    }
}
