/*
 * Fetches vehicle lookup lists and cities from remote repositories and hands the decoded results
 * to a caller-supplied AsyncTaskCallback. Each public method starts an asynchronous Retrofit call
 * with enqueue and returns at once, so results only arrive later through the callback. Every
 * method follows the same path: a non-null body whose codRetorno equals HTTP 200 has its data
 * field turned to text and deserialized by Converter, then passed to onTaskCompleted. Any other
 * outcome ends in onError. The class keeps no state of its own, so calls may be made in any order
 * and may overlap.
 */
package br.com.welvanix.branovia.sp.domain.usecase

import br.com.welvanix.branovia.sp.AsyncTaskCallback
import br.com.welvanix.branovia.sp.data.local.db.Converter
import br.com.welvanix.branovia.sp.data.remote.model.serviceModel.RetornoWS
import br.com.welvanix.branovia.sp.data.repository.CidadeRepository
import br.com.welvanix.branovia.sp.data.repository.VeiculoRepository
import java.net.HttpURLConnection
import javax.inject.Inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Both repositories come in through the injected constructor; the vehicle methods use
 * veiculoRepository and only buscarCidade uses cidadeRepository.
 */
class VeiculoUseCase @Inject constructor(
    private val veiculoRepository: VeiculoRepository,
    private val cidadeRepository: CidadeRepository
) {

    /**
     * Needs no input and reports through callback, either on completion or on error, after the
     * call finishes or fails.
     */
    fun buscarTipoVeiculo(callback: AsyncTaskCallback) {
        veiculoRepository.buscarTipoVeiculo().enqueue(object : Callback<RetornoWS> {
            override fun onResponse(call: Call<RetornoWS>, response: Response<RetornoWS>) {
                // Retrofit gives a null body for non-2xx HTTP statuses, so an HTTP 500 skips this
                // block and goes to the elvis branch, which reports an error.
                response.body()?.let {
                    // Success also depends on the service's own status code in the body, so an
                    // HTTP 200 reply whose codRetorno is 404 is still treated as an error.
                    if (it.codRetorno == HttpURLConnection.HTTP_OK) {
                        // data is converted with toString before parsing, so the deserializer
                        // receives its text form rather than an object.
                        val list= Converter.deserializeVeiculoItem(it.data.toString())
                        callback.onTaskCompleted(list)
                    } else {
                        // This Throwable has no message, so callers cannot tell a bad codRetorno
                        // apart from a missing body by its text.
                        callback.onError(Throwable())
                    }
                } ?: callback.onError(Throwable())
            }

            // Runs on network or conversion failures, where no response is available.
            override fun onFailure(call: Call<RetornoWS>, t: Throwable) {
                t.printStackTrace()
                // The cause's message is appended to the text; with a timeout whose message is
                // "timeout" the caller gets "Erro ao buscar tipos de veículos timeout". A null
                // message appears as the word "null".
                callback.onError(Throwable("Erro ao buscar tipos de veículos ${t.message}"))
            }
        })
    }

    /**
     * parteNome is passed unchanged to the repository, which applies it as the partial name to
     * match. Results are decoded with the same vehicle-item deserializer used by the other lists.
     */
    fun buscarMarcaModelo(parteNome: String, callback: AsyncTaskCallback) {
        veiculoRepository.buscarMarcaModelo(parteNome).enqueue(object : Callback<RetornoWS> {
            override fun onResponse(call: Call<RetornoWS>, response: Response<RetornoWS>) {
                response.body()?.let {
                    if (it.codRetorno == HttpURLConnection.HTTP_OK) {
                        val list= Converter.deserializeVeiculoItem(it.data.toString())
                        callback.onTaskCompleted(list)
                    } else {
                        callback.onError(Throwable())
                    }
                } ?: callback.onError(Throwable())
            }

            override fun onFailure(call: Call<RetornoWS>, t: Throwable) {
                t.printStackTrace()
                callback.onError(Throwable("Erro ao buscar marcas/modelos ${t.message}"))
            }
        })
    }

    /**
     * Same flow as buscarTipoVeiculo, differing only in the repository call and the failure text.
     */
    fun buscarCombustivel(callback: AsyncTaskCallback) {
        veiculoRepository.buscarCombustivel().enqueue(object : Callback<RetornoWS> {
            override fun onResponse(call: Call<RetornoWS>, response: Response<RetornoWS>) {
                response.body()?.let {
                    if (it.codRetorno == HttpURLConnection.HTTP_OK) {
                        val list= Converter.deserializeVeiculoItem(it.data.toString())
                        callback.onTaskCompleted(list)
                    } else {
                        callback.onError(Throwable())
                    }
                } ?: callback.onError(Throwable())
            }

            override fun onFailure(call: Call<RetornoWS>, t: Throwable) {
                t.printStackTrace()
                callback.onError(Throwable("Erro ao buscar combustíveis ${t.message}"))
            }
        })
    }

    /**
     * Same flow as the other lookups. A call failure yields "Erro ao buscar cores" followed by the
     * cause's message.
     */
    fun buscarCor(callback: AsyncTaskCallback) {
        veiculoRepository.buscarCor().enqueue(object : Callback<RetornoWS> {
            override fun onResponse(call: Call<RetornoWS>, response: Response<RetornoWS>) {
                response.body()?.let {
                    if (it.codRetorno == HttpURLConnection.HTTP_OK) {
                        val list= Converter.deserializeVeiculoItem(it.data.toString())
                        callback.onTaskCompleted(list)
                    } else {
                        callback.onError(Throwable())
                    }
                } ?: callback.onError(Throwable())
            }

            override fun onFailure(call: Call<RetornoWS>, t: Throwable) {
                t.printStackTrace()
                callback.onError(Throwable("Erro ao buscar cores ${t.message}"))
            }
        })
    }

    /**
     * Same flow as the other lookups, reading from the category endpoint.
     */
    fun buscarCategoria(callback: AsyncTaskCallback) {
        veiculoRepository.buscarCategoria().enqueue(object : Callback<RetornoWS> {
            override fun onResponse(call: Call<RetornoWS>, response: Response<RetornoWS>) {
                response.body()?.let {
                    if (it.codRetorno == HttpURLConnection.HTTP_OK) {
                        val list= Converter.deserializeVeiculoItem(it.data.toString())
                        callback.onTaskCompleted(list)
                    } else {
                        callback.onError(Throwable())
                    }
                } ?: callback.onError(Throwable())
            }

            override fun onFailure(call: Call<RetornoWS>, t: Throwable) {
                t.printStackTrace()
                callback.onError(Throwable("Erro ao buscar categorias ${t.message}"))
            }
        })
    }

    /**
     * Same flow as the other lookups, reading from the species endpoint.
     */
    fun buscarEspecie(callback: AsyncTaskCallback) {
        veiculoRepository.buscarEspecie().enqueue(object : Callback<RetornoWS> {
            override fun onResponse(call: Call<RetornoWS>, response: Response<RetornoWS>) {
                response.body()?.let {
                    if (it.codRetorno == HttpURLConnection.HTTP_OK) {
                        val list= Converter.deserializeVeiculoItem(it.data.toString())
                        callback.onTaskCompleted(list)
                    } else {
                        callback.onError(Throwable())
                    }
                } ?: callback.onError(Throwable())
            }

            override fun onFailure(call: Call<RetornoWS>, t: Throwable) {
                t.printStackTrace()
                callback.onError(Throwable("Erro ao buscar espécies ${t.message}"))
            }
        })
    }

    /**
     * Uses cidadeRepository, filtered by uf and the partial name parteNome, instead of the vehicle
     * repository.
     */
    fun buscarCidade(uf: String,parteNome: String, callback: AsyncTaskCallback) {
        cidadeRepository.buscarCidade(uf,parteNome).enqueue(object : Callback<RetornoWS> {
            override fun onResponse(call: Call<RetornoWS>, response: Response<RetornoWS>) {
                response.body()?.let {
                    if (it.codRetorno == HttpURLConnection.HTTP_OK) {
                        // Uses deserializeCidadeResponse instead of the vehicle-item deserializer,
                        // so the list passed to onTaskCompleted has a different element type than
                        // the other methods produce.
                        val list = Converter.deserializeCidadeResponse(it.data.toString())
                        callback.onTaskCompleted(list)
                    } else {
                        callback.onError(Throwable())
                    }
                } ?: callback.onError(Throwable())
            }

            override fun onFailure(call: Call<RetornoWS>, t: Throwable) {
                t.printStackTrace()
                // The cause's message is appended to the text here too, so a null message again
                // ends with "null".
                callback.onError(Throwable("Erro ao buscar municípios ${t.message}"))
            }
        })
    }

}
