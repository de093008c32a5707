package br.com.welvanix.branovia.sp.ui.activity.midia

import android.os.Bundle
import android.view.View

import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

import com.yalantis.ucrop.R
import com.yalantis.ucrop.UCropActivity

/**
 * UCrop screen drawn edge to edge with the status bar hidden.
 */
class VpUCropActivity : UCropActivity() {
    override fun onCreate( savedInstanceState: Bundle? ) {
        super.onCreate(savedInstanceState)

        // ! AJUSTANDO A ÁREA DA TELA DO UCROP
        // Para ocultar a barra de status, usando a classe WindowInsetsControllerCompat
        WindowCompat.setDecorFitsSystemWindows(window, false);
        // Runs after super.onCreate so the library layout exists for findViewById.
        val controller = WindowInsetsControllerCompat(window, window.decorView)

        controller.hide(WindowInsetsCompat.Type.statusBars())
        // A swipe shows the bars only briefly.
        controller.systemBarsBehavior =
            WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE

        // Obtém a fotoBoxView do layout construído dentro da classe UCropActivty da própria libray.
        val fotoBoxView: View = findViewById(R.id.ucrop_photobox)

        // Aplicando um OnApplyWindowInsetsListener à fotoBox, onde configura para reagir às mudanças nos WindowInsets
        // Esta configuração permite que a fotoBox receba e mantenha seus paddings apropriados com base nos insets do sistema, evitando que seu conteúdo fique sob área de algumas barras do sistema, como a navBar usada para navegação entre activities
        ViewCompat.setOnApplyWindowInsetsListener(fotoBoxView) { v: View, insets: WindowInsetsCompat ->
            val sysBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Pads the photo box by the system bar insets so the crop area stays clear of the
            // bars. The insets are returned so child views still receive them.
            v.setPadding(sysBars.left, sysBars.top, sysBars.right, sysBars.bottom)
            insets
        }
    }
}
