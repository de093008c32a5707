package br.com.welvanix.branovia.sp.data.local.file

import java.io.File

/**
 * Creates the folders the app writes into: the public "branovia" folder (GetPath.branoViaPath)
 * and each vistoria's private folder (GetPath.getVistoriaPath).
 */
object PastaUtil {

    /**
     * True when the folder exists afterwards. A failure (e.g. no storage permission) is not
     * thrown.
     */
    @JvmStatic
    fun criarPasta(): Boolean = criar(GetPath.branoViaPath)

    @JvmStatic
    fun criarPastaVistoria(path: String): Boolean = criar(path)

    private fun criar(path: String): Boolean {
        return try {
            val dir = File(path)
            dir.isDirectory || dir.mkdirs()
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}
