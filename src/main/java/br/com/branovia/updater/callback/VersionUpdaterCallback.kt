package br.com.branovia.updater.callback

/**
 * Steps of [br.com.branovia.updater.VersionUpdater], reported on the main thread.
 */
interface VersionUpdaterCallback {

    /** The installed version is the published one (or newer): nothing to do. */
    fun onComplete()

    /** The update installed by the last [br.com.branovia.updater.VersionUpdater.installApk] is running. */
    fun onUpdateComplete()

    /** The last install did not take, or could not be started. */
    fun onUpdateError()

    /** A newer version is published; download() fetches it. */
    fun onVerifyComplete()

    fun onDownloadProgress(progressPercent: Double)

    fun onDownloadComplete()

    /** HTTP status of the failed download, or -1 when the connection or the file failed. */
    fun onDownloadError(errorCode: Int)

    fun onError(message: String)
}
