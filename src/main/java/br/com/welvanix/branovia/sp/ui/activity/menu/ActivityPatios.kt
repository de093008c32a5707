/*
 * Shows the authorized locations in a RecyclerView, with a search field that filters them and a
 * menu action that refreshes them. onCreate injects dependencies, reads the dark-mode flag, sets
 * up the toolbar and search helper, and then loads the list once from LocaisAutorizadosUseCase.
 * The refresh action runs an asynchronous update; its callbacks restore the progress/list
 * visibility and, on success, reload the list and reapply the current search text. The binding,
 * adapter and search helper are shared across these callbacks, and the binding is cleared in
 * onDestroy.
 */
package br.com.welvanix.branovia.sp.ui.activity.menu

import android.content.Context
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
import br.com.welvanix.branovia.sp.databinding.ActivityRecyclerviewBinding
import br.com.welvanix.branovia.sp.domain.usecase.LocaisAutorizadosUseCase
import br.com.welvanix.branovia.sp.ui.SideBar
import br.com.welvanix.branovia.sp.ui.activity.BaseActivity
import br.com.welvanix.branovia.sp.ui.adapter.ListaPatiosAdapter
import br.com.welvanix.branovia.sp.ui.helper.BuscaAppBarHelper
import br.com.welvanix.branovia.sp.ui.helper.DarkUtil

import javax.inject.Inject

class ActivityPatios : BaseActivity() {

    var binding: ActivityRecyclerviewBinding? = null
    private var busca: BuscaAppBarHelper? = null
    private var isDarkAtivado = false
    private var listaPatiosAdapter: ListaPatiosAdapter? = null
    @Inject lateinit var locaisAutorizadosUseCase: LocaisAutorizadosUseCase
    private var mLayoutManager: LinearLayoutManager? = null
    @Inject lateinit var sharedPreferences: SharedPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the lateinit fields, such as sharedPreferences,
        // are assigned before this method reads them.
        BranoViaApplication.getComponent().inject(this)
        super.onCreate(savedInstanceState)
        binding = ActivityRecyclerviewBinding.inflate(layoutInflater)
        binding!!.root.keepScreenOn = true
        setContentView(binding!!.root)
        // The dark flag is read only once here, and it drives the background, the back icon, the
        // adapter's styling and the menu tint for the life of this screen.
        isDarkAtivado = DarkUtil.isAtivado(sharedPreferences)
        val context: Context = this
        val bar = SideBar(context, sharedPreferences).initToolbar(getString(R.string.txtListaPatios))
        if (isDarkAtivado) {
            binding!!.main.setBackgroundColor(resources.getColor(R.color.greyDark))
        }
        bar.setHomeAsUpIndicator(if (isDarkAtivado) R.drawable.ic_action_back_dark else R.drawable.ic_arrow_back_24)
        bar.setDisplayHomeAsUpEnabled(true)
        bar.setHomeButtonEnabled(true)
        binding!!.listView.setHasFixedSize(false)
        mLayoutManager = LinearLayoutManager(context)
        binding!!.listView.layoutManager = mLayoutManager
        // Filters the list as the user types in the appbar search field
        busca = BuscaAppBarHelper.configurar(this) { sequence ->
            listaPatiosAdapter?.filter?.filter(sequence)
        }
        updateListaPatios()
        // The first load is synchronous, so the progress view can be hidden as soon as the list is
        // built.
        binding!!.progress.visibility = View.INVISIBLE
    }

    /**
     * The first call creates the adapter and attaches it to the RecyclerView; later calls, after a
     * refresh, pass the new data to the same adapter instance.
     */
    private fun updateListaPatios() {
        val all = locaisAutorizadosUseCase.getAll()
        if (listaPatiosAdapter == null) {
            listaPatiosAdapter = ListaPatiosAdapter(applicationContext, all, isDarkAtivado)
            binding!!.listView.adapter = listaPatiosAdapter
        } else {
            listaPatiosAdapter!!.updateList(all)
        }
        // Reapplies the current search text to the refreshed list
        listaPatiosAdapter!!.filter.filter(busca?.campo?.text)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        if (itemId == android.R.id.home) {
            finish()
        } else if (itemId == R.id.menu_refresh_patios) {
            // Hides the list and shows progress while the remote update runs; both callbacks
            // switch back before doing anything else.
            setRefreshActionButtonState(true)
            locaisAutorizadosUseCase.updateLocaisAutorizados(object : AsyncTaskCallback {
                override fun onTaskCompleted(result: Any?) {
                    setRefreshActionButtonState(false)
                    // After a successful update, the list is read again from the use case and
                    // shown, with the search filter reapplied.
                    updateListaPatios()
                }

                override fun onError(error: Throwable?) {
                    setRefreshActionButtonState(false)
                    showMsg("Erro ao atualizar os locais autorizados.")
                }

                override fun onProgress(progress: Int) {}
            })
            // Returning true marks the refresh item as handled, so the superclass does not process
            // it.
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun showMsg(msg: String) {
        Toast.makeText(applicationContext, msg, Toast.LENGTH_LONG).show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the binding makes setRefreshActionButtonState ignore update callbacks that
        // arrive after the screen is destroyed.
        binding = null
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main, menu)
        // busca is created in onCreate; when it exists, it is linked to the search menu item.
        busca?.let {
            BuscaAppBarHelper.vincular(menu.findItem(R.id.menu_search), it)
        }
        if (isDarkAtivado) {
            // In dark mode, both action icons are tinted greyDark with SRC_IN, which recolors the
            // icon while keeping its shape.
            menu.findItem(R.id.menu_search).icon!!
                .setColorFilter(resources.getColor(R.color.greyDark), PorterDuff.Mode.SRC_IN)
            menu.findItem(R.id.menu_refresh_patios).icon!!
                .setColorFilter(resources.getColor(R.color.greyDark), PorterDuff.Mode.SRC_IN)
        }
        return super.onCreateOptionsMenu(menu)
    }

    fun setRefreshActionButtonState(refreshing: Boolean) {
        // Returns early if the binding was already cleared in onDestroy.
        if (binding == null) return
        if (refreshing) {
            binding!!.progress.visibility = View.VISIBLE
            binding!!.listView.visibility = View.INVISIBLE
        } else {
            binding!!.progress.visibility = View.INVISIBLE
            binding!!.listView.visibility = View.VISIBLE
        }
    }
}
