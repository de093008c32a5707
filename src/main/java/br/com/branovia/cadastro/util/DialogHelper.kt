package br.com.branovia.cadastro.util

import android.app.Activity

import androidx.appcompat.app.AlertDialog

import br.com.branovia.cadastro.R
import br.com.branovia.cadastro.databinding.DialogProgressBinding

import com.google.android.material.dialog.MaterialAlertDialogBuilder

class DialogHelper(private val activity: Activity) {

    /**
     * A progress dialog that the user cannot dismiss; the caller shows and dismisses it. An empty
     * title leaves the dialog without one.
     */
    fun getProgressDialog(titulo: String?, mensagem: String?): AlertDialog {
        val binding = DialogProgressBinding.inflate(activity.layoutInflater)
        binding.txtProgressMessage.text = mensagem
        val builder = MaterialAlertDialogBuilder(activity, R.style.Theme_BranoVia_Dialog)
            .setView(binding.root)
            .setCancelable(false)
        if (!titulo.isNullOrEmpty()) builder.setTitle(titulo)
        return builder.create()
    }
}
