package br.com.welvanix.branovia.sp.data.repository

import br.com.welvanix.branovia.sp.data.remote.api.InstituicaoApi
import br.com.welvanix.branovia.sp.data.remote.model.serviceModel.RetornoWS
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.Call

/**
 * Has no local storage. Every lookup is a remote call.
 */
@Singleton
class InstituicaoRepository @Inject constructor(
    private val instituicaoApi: InstituicaoApi
) {

    /**
     * Busca dados da instituição por código da empresa
     * @param codEmpresa Código da empresa
     * @return Call<RetornoWS>
     */
    fun get(codEmpresa: Int): Call<RetornoWS> {
        // The Call is returned without being executed. The caller chooses whether it runs
        // synchronously or asynchronously.
        return instituicaoApi.Get(codEmpresa)
    }
}
