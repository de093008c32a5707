/*
 * Shows a searchable list of blacklist entries, each rendered as package and name joined by " / ",
 * and lets the user refresh it from the menu. onCreate injects dependencies, inflates the view
 * binding, reads the dark-mode flag, sets up the toolbar and search helper, then fills the list
 * through updateList. The refresh item hides the list behind the progress view while
 * blacklistUseCase.update runs, and its callback rebuilds the list and shows it again. The search
 * helper is created before the first list build so the current query can be reapplied whenever the
 * adapter is replaced. onDestroy clears binding, and both callback paths return early when it is
 * null.
 */
package br.com.welvanix.branovia.sp.ui.activity.menu

import android.content.SharedPreferences
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.RelativeLayout
import br.com.welvanix.branovia.sp.AsyncTaskCallback
import br.com.welvanix.branovia.sp.R
import br.com.welvanix.branovia.sp.BranoViaApplication
import br.com.welvanix.branovia.sp.databinding.ActivityListviewBinding
import br.com.welvanix.branovia.sp.domain.usecase.BlacklistUseCase
import br.com.welvanix.branovia.sp.ui.SideBar
import br.com.welvanix.branovia.sp.ui.activity.BaseActivity
import br.com.welvanix.branovia.sp.ui.adapter.TextListAdapter
import br.com.welvanix.branovia.sp.ui.helper.BuscaAppBarHelper
import br.com.welvanix.branovia.sp.ui.helper.DarkUtil
import javax.inject.Inject

class ActivityListaBlacklist : BaseActivity() {

    @Inject
    lateinit var blacklistUseCase: BlacklistUseCase

    private var listaBlacklistAdapter: TextListAdapter? = null
    private var busca: BuscaAppBarHelper? = null

    var binding: ActivityListviewBinding? = null
    @JvmField
    @Inject
    var sharedPreferences: SharedPreferences? = null
    private var isDarkAtivado = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so blacklistUseCase and sharedPreferences are set
        // before anything below reads them.
        BranoViaApplication.getComponent().inject(this)
        super.onCreate(savedInstanceState)
        binding = ActivityListviewBinding.inflate(layoutInflater).apply {
            root.keepScreenOn = true
            setContentView(root)
        }

        // Read once per activity instance; the toolbar icon, background, adapter and menu tint all
        // use this cached value.
        isDarkAtivado = DarkUtil.isAtivado(sharedPreferences)

        SideBar(this, sharedPreferences!!)
            .initToolbar(getString(R.string.txtListaBlacklist))
            .apply {
                setHomeAsUpIndicator(if (isDarkAtivado) R.drawable.ic_action_back_dark else R.drawable.ic_arrow_back_24)
            }
            .also {
                if (isDarkAtivado) {
                    (findViewById<View>(R.id.main) as RelativeLayout)
                        .setBackgroundColor(resources.getColor(R.color.greyDark))
                }
                it.setDisplayHomeAsUpEnabled(true)
                it.setHomeButtonEnabled(true)
            }

        // The lambda looks up listaBlacklistAdapter on each call, so it keeps filtering after
        // updateList swaps in a new adapter.
        busca = BuscaAppBarHelper.configurar(this) { s ->
            listaBlacklistAdapter?.filter?.filter(s)
        }

        updateList()
        // updateList has already built the list by this point, so the progress view is hidden
        // straight away.
        binding!!.progress.visibility = View.INVISIBLE
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    private fun updateList() {
        // Each entry becomes one display string, e.g. pacote "a.b" and nome "C" give "a.b / C".
        val list = blacklistUseCase.all
            .map { it.pacote+" / " + it.nome }
            .toTypedArray()

        listaBlacklistAdapter = TextListAdapter(list.toList(),isDarkAtivado)

        binding!!.listView.adapter = listaBlacklistAdapter
        // Reapplies the current search text so a refreshed list stays filtered; null is passed
        // when there is no helper or field.
        listaBlacklistAdapter!!.filter.filter(busca?.campo?.text)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
            R.id.menu_refresh_patios -> {
                // Only the update callbacks hide the progress view again.
                setRefreshActionButtonState(true)
                enviarPacotesSmartphone()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun enviarPacotesSmartphone() {
        blacklistUseCase.update(object : AsyncTaskCallback {
            override fun onProgress(progress: Int) {
                TODO("Not yet implemented")
            }

            override fun onTaskCompleted(result: Any?) {
                // The activity may be destroyed before the update finishes, and updateList and
                // setRefreshActionButtonState both dereference binding with !!.
                if (binding == null) return
                updateList()
                setRefreshActionButtonState(false)
            }

            override fun onError(t: Throwable) {
                // On failure the old list stays in place; only the list view is shown again.
                t.printStackTrace()
                if (binding == null) return
                setRefreshActionButtonState(false)
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main, menu)
        busca?.also {
            // The search menu item is linked only if the helper was created in onCreate.
            BuscaAppBarHelper.vincular(menu.findItem(R.id.menu_search), it)
        }
        // In dark mode both action icons are tinted greyDark with SRC_IN, which replaces their
        // colour while keeping their shape.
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

    /**
     * Exactly one of the progress view and the list is visible. binding must still be set when
     * this is called.
     */
    fun setRefreshActionButtonState(refreshing: Boolean) {
        binding!!.apply {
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
