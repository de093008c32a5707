/*
 * Shows a searchable list of modalidade names and refreshes it on demand. onCreate injects
 * dependencies, inflates the binding, reads the dark-mode flag, sets up the toolbar and search
 * helper, then calls updateListaModalidade. That method builds a new TextListAdapter from
 * modalidadeUseCase.getAll(), reapplies the current query, and leaves the list visible. The
 * refresh menu item starts modalidadeUseCase.updateModalidades with a callback. On completion the
 * callback rebuilds the list; on error it shows a toast. setRefreshActionButtonState uses a safe
 * call, so calls made after onDestroy clears binding do nothing.
 */
package br.com.welvanix.branovia.sp.ui.activity.menu

import android.content.SharedPreferences
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import br.com.welvanix.branovia.sp.AsyncTaskCallback
import br.com.welvanix.branovia.sp.R
import br.com.welvanix.branovia.sp.BranoViaApplication
import br.com.welvanix.branovia.sp.databinding.ActivityListviewBinding
import br.com.welvanix.branovia.sp.domain.usecase.ModalidadeUseCase
import br.com.welvanix.branovia.sp.ui.SideBar
import br.com.welvanix.branovia.sp.ui.activity.BaseActivity
import br.com.welvanix.branovia.sp.ui.adapter.TextListAdapter
import br.com.welvanix.branovia.sp.ui.helper.BuscaAppBarHelper
import br.com.welvanix.branovia.sp.ui.helper.DarkUtil
import javax.inject.Inject

class ActivityModalidade : BaseActivity() {

    @Inject lateinit var sharedPreferences: SharedPreferences
    @Inject
    lateinit var modalidadeUseCase: ModalidadeUseCase

    var binding: ActivityListviewBinding? = null
    private var mLayoutManager: LinearLayoutManager? = null

    /**
     * The search lambda reads this without a null check. It must be assigned by
     * updateListaModalidade before any search text arrives, which onCreate ensures by calling it
     * right after configurar.
     */
    private lateinit var listaInstituicoesAdapter: TextListAdapter
    private var busca: BuscaAppBarHelper? = null

    private var isDarkAtivado: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so sharedPreferences and modalidadeUseCase are
        // ready for the rest of onCreate.
        BranoViaApplication.getComponent().inject(this)
        super.onCreate(savedInstanceState)
        binding = ActivityListviewBinding.inflate(layoutInflater).apply {
            root.keepScreenOn = true
            setContentView(root)
        }

        isDarkAtivado = DarkUtil.isAtivado(sharedPreferences)

        SideBar(this, sharedPreferences).initToolbar("Modalidades").also {

            // In dark mode the root layout from the binding gets the greyDark background.
            if (isDarkAtivado) {
                binding!!.apply {
                    main.setBackgroundColor(resources.getColor(R.color.greyDark))
                }
            }

            it.setHomeAsUpIndicator(if (isDarkAtivado) R.drawable.ic_action_back_dark else R.drawable.ic_arrow_back_24)
            it.setDisplayHomeAsUpEnabled(true)
            it.setHomeButtonEnabled(true)
        }

        mLayoutManager = LinearLayoutManager(this)

        busca = BuscaAppBarHelper.configurar(this) { s ->
            listaInstituicoesAdapter.filter?.filter(s)
        }

        updateListaModalidade()
        // updateListaModalidade has already shown the list, so this only repeats hiding the
        // progress view.
        binding!!.progress.visibility = View.INVISIBLE
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    private fun updateListaModalidade() {
        // Only names are kept, so a modalidade named "X" shows as "X"; the mutable list becomes
        // the adapter's data.
        val listaModalidades = modalidadeUseCase.getAll()
            .map { it.nome }
            .toMutableList()

        listaInstituicoesAdapter = TextListAdapter(listaModalidades,isDarkAtivado)
        binding!!.listView.adapter = listaInstituicoesAdapter

        // Reapplies the search text so a rebuilt list keeps the user's filter.
        listaInstituicoesAdapter.filter.filter(busca?.campo?.text)
        // Ending with the list visible covers both the first load and a refresh.
        setRefreshActionButtonState(false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> this@ActivityModalidade.finish()
            R.id.menu_refresh_patios -> {
                // The progress view stays up until one of the callbacks below switches it off.
                setRefreshActionButtonState(true)
                modalidadeUseCase!!.updateModalidades(object : AsyncTaskCallback {
                    // Progress reports keep the progress view shown while the update is still
                    // running; the list is rebuilt once the task completes.
                    override fun onProgress(progress: Int) {
                        setRefreshActionButtonState(true)
                    }

                    override fun onTaskCompleted(result: Any?) {
                        // Stops the rebuild once the activity is destroyed, because
                        // updateListaModalidade dereferences binding with !!.
                        if (binding == null) return
                        updateListaModalidade()
                        setRefreshActionButtonState(false)
                    }

                    override fun onError(error: Throwable?) {
                        // There is no binding check here. setRefreshActionButtonState accepts a
                        // null binding, and showMsg uses the application context rather than the
                        // activity.
                        setRefreshActionButtonState(false)
                        showMsg("Erro ao atualizar as modalidades")
                    }
                })
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun showMsg(msg: String) {
        // A long toast is used, and the application context does not depend on this activity still
        // being alive.
        Toast.makeText(applicationContext, msg, Toast.LENGTH_LONG).show()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main, menu)
        busca?.also {
            BuscaAppBarHelper.vincular(menu.findItem(R.id.menu_search), it)
        }

        // In dark mode the search and refresh icons are tinted greyDark with SRC_IN.
        if (isDarkAtivado) {
            menu.findItem(R.id.menu_search).icon!!.setColorFilter(
                resources.getColor(R.color.greyDark),
                PorterDuff.Mode.SRC_IN
            )
            menu.findItem(R.id.menu_refresh_patios).icon!!.setColorFilter(
                resources.getColor(R.color.greyDark),
                PorterDuff.Mode.SRC_IN
            )
        }

        return super.onCreateOptionsMenu(menu)
    }

    fun setRefreshActionButtonState(refreshing: Boolean) {
        // The safe call makes this a no-op once onDestroy has set binding to null.
        binding?.apply {
            if (refreshing) {
                progress.visibility = View.VISIBLE
                listView.visibility = View.INVISIBLE
            } else {
                progress.visibility = View.INVISIBLE
                listView.visibility = View.VISIBLE
            }
        }
    }
}
