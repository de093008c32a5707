package br.com.welvanix.branovia.sp.util.midia

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ContentValues
import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64
import android.util.Log

import androidx.core.content.FileProvider

import java.io.File
import java.io.FileOutputStream

import kotlin.io.use

private const val MIME_PDF = "application/pdf"
private const val SUBDIR = "BranoVia"
private val TAG = "PdfHelper"

/**
 * Salva um PDF em byte[] na pasta pública de Downloads e devolve o Uri/Path.
 * - API 29+: usa MediaStore (não precisa de WRITE_EXTERNAL_STORAGE)
 * - API < 29: usa Environment.getExternalStoragePublicDirectory + MediaScanner
 */
fun Activity.salvarPdfBinario(nomeArquivo: String, pdf: ByteArray?): String? {
    // A null input returns null without touching storage.
    if (pdf == null) return null

    return try {
        // Q is API 29, the first level where scoped storage applies.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Usa MediaStore (scoped storage)
            val values = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, nomeArquivo)
                put(MediaStore.MediaColumns.MIME_TYPE, MIME_PDF)
                // Pasta visível no Downloads: Download/BranoVia
                put(MediaStore.MediaColumns.RELATIVE_PATH, "${Environment.DIRECTORY_DOWNLOADS}/$SUBDIR")
            }
            // insert returns null when the MediaStore row can't be created.
            val uri = contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values)
            if (uri == null) {
                Log.e(TAG, "Falha ao criar URI no MediaStore")
                return null
            }
            contentResolver.openOutputStream(uri)?.use { os ->
                os.write(pdf)
                os.flush()
            } ?: return null
            uri.toString()
        } else {
            // API < 29: salvar em diretório público diretamente
            val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), SUBDIR)
            // A failure here is only logged. Writing the file then throws, and the catch below
            // returns null.
            if (!dir.exists() && !dir.mkdirs()) {
                Log.w(TAG, "Não foi possível criar pasta: ${dir.absolutePath}")
            }
            val file = File(dir, nomeArquivo)
            // An existing file with the same name is overwritten.
            FileOutputStream(file).use { fos ->
                fos.write(pdf)
                fos.flush()
            }
            // Colocar no Media indexer para aparecer imediatamente
            MediaScannerConnection.scanFile(
                this,
                arrayOf(file.absolutePath),
                arrayOf(MIME_PDF),
                null
            )
            file.absolutePath
        }
    } catch (e: Exception) {
        // Any exception becomes null, which callers treat as not saved.
        Log.e(TAG, "Erro ao salvar PDF: ${e.message}")
        null
    }
}

/**
 * Converte Base64 → ByteArray, salva em /Downloads/BranoVia e abre o PDF.
 */
fun salvarEAbrirLaudo(activity: Activity, base64Laudo: String, numeroLaudo: String) {
    // Invalid Base64 throws IllegalArgumentException here, and nothing catches it in this
    // function.
    val pdfBytes = Base64.decode(base64Laudo, Base64.DEFAULT)
    val caminho = activity.salvarPdfBinario("Laudo_${numeroLaudo}.pdf", pdfBytes)
    // When saving fails, nothing is opened and nothing is shown.
    if (caminho != null) activity.abrirPdf(caminho)
}

/**
 * Abre um PDF a partir de:
 * - "content://..." (MediaStore/Downloads)
 * - caminho de arquivo absoluto (API < 29) → converte p/ FileProvider
 */
fun Activity.abrirPdf(uriString: String) {
    val uri: Uri = if (uriString.startsWith("content://")) {
        Uri.parse(uriString)
    } else {
        // É um caminho de arquivo local → embala via FileProvider
        val path = uriString.removePrefix("file://") // por via das dúvidas
        val file = File(path)
        // The authority must match a FileProvider declared as packageName + ".provider" whose
        // paths cover this file, otherwise getUriForFile throws.
        FileProvider.getUriForFile(this, "${packageName}.provider", file)
    }

    val intent = Intent(Intent.ACTION_VIEW).apply {
        setDataAndType(uri, MIME_PDF)
        // The read grant lets the viewer open the URI, and NO_HISTORY keeps the viewer out of the
        // back stack.
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NO_HISTORY)
    }
    try {
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        Log.e(TAG, "Nenhum aplicativo para abrir PDF: ${e.message}")
    }
}
