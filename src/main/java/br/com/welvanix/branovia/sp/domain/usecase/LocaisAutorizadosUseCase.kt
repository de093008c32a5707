/*
 * Keeps a local table of authorized places in sync with a web service and answers position
 * questions against it. updateLocaisAutorizados fetches the current company's list in the
 * background, replaces the whole table on success and reports through an optional callback. The
 * lookup methods read that table and fill in a fallback radius from ConfiguracoesUtil when a place
 * has none. For fixed inspections they also use a place built from the current company's own
 * coordinates. getLocalValidacaoPosicao chooses the centre and radius an inspection must be
 * checked against, and validarLocalizacao applies that choice to a device position.
 */
package br.com.welvanix.branovia.sp.domain.usecase

import android.content.SharedPreferences
import android.location.Location

import br.com.welvanix.branovia.sp.AsyncTaskCallback
import br.com.welvanix.branovia.sp.data.local.db.Converter
import br.com.welvanix.branovia.sp.data.local.db.dto.LocalAutorizado
import br.com.welvanix.branovia.sp.data.local.db.dto.Vistoria
import br.com.welvanix.branovia.sp.data.remote.model.serviceModel.RetornoWS
import br.com.welvanix.branovia.sp.data.repository.LocaisAutorizadosRepository
import br.com.welvanix.branovia.sp.data.repository.VistoriaDadosVeiculoRepository
import br.com.welvanix.branovia.sp.domain.enumerators.TipoVeiculoEnum
import br.com.welvanix.branovia.sp.domain.enumerators.TipoVistoriaEnum
import br.com.welvanix.branovia.sp.domain.location.LocationHelper
import br.com.welvanix.branovia.sp.domain.location.LocationResult
import br.com.welvanix.branovia.sp.domain.location.StatusLocationEnum
import br.com.welvanix.branovia.sp.util.EmpresaUsuarioHelper
import br.com.welvanix.branovia.sp.util.configuracao.ConfiguracoesUtil

import javax.inject.Inject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The current company is read from sharedPreferences on every call that needs it, so a company
 * switch takes effect on the next call without rebuilding this object.
 */
