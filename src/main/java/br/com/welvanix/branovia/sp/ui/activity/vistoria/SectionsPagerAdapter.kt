/*
 * Supplies the six tabs of the vistoria pager, in order: vehicle data, OS, media, checklist,
 * observation and sending. getItem builds each fragment on its first request and caches it per
 * position, so later calls for that position return the same instance. Tab titles are read by
 * position from the array passed to the constructor.
 */
package br.com.welvanix.branovia.sp.ui.activity.vistoria

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import br.com.welvanix.branovia.sp.ui.activity.vistoria.abas.VistoriaChecklistFragment
import br.com.welvanix.branovia.sp.ui.activity.vistoria.abas.VistoriaConstrucaoFragment
import br.com.welvanix.branovia.sp.ui.activity.vistoria.abas.VistoriaDadosVeiculoFragment
import br.com.welvanix.branovia.sp.ui.activity.vistoria.abas.VistoriaEnvioFragment
import br.com.welvanix.branovia.sp.ui.activity.vistoria.abas.VistoriaMidiaFragment
import br.com.welvanix.branovia.sp.ui.activity.vistoria.abas.VistoriaObservacaoFragment
import br.com.welvanix.branovia.sp.ui.activity.vistoria.abas.VistoriaOsFragment

class SectionsPagerAdapter(fm: FragmentManager, private val array: Array<String>) : FragmentPagerAdapter(fm) {

    /**
     * The cache has six slots, matching getCount, so every position the pager requests has a slot.
     */
    private val fragments: Array<Fragment?> = arrayOfNulls(6)

    override fun getItem(position: Int): Fragment {
        // An instance is created only when the slot is empty. For example, getItem(2) builds
        // VistoriaMidiaFragment once and returns the cached one afterwards.
        if (fragments[position] == null) {
            fragments[position] = when (position) {
                0 -> VistoriaDadosVeiculoFragment()
                1 -> VistoriaOsFragment()
                2 -> VistoriaMidiaFragment()
                3 -> VistoriaChecklistFragment()
                4 -> VistoriaObservacaoFragment()
                5 -> VistoriaEnvioFragment()
                else -> VistoriaConstrucaoFragment()
            }
        }
        return fragments[position]!!
    }

    /**
     * The array needs at least six entries, because the title for position i is array[i].
     */
    override fun getPageTitle(position: Int): CharSequence {
        return array[position]
    }

    override fun getCount(): Int {
        // This must stay equal to the cache size and to the number of explicit when branches.
        return 6
    }


}
