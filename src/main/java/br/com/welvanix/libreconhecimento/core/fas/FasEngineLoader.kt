/*
 * Brings up OpenCV and, once it reports success, builds and initialises an EngineWrapper from the
 * context's assets. The wrapper is handed to onReady only if init returns true. Loading starts in
 * the constructor, so onReady may run before the constructor returns when OpenCV is found inside
 * the package, or later through the asynchronous loader otherwise.
 */
package br.com.welvanix.libreconhecimento.core.fas

import android.content.Context
import android.util.Log

import org.opencv.android.BaseLoaderCallback
import org.opencv.android.LoaderCallbackInterface
import org.opencv.android.OpenCVLoader

/**
 * Carrega o OpenCV, inicializa o [EngineWrapper] e o entrega ao callback
 * [onReady] quando tudo está pronto.
 *
 * Chamadas:
 *   val loader = FasEngineLoader(context) { engine -> engineWrapper = engine }
 */
class FasEngineLoader(
    private val context: Context,
    private val onReady: (EngineWrapper) -> Unit,
) {
    companion object {
        private const val TAG = "ActivityTesteSpoffing"
    }

    private var engineWrapper: EngineWrapper? = null
    private var mLoaderCallback: LoaderCallbackInterface? = null

    init {
        load()
    }

    private fun load() {
        mLoaderCallback = object : BaseLoaderCallback(context) {
            override fun onManagerConnected(status: Int) {
                if (status == SUCCESS) {
                    Log.i(TAG, "OpenCV loaded successfully")
                    // Exceptions from engine initialisation, including the one EngineWrapper.init
                    // throws on a liveness model failure, are printed and swallowed, and onReady
                    // then does not run.
                    try {
                        initEngine()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    super.onManagerConnected(status)
                    throw Exception("Erro ao carregar a lib OpenCv")
                }
            }
        }

        OpenCVLoader.initDebug()
        // When the bundled library cannot be initialised, initAsync asks the OpenCV manager to
        // load it and reports back to the same callback.
        if (!OpenCVLoader.initDebug()) {
            OpenCVLoader.initAsync("4.7.0", context, mLoaderCallback)
        } else {
            Log.d(TAG, "OpenCV library found inside package. Using it!")
            mLoaderCallback!!.onManagerConnected(LoaderCallbackInterface.SUCCESS)
        }
    }

    private fun initEngine() {
        engineWrapper = EngineWrapper(context.assets)
        if (engineWrapper!!.init()) {
            onReady(engineWrapper!!)
        }
    }

    /** Libera recursos nativos. Chamar na destruição da Activity. */
    fun close() {
        try {
            engineWrapper?.destroy()
            // Clearing the references makes a later close reach only a null-safe call that does
            // nothing.
            engineWrapper = null
            mLoaderCallback = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