class LocaisAutorizadosUseCase @Inject constructor(
    private val sharedPreferences: SharedPreferences,
    private val locaisAutorizadosRepository: LocaisAutorizadosRepository,
    private val vistoriaDadosVeiculoRepository: VistoriaDadosVeiculoRepository
) {

    fun updateLocaisAutorizados(asyncTaskCallback: AsyncTaskCallback?) {
        val helper = EmpresaUsuarioHelper(sharedPreferences)
        val empresaUsuario = helper.getEmpresaAtualUsuario()

        // The request is keyed by the current company's code, sent as a string.
        val call: Call<RetornoWS> = locaisAutorizadosRepository.BuscarLocaisAutorizados(
            empresaUsuario.getCodigoEmpresa().toString()
        )

        call.enqueue(object : Callback<RetornoWS?> {
            override fun onResponse(call: Call<RetornoWS?>, response: Response<RetornoWS?>) {
                // Only a successful HTTP status with a non-null body replaces the table. Any other
                // response leaves the stored places untouched and passes the status code to
                // onError.
                if (response.isSuccessful() && response.body() != null) {
                    // Limpa a tabela local
                    locaisAutorizadosRepository.deleteAll()

                    // Processa os dados
                    val retorno: RetornoWS? = response.body()
                    // The body's data payload is turned into a string and parsed as a list; the
                    // null check above makes the non-null assertion hold.
                    val locais = Converter.deserializeLocaisAutorizados(retorno!!.getData().toString())

                    // Insere os novos locais
                    for (local in locais) {
                        locaisAutorizadosRepository.insert(local)
                    }

                    // Notifica sucesso
                    asyncTaskCallback?.onTaskCompleted(true)
                } else {
                    // Erro na resposta
                    asyncTaskCallback?.onError(Throwable("Erro na resposta do servidor: ${response.code()}"))
                }
            }

            // Transport failures such as no network also leave the table unchanged; the error goes
            // to the callback if one was given.
            override fun onFailure(call: Call<RetornoWS?>, t: Throwable) {
                t.printStackTrace()
                // Erro na requisição
                asyncTaskCallback?.onError(t)
            }
        })
    }

    fun getAll(): List<LocalAutorizado> {
        return locaisAutorizadosRepository.getAll()
    }

    /**
     * Uses the repository result directly, so the returned place is not null here. A null or 0.0
     * radius is replaced on the returned object by the maximum no-GPS radius from configuration.
     */
    fun getByCod(codigo: Int): LocalAutorizado? {
        val localAutorizado = locaisAutorizadosRepository.getById(codigo)
        if (localAutorizado.raio == null || localAutorizado.raio == 0.0) {
            localAutorizado.raio = ConfiguracoesUtil().getRaioMaximoSemGPS(null).toDouble()
        }
        return localAutorizado
    }

    /**
     * Returns nothing unless the location has both coordinates and status ATIVADO. With no
     * inspection type, it checks the table places plus the company place. FIXA checks only the
     * company place, and any other type checks only the table. For example, a place with raio 0.0
     * first gets the configured radius and is then kept if distanceTo is at most that radius.
     */
    fun getAllNearMe(locationResult: LocationResult, tipoVistoriaEnum: TipoVistoriaEnum?): List<LocalAutorizado> {
        if(locationResult.latitude == null || locationResult.longitude == null || locationResult.status != StatusLocationEnum.ATIVADO){
            return emptyList()
        }
        if (tipoVistoriaEnum == null) {
            //se não tiver uma vistoria definida
            // verifica nos locais de vistoria e vistoria fixa
            val localAutorizadoFixa: LocalAutorizado = getLocalAutorizadoVistoriaFixa()
            val locaisAutorizados: MutableList<LocalAutorizado> =
                locaisAutorizadosRepository.getAll().toMutableList()
            // The company place is appended so it goes through the same radius filling and
            // distance test as the table entries.
            locaisAutorizados.add(localAutorizadoFixa)

            return locaisAutorizados.filter {
                // Locais sem raio definido usam o raio máximo sem GPS
                if (it.raio == null || it.raio == 0.0) {
                    it.raio = ConfiguracoesUtil().getRaioMaximoSemGPS(null).toDouble()
                }
                locationResult.distanceTo(it) <= it.raio
            }
        } else if (tipoVistoriaEnum == TipoVistoriaEnum.FIXA) {

            val localAutorizadoFixa: LocalAutorizado = getLocalAutorizadoVistoriaFixa()
            // Outside the company radius this case falls through to the final empty list.
            if (locationResult.distanceTo(localAutorizadoFixa) <= localAutorizadoFixa.raio) {
                return listOf(localAutorizadoFixa)
            }

        } else {

            val locaisAutorizados: List<LocalAutorizado> = locaisAutorizadosRepository.getAll()
            return locaisAutorizados.filter {
                // Locais sem raio definido usam o raio máximo sem GPS
                if (it.raio == null || it.raio == 0.0) {
                    it.raio = ConfiguracoesUtil().getRaioMaximoSemGPS(null).toDouble()
                }
                locationResult.distanceTo(it) <= it.raio
            }
        }

        return emptyList()
    }


    /**
     * Returns null when the inspection has no type, or when a non-fixed inspection has no place
     * code.
     */
    fun getLocalAutorizadoVistoria(vistoria: Vistoria): LocalAutorizado? {
        if (vistoria.tipoVistoria == null) return null
        return if (vistoria.tipoVistoria == TipoVistoriaEnum.FIXA.value) {
            getLocalAutorizadoVistoriaFixa()
        } else {
            vistoria.codLocalAutorizado?.let { getByCod(it) }
        }
    }

    fun getLocalValidacaoPosicao(vistoria: Vistoria): LocalAutorizado? {
        if (vistoria.tipoVistoria == null) return null

        // Stored coordinates are strings; non-numeric text counts as missing, just like null.
        val latitudeVistoria = vistoria.latitude?.toDoubleOrNull()
        val longitudeVistoria = vistoria.longitude?.toDoubleOrNull()
        val possuiCoordenadas = latitudeVistoria != null && longitudeVistoria != null

        // If no place is resolved, a mobile inspection with coordinates is checked against its own
        // starting point, using the configured radius for this inspection. Otherwise null is
        // returned, and validarLocalizacao treats null as a pass.
        val localAutorizado = getLocalAutorizadoVistoria(vistoria)
            ?: return if (vistoria.tipoVistoria == TipoVistoriaEnum.MOVEL.value && possuiCoordenadas) {
                LocalAutorizado(
                    0L,
                    0,
                    "Início da vistoria",
                    null,
                    latitudeVistoria,
                    longitudeVistoria,
                    ConfiguracoesUtil().getRaioMaximoSemGPS(vistoria).toDouble(),
                    "SP",
                    0,
                    0L
                )
            } else {
                null
            }

        // For vehicles matched by isVeiculoValidaPosicaoInicio, the centre moves to the
        // inspection's starting coordinates while the place's radius is kept.
        val validarPosicaoPorVeiculo = possuiCoordenadas && isVeiculoValidaPosicaoInicio(vistoria)

        // A new object is returned so the place from the table or the company is not modified.
        return LocalAutorizado(
            localAutorizado.id,
            localAutorizado.codigo,
            localAutorizado.nome,
            localAutorizado.cnpj,
            if (validarPosicaoPorVeiculo) latitudeVistoria else localAutorizado.latitude,
            if (validarPosicaoPorVeiculo) longitudeVistoria else localAutorizado.longitude,
            localAutorizado.raio ?: ConfiguracoesUtil().getRaioMaximoSemGPS(vistoria).toDouble(),
            localAutorizado.cidade,
            localAutorizado.tipoPatio,
            localAutorizado.tempoEnvio
        )
    }

    /**
     * Errors while loading vehicle data are swallowed and treated as no data. The type comes from
     * that data when tipoId is above 0, and otherwise from the inspection. For example, a truck
     * matches by type, while a car with pbt 5000.0 matches by weight.
     */
    private fun isVeiculoValidaPosicaoInicio(vistoria: Vistoria): Boolean {
        val dadosVeiculo = vistoria.id?.let { vistoriaId ->
            runCatching { vistoriaDadosVeiculoRepository.getByVistoria(vistoriaId) }.getOrNull()
        }

        val tipoVeiculoId = dadosVeiculo?.let { dados -> dados.tipoId.takeIf { it > 0 } } ?: vistoria.tipoVeiculoCod
        val pbt = dadosVeiculo?.pbt ?: 0.0

        return tipoVeiculoId in TIPOS_VEICULO_VALIDA_POSICAO_INICIO || pbt > PBT_VALIDA_POSICAO_INICIO
    }

    /**
     * The order matters: with no reference place the check passes even without GPS. Once a place
     * exists, a missing or inactive fix fails.
     */
    fun validarLocalizacao(locationResult: LocationResult, vistoria: Vistoria): Boolean {
        val localAutorizadoVistoria = getLocalValidacaoPosicao(vistoria) ?: return true
        if(locationResult.latitude == null || locationResult.longitude == null || locationResult.status != StatusLocationEnum.ATIVADO){
            return false
        }

        // The Location object only carries the centre coordinates for the radius test.
        val centro = Location("").apply {
            latitude = localAutorizadoVistoria.latitude
            longitude = localAutorizadoVistoria.longitude
        }

        return LocationHelper.isInsideRaio(centro, locationResult, localAutorizadoVistoria.raio)
    }

    /**
     * Built anew on every call from the company saved in preferences, with id 0 and city "SP". A
     * missing company radius falls back to the configured no-GPS radius.
     */
    private fun getLocalAutorizadoVistoriaFixa(): LocalAutorizado {
        val helper = EmpresaUsuarioHelper(sharedPreferences)
        val empresaUsuario = helper.getEmpresaAtualUsuario()

        return LocalAutorizado(
            0L,
            empresaUsuario.codigoEmpresa,
            empresaUsuario.nomeEmpresa,
            empresaUsuario.cnpjEmpresa,
            empresaUsuario.Latitude,
            empresaUsuario.Longitude,
            empresaUsuario.Raio ?: ConfiguracoesUtil().getRaioMaximoSemGPS(null).toDouble(),
            "SP",
            0,
            0L
        )
    }
    companion object {
        /**
         * The comparison is strictly greater, so a gross weight of exactly 4500.0 does not trigger
         * start-position validation unless the vehicle type is in the set.
         */
        private const val PBT_VALIDA_POSICAO_INICIO = 4500.0
        private val TIPOS_VEICULO_VALIDA_POSICAO_INICIO = setOf(
            TipoVeiculoEnum.Microonibus.value,
            TipoVeiculoEnum.Onibus.value,
            TipoVeiculoEnum.Reboque.value,
            TipoVeiculoEnum.SemiReboque.value,
            TipoVeiculoEnum.Caminhao.value
        )
    }
}
