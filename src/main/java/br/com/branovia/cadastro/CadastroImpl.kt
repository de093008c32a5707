/*
 * Checks the registration for the CPF stored under "login" and, when it is approved, downloads its
 * images. verificarCadastro shows a progress dialog and asks CadastroFacialUtil for the data;
 * callBackApiReca saves the status in SharedPreferences. For an approved record it then fetches
 * FOTO_FACE, FOTO and DOCUMENTO one after another. Each image is Base64-decoded and saved to
 * private storage. The caller is told true only after DOCUMENTO is saved; a failure at any step
 * closes the dialog and reports false.
 */
package br.com.branovia.cadastro

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.util.Base64

import androidx.appcompat.app.AlertDialog

import br.com.branovia.cadastro.callback.CallBackApiRec
import br.com.branovia.cadastro.callback.CallBackImpl
import br.com.branovia.cadastro.dto.buscaDados.ConteudoBuscaDados
import br.com.branovia.cadastro.dto.buscaDados.FotoBuscaDados
import br.com.branovia.cadastro.dto.buscarBinario.ConteudoBinarioCadastro
import br.com.branovia.cadastro.enumerators.SituacaoEnum
import br.com.branovia.cadastro.enumerators.TipoFotoEnum
import br.com.branovia.cadastro.util.CadastroFacialUtil
import br.com.branovia.cadastro.util.CadastroPathUtil
import br.com.branovia.cadastro.util.DialogHelper
import br.com.branovia.cadastro.util.FilePrivateHelper

import java.util.ArrayList

