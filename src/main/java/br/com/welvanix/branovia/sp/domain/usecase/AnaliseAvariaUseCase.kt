/*
 * Passes local storage operations on Analise records straight through to AnaliseAvariaRepository,
 * and wraps the two remote calls that fetch an analysis result and register a new analysis. For
 * the asynchronous calls, each Retrofit outcome becomes exactly one AsyncTaskCallback call. A
 * successful response sends its body to onTaskCompleted. An HTTP error is parsed as a RetornoWS so
 * its mensagemRetorno can be passed to onError. A transport failure is passed to onError
 * unchanged. The synchronous variant returns the raw Response and leaves its handling to the
 * caller.
 */
package br.com.welvanix.branovia.sp.domain.usecase

import br.com.welvanix.branovia.sp.AsyncTaskCallback
import br.com.welvanix.branovia.sp.data.local.db.dto.Analise
import br.com.welvanix.branovia.sp.data.remote.model.analiseAvaria.AvariaCadastrarAnaliseAvariaRequest
import br.com.welvanix.branovia.sp.data.remote.model.serviceModel.RetornoWS
import br.com.welvanix.branovia.sp.data.repository.AnaliseAvariaRepository
import com.google.gson.Gson
import java.io.IOException
import javax.inject.Inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AnaliseAvariaUseCase @Inject constructor(private val analiseAvariaRepository: AnaliseAvariaRepository){
    fun getAll() : List<Analise> {
        return analiseAvariaRepository.all
    }

    fun getById(id: Long) : Analise {
        return analiseAvariaRepository.getById(id)
    }

    fun getAllByVistoria(codVistoria: Long) : List<Analise> {
        return analiseAvariaRepository.getAllByVistoria(codVistoria)
    }

    /**
     * Returns the one Analise the repository picks for this inspection, or null when it finds
     * none.
     */
    fun getUltimaAnaliseVistoria(codVistoria: Long): Analise? {
        return analiseAvariaRepository.getByVistoria(codVistoria)
    }

    fun getPorCodigo(codAnalise: Long): Analise? {
        return analiseAvariaRepository.getPorCodigo(codAnalise)
    }

    fun insert(entity: Analise): Long {
        return analiseAvariaRepository.insert(entity)
    }

    fun edit(entity: Analise) {
        analiseAvariaRepository.edit(entity)
    }

    fun delete(entity: Analise) {
        analiseAvariaRepository.delete(entity)
    }

    fun deleteAll() {
        analiseAvariaRepository.deleteAll()
    }

    fun deleteByVistoria(codVistoria: Long) {
        analiseAvariaRepository.deleteByVistoria(codVistoria)
    }

    fun buscarResultadoAnaliseAvaria(
        codigoAnalise: Long,
        asyncTaskCallback: AsyncTaskCallback
    ) {
       analiseAvariaRepository.buscarResultadoAnaliseAvaria(codigoAnalise)
           .enqueue(object : Callback<RetornoWS> {
               override fun onResponse(
                   call: Call<RetornoWS>,
                   response: Response<RetornoWS>){
                   // Both checks must hold for success; a 2xx reply with an empty body still
                   // reaches onTaskCompleted, with null.
                   if (response.errorBody()==null && response.isSuccessful){
                       asyncTaskCallback.onTaskCompleted(response.body())
                   } else {
                       // string() consumes the error body, so it can be read only once. When the
                       // body is absent, Gson returns null. Malformed JSON throws and is caught as
                       // null. Either way, the fallback below is used.
                       var retornoWS: RetornoWS? = try {
                           Gson().fromJson(response.errorBody()?.string(), RetornoWS::class.java)
                       } catch (e: Exception) {
                           null
                       }
                       // Prefers the server's own text. For example, a 400 whose JSON carries
                       // mensagemRetorno reports that text, while a 500 with a non-JSON body
                       // reports the HTTP reason phrase from response.message().
                       asyncTaskCallback.onError(Throwable(retornoWS?.mensagemRetorno ?: response.message()))
                   }
               }

               // Reached when no HTTP response could be obtained or converted, for example on no
               // connection or a timeout.
               override fun onFailure(call: Call<RetornoWS>, t: Throwable) {
                   t.printStackTrace()
                   asyncTaskCallback.onError(t)
               }
           })
    }

    /**
     * Blocks until the server answers, so it must run off the main thread. Network errors throw
     * IOException, while HTTP error statuses come back inside the returned Response for the caller
     * to check.
     */
    @Throws(IOException::class)
    fun cadastrarAnaliseAvariaSync(request: AvariaCadastrarAnaliseAvariaRequest):Response<RetornoWS> {
       return analiseAvariaRepository.cadastrarAnaliseAvaria(request).execute()
    }

    fun cadastrarAnaliseAvaria(
        request: AvariaCadastrarAnaliseAvariaRequest,
        asyncTaskCallback: AsyncTaskCallback
    ) {
        // Same success and error translation as buscarResultadoAnaliseAvaria, applied to the
        // registration call.
        analiseAvariaRepository.cadastrarAnaliseAvaria(request)
            .enqueue(object : Callback<RetornoWS> {
                override fun onResponse(
                    call: Call<RetornoWS>,
                    response: Response<RetornoWS>
                ) {
                    if (response.errorBody() == null && response.isSuccessful) {
                        asyncTaskCallback.onTaskCompleted(response.body())
                    } else {
                        var retornoWS: RetornoWS? = try {
                            Gson().fromJson(response.errorBody()?.string(), RetornoWS::class.java)
                        } catch (e: Exception) {
                            null
                        }
                        asyncTaskCallback.onError(Throwable(retornoWS?.mensagemRetorno ?: response.message()))
                    }
                }

                override fun onFailure(call: Call<RetornoWS>, t: Throwable) {
                    t.printStackTrace()
                    asyncTaskCallback.onError(t)
                }
            })
    }
}
