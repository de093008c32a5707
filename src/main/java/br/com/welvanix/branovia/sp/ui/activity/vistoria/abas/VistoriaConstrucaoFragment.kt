/*
 * Fragment that inflates FragmentVistoriaConstrucaoBinding and returns its root; it adds no
 * listeners or data of its own.
 */
package br.com.welvanix.branovia.sp.ui.activity.vistoria.abas

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import br.com.welvanix.branovia.sp.databinding.FragmentVistoriaConstrucaoBinding

class VistoriaConstrucaoFragment : Fragment() {

    private lateinit var binding: FragmentVistoriaConstrucaoBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned view to the
        // container itself.
        binding = FragmentVistoriaConstrucaoBinding.inflate(inflater, container, false)
        return binding.root
    }

}
