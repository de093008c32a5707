/*
 * Shows a screen of four fixed tips, each with an image, a title and a description, in a vertical
 * list with dividers. The video view and its divider are hidden. The up arrow in the action bar
 * works as back.
 */
package br.com.welvanix.libreconhecimento.dicas

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import br.com.welvanix.libreconhecimento.R
import br.com.welvanix.libreconhecimento.databinding.ActivityDicasBinding
import br.com.welvanix.libreconhecimento.dicas.adapter.DicaAdapter

class ActivityDicas : AppCompatActivity() {

    lateinit var binding: ActivityDicasBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is lateinit, so reading it before this line throws. It must be inflated
        // before setContentView and before setupDicas uses its views.
        binding = ActivityDicasBinding.inflate(layoutInflater)
        setContentView(binding.root)

        supportActionBar?.title = "Dicas"
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setupDicas()
        binding.videoView.visibility = View.GONE
        binding.divider.visibility = View.GONE
    }

    private fun setupVideo() {
        val videoUri = "android.resource://$packageName/${R.raw.video}"

        binding.videoView.setVideoPath(videoUri)

        binding.videoView.setOnCompletionListener {
            binding.videoView.start()
        }

        binding.videoView.start()
    }

    private fun setupDicas() {
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // The adapter gets the application context, so Glide ties its image loads to the
        // application's lifecycle rather than to this activity's.
        val adapter = DicaAdapter(applicationContext, generate())
        binding.recyclerView.adapter = adapter
        // VERTICAL matches the default orientation of LinearLayoutManager, so a line is drawn
        // between stacked rows.
        val dividerItemDecoration =
            DividerItemDecoration(applicationContext, DividerItemDecoration.VERTICAL)
        binding.recyclerView.addItemDecoration(dividerItemDecoration)
    }

    /**
     * The order items are added here is the order they are shown, from top to bottom.
     */
    private fun generate(): List<DicaItem> {
        val lista = mutableListOf<DicaItem>()
        lista.add(
            DicaItem(
                resourdId = R.drawable.reconhecimento_facial,
                titulo = "Centralize o rosto na tela",
                descricao = "Mantenha o rosto centralizado no campo solicitado."
            )
        )

        lista.add(
            DicaItem(
                resourdId = R.drawable.ic_face,
                titulo = "Mantenha uma expressão neutra",
                descricao = "Sorria somente quando solicitado no processo."
            )
        )

        lista.add(
            DicaItem(
                resourdId = R.drawable.ic_eye,
                titulo = "Mantenha o rosto visível",
                descricao = "Não utilize óculos, bonés ou semelhantes."
            )
        )

        lista.add(
            DicaItem(
                resourdId = R.drawable.ic_light,
                titulo = "Garanta uma boa iluminação",
                descricao = "Evite locais com pouca iluminação ou luz excessiva."
            )
        )

        return lista
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The home id belongs to the up arrow enabled in onCreate; returning true marks the
            // tap as handled, so it is not passed on.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