class CadastroImpl(
    private val activity: Activity,
    private val sharedPreferences: SharedPreferences,
    private val endpoint: String
) {
    /**
     * Replaced on each verificarCadastro call and given the final true/false result; when null,
     * the result is dropped.
     */
    private var callBackImpl: CallBackImpl? = null
    /**
     * Set from an approved lookup and searched by consultarBinario(TipoFotoEnum) for each download
     * step.
     */
    private var fotos: ArrayList<FotoBuscaDados> = arrayListOf()
    private val dialogProgress: AlertDialog =
        DialogHelper(activity).getProgressDialog("", "Carregando...")

    /**
     * Read once at construction; verificarCadastro unwraps it with !!, so a missing "login" throws
     * there.
     */
    private val cpf: String? = sharedPreferences.getString("login", null)

    private val callBackApiReca: CallBackApiRec = object : CallBackApiRec {
        override fun onResultEnvio(sucesso: Boolean, mensagem: String?) {}
        override fun onResultDados(conteudoBuscaDados: ConteudoBuscaDados?, mensagem: String?) {
            // statusCadastro becomes situacaoId when data arrives, SEM_CADASTRO when the message
            // contains the not-found text, and ERRO_CONSULTA otherwise, including for a null
            // message.
            if(conteudoBuscaDados != null) {
                sharedPreferences.edit()
                    .putInt("statusCadastro", conteudoBuscaDados.situacaoId).commit()
            } else {
                if (mensagem?.contains("informado não est") == true) {
                    val editor = sharedPreferences.edit()
                    editor.putInt("statusCadastro", SituacaoEnum.SEM_CADASTRO.value!!).commit()
                } else {
                    val editor = sharedPreferences.edit()
                    editor.putInt("statusCadastro", SituacaoEnum.ERRO_CONSULTA.value!!).commit()
                }
            }

            // Only an approved record starts the download chain; every other outcome ends here
            // with false.
            if (conteudoBuscaDados != null && conteudoBuscaDados.situacaoId == SituacaoEnum.APROVADO.value) {
                fotos = conteudoBuscaDados.fotos
                consultarBinario(TipoFotoEnum.FOTO_FACE)
            } else {
                // The dismiss call is guarded so that an exception from it cannot stop the caller
                // from being notified.
                try{
                    dialogProgress.dismiss()
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }

                callBackImpl?.onResultVerificar(false)
            }

        }

        // Downloads run in sequence: FOTO_FACE, then FOTO, then DOCUMENTO
        override fun onResultBinario(conteudoBinarioCadastro: ConteudoBinarioCadastro?, tipoFotoId: Int, mensagem: String?) {
            // Each saved image starts the next download; a tipoFotoId that matches none of the
            // three branches does nothing further.
            if (conteudoBinarioCadastro != null)
                try {
                    if(tipoFotoId == TipoFotoEnum.FOTO.value){
                        persistirBase64(activity.applicationContext, conteudoBinarioCadastro.binario, CadastroPathUtil.getUserImagePath(activity.applicationContext))
                        consultarBinario(TipoFotoEnum.DOCUMENTO)
                    } else if(tipoFotoId == TipoFotoEnum.FOTO_FACE.value){
                        persistirBase64(activity.applicationContext, conteudoBinarioCadastro.binario, CadastroPathUtil.getUserImageMiniPath(activity.applicationContext))
                        consultarBinario(TipoFotoEnum.FOTO)
                    } else if(tipoFotoId == TipoFotoEnum.DOCUMENTO.value) {
                        persistirBase64(activity.applicationContext, conteudoBinarioCadastro.binario, CadastroPathUtil.getDocumentPath(activity.applicationContext))
                        dialogProgress.dismiss()
                        callBackImpl?.onResultVerificar(true)
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    try {
                        dialogProgress.dismiss()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    callBackImpl?.onResultVerificar(false)
                }
            else {
                dialogProgress.dismiss()
                callBackImpl?.onResultVerificar(false)

                if (mensagem != null) {
                    IllegalStateException(mensagem).printStackTrace()
                } else {
                    IllegalStateException("Erro no binário não identificado").printStackTrace()
                }
            }
        }
    }

    /**
     * Must stay below callBackApiReca and dialogProgress because property initializers run in
     * declaration order. A missing token is sent as an empty string.
     */
    private val cadastroFacialUtil: CadastroFacialUtil = CadastroFacialUtil(
        getBearerToken(sharedPreferences),
        endpoint, callBackApiReca
    )

    private fun consultarBinario(tipoFoto: TipoFotoEnum) {
        val foto: FotoBuscaDados? = FotoBuscaDados.getFoto(fotos, tipoFoto)

        // For example, if the list has no DOCUMENTO entry, the chain stops after FOTO with
        // NAO_POSSUI_FOTO, cod_binario -1 and false.
        if (foto != null) {
            // Only the face photo's BinarioId is recorded under cod_binario.
            if(tipoFoto == TipoFotoEnum.FOTO_FACE)
                sharedPreferences.edit()
                    .putInt("cod_binario", foto.BinarioId).commit()
            consultarBinario(foto.BinarioId, foto.TipoFotoId)
        } else {
            dialogProgress.dismiss()
            val editor = sharedPreferences.edit()
            val statusCadastro: Int = SituacaoEnum.NAO_POSSUI_FOTO.value!!
            editor.putInt("statusCadastro", statusCadastro)
                .putInt("cod_binario", -1)
                .commit()
            callBackImpl?.onResultVerificar(false)
        }
    }

    private fun consultarBinario(binarioId: Int, tipoFotoId: Int) {
        cadastroFacialUtil.consultarBinario(binarioId, tipoFotoId)
    }

    fun verificarCadastro(
        callBackImpl: CallBackImpl? = null,
    ) {
        this.callBackImpl = callBackImpl
        // The dialog stays open until a callback path dismisses it.
        dialogProgress.show()

        // A second call made before the first one finishes replaces callBackImpl, so only the
        // newest caller gets the result.
        cadastroFacialUtil.buscarDados(cpf!!)
    }
    companion object {

        private fun getBearerToken(sharedPreferences: SharedPreferences): String =
            sharedPreferences.getString("token", "")!!

        private fun persistirBase64(context: Context, binario: String?, userImagePath: String) {
            // A malformed Base64 string throws here; onResultBinario catches it and reports false.
            FilePrivateHelper.savePrivate(context, userImagePath, Base64.decode(binario, Base64.DEFAULT))
        }
    }
}
