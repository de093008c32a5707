/*
 * Exposes the engineers lookup as an unexecuted Retrofit Call whose body type is nullable, so
 * callers must handle a missing body.
 */
package br.com.welvanix.branovia.sp.data.repository

import br.com.welvanix.branovia.sp.data.remote.api.UsuarioApi
import br.com.welvanix.branovia.sp.data.remote.model.serviceModel.RetornoWS
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.Call

@Singleton
class UsuarioRepository @Inject constructor(
    private val usuarioApi: UsuarioApi
) {
    fun buscarEngenheiros(): Call<RetornoWS?> {
        return usuarioApi.BuscarEngenheiros()
    }
}
