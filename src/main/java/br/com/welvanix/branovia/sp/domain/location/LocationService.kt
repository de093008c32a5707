package br.com.welvanix.branovia.sp.domain.location

import android.app.ActivityManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.os.Build
import android.os.IBinder
import br.com.welvanix.branovia.sp.BranoViaApplication
import br.com.welvanix.branovia.sp.data.repository.LocationRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Foreground service that copies repository locations into a notification, SharedPreferences and
 * an app-internal broadcast.
 */
class LocationService : Service() {
    @Inject
    lateinit var locationRepository: LocationRepository

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    private val serviceScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private var locationJob: Job? = null
    private lateinit var notificationManager: LocationNotificationManager
    internal var isRunning = false
    private lateinit var gpsReceiver: GpsProviderReceiver

    override fun onCreate() {
        super.onCreate()
        // Injeção de dependências via Dagger
        BranoViaApplication.getComponent().inject(this)
        notificationManager = LocationNotificationManager(this)

        // Configura o canal de notificação e inicia o serviço em primeiro plano
        notificationManager.createNotificationChannel()
        val initialState = LocationHelper.formatLocation(this, null)
        // startForeground runs before any location work. After startForegroundService the system
        // requires it promptly, or it stops the app with an error.
        startForeground(1, notificationManager.buildNotification(initialState))

        // Reuses updates already running in the repository instead of starting them twice.
        if (!locationRepository.isReceivingLocationUpdates.value) {
            locationRepository.startLocationUpdates()
        }

        locationJob = serviceScope.launch {
            // collectLatest cancels handling of a location still in progress when a newer one
            // arrives.
            locationRepository.lastLocation.collectLatest { location ->
                val locationResult = LocationHelper.formatLocation(this@LocationService, location)

                // 1. Define se a Activity está em primeiro plano
                val isActivityInForeground = isActivityRunning()

                // 2. Regra de Negócio: Parar o serviço apenas se ele estiver rodando sem uma activity visível
                if (!isActivityInForeground && isRunning) {
                    // Cleared before stop so later emissions skip this branch. onDestroy then
                    // releases the updates, the receiver and the scope.
                    isRunning = false
                    notificationManager.cancelNotification()
                    stop(this@LocationService)
                    // Keeps the last coordinates but marks them DESATIVADO with a fixed accuracy
                    // of 100.
                    LocationHelper.saveLocation(
                        sharedPreferences = sharedPreferences,
                        LocationResult(
                            latitude = locationResult.latitude,
                            longitude = locationResult.longitude,
                            accuracy = 100f,
                            status = StatusLocationEnum.DESATIVADO
                        )
                    )
                    return@collectLatest
                }

                // 3. Atualiza a notificação para manter o usuário ciente do status da localização do aparelho
                notificationManager.updateNotification(locationResult)

                // 4. Salva a última localização
                LocationHelper.saveLocation(
                    sharedPreferences = sharedPreferences,
                    location = locationResult
                )

                // 5. Envia os dados para a UI
                sendBroadcast(Intent(ACTION_LOCATION_UPDATE).apply {
                    // setPackage limits delivery to receivers in this app.
                    setPackage(applicationContext.packageName)
                    putExtra(EXTRA_LOCATION_RESULT, locationResult)
                })
            }
        }
        // The stop branch in the collector only fires once this is true.
        isRunning = true
        startGpsStatusChecker()
    }

    /**
     * Only provider-disabled events are handled here. When the provider comes back, new states
     * arrive through lastLocation.
     */
    private fun startGpsStatusChecker() {
        // 1. Inicializa e usa o callback recebido do Receiver
        gpsReceiver = GpsProviderReceiver { isEnabled ->
            if (!isEnabled) {
                // 2. Cria o objeto DESATIVADO
                val locationResult = LocationResult(status = StatusLocationEnum.DESATIVADO)

                // 3. Atualiza a notificação
                notificationManager.updateNotification(locationResult)

                // 4. Envia broadcast
                sendBroadcast(Intent(ACTION_LOCATION_UPDATE).apply {
                    setPackage(applicationContext.packageName)
                    putExtra(EXTRA_LOCATION_RESULT, locationResult)
                })

                // 5. Limpa o repositório de dados
                locationRepository.setLastLocation(null)
                // 6. Salva o estado desativado para persistência
                LocationHelper.saveLocation(sharedPreferences, locationResult)

            }
        }
        // 7. Registra o receptor passando o nome da ação corretamente
        registerReceiver(gpsReceiver, IntentFilter("android.location.PROVIDERS_CHANGED"))
    }

    /**
     * True while the app has at least one entry in ActivityManager.appTasks.
     */
    fun isActivityRunning(): Boolean {

        val manager = getSystemService(ACTIVITY_SERVICE) as ActivityManager

        val activities = manager.appTasks.size
        return activities > 0
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // START_STICKY makes the system recreate the service after it is killed, which reruns
        // onCreate.
        return START_STICKY
    }

    /**
     * Stops the updates before cancelling the collector and the scope. unregisterReceiver requires
     * startGpsStatusChecker to have run in onCreate.
     */
    private fun stopInternal() {
        locationRepository.stopLocationUpdates()
        locationJob?.cancel()
        unregisterReceiver(gpsReceiver)
        notificationManager.cancelNotification()
        serviceScope.cancel()
        stopSelf()
    }

    override fun onDestroy() {
        stopInternal()
        super.onDestroy()
    }

    companion object {
        const val ACTION_LOCATION_UPDATE = "br.com.branovia.sp.LOCATION_UPDATE"
        const val EXTRA_LOCATION_RESULT = "extra_location_result"

        /**
         * Inicia o serviço de localização, tratando a restrição de serviço em primeiro plano
         * em dispositivos Android Oreo (26) e mais recentes.
         */
        fun start(context: Context) {
            // Start failures, including foreground-start restrictions on newer Android versions,
            // are printed and swallowed.
            try {
                val intent = Intent(context, LocationService::class.java)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(intent)
                } else {
                    context.startService(intent)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        /**
         * stopService leads to onDestroy, which releases everything through stopInternal.
         */
        fun stop(context: Context) {
            context.stopService(Intent(context, LocationService::class.java))
        }
    }
}
