/*
 * Builds one checkbox-and-text row per CategoriaFallbackOCREnum entry inside linearCategorias, and
 * prefills the rows whose category already has a saved justification for this media. The itens
 * pairs tie each enum value to its row so the save handler can read them back. Saving needs at
 * least one checked row. It deletes all of the media's stored rows and then inserts one per
 * checked category, with the media's codigoMidia, the media code and the vistoria code.
 */
package br.com.welvanix.branovia.sp.ui.activity.midia

import android.os.Bundle
import android.view.View
import br.com.welvanix.branovia.sp.BranoViaApplication
import br.com.welvanix.branovia.sp.data.local.db.dto.VistoriaMidiaJustificativaOcr
import br.com.welvanix.branovia.sp.databinding.ActivityJustificativaOcrBinding
import br.com.welvanix.branovia.sp.databinding.ItemCategoriaJustificativaOcrBinding
import br.com.welvanix.branovia.sp.domain.enumerators.CategoriaFallbackOCREnum
import br.com.welvanix.branovia.sp.domain.usecase.VistoriaMidiaJustificativaOcrUseCase
import br.com.welvanix.branovia.sp.domain.usecase.VistoriaMidiaUseCase
import br.com.welvanix.branovia.sp.ui.activity.BaseVistoriaActivity
import br.com.welvanix.branovia.sp.ui.helper.DialogHelper
import br.com.welvanix.branovia.sp.ui.helper.configurar
import javax.inject.Inject

/**
 * Collects the OCR justification of one media (extras codVistoriaMidia, codVistoria): one row per
 * fallback category, checked with its text. Saving replaces the media's justification rows, which
 * VistoriaUtil sends as the OCR fallback.
 */
class ActivityJustificativaOcr : BaseVistoriaActivity() {

    private lateinit var binding: ActivityJustificativaOcrBinding
    private val itens = mutableListOf<Pair<CategoriaFallbackOCREnum, ItemCategoriaJustificativaOcrBinding>>()

    @Inject
    lateinit var vistoriaMidiaJustificativaOcrUseCase: VistoriaMidiaJustificativaOcrUseCase

    @Inject
    lateinit var vistoriaMidiaUseCase: VistoriaMidiaUseCase

    override fun onCreate(savedInstanceState: Bundle?) {
        BranoViaApplication.getComponent().inject(this)
        super.onCreate(savedInstanceState)
        binding = ActivityJustificativaOcrBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.includeAppbar.configurar { onBackPressedDispatcher.onBackPressed() }
        binding.includeAppbar.txtSubTitle.text = "Justificativa OCR"

        // Both codes fall back to 0 when the extra is missing.
        val codVistoriaMidia = intent.getLongExtra("codVistoriaMidia", 0)
        val codVistoria = intent.getLongExtra("codVistoria", 0)
        // The media is read once here; the save handler takes its codigoMidia for each inserted
        // row.
        val vistoriaMidia = vistoriaMidiaUseCase.getById(codVistoriaMidia)
        val salvas = vistoriaMidiaJustificativaOcrUseCase.buscarPorMidia(codVistoriaMidia)

        CategoriaFallbackOCREnum.entries.forEach { categoria ->
            val item = ItemCategoriaJustificativaOcrBinding.inflate(layoutInflater, binding.linearCategorias, true)
            item.checkBoxCategoria.text = categoria.descricao
            item.txtDescricao.visibility = View.GONE
            // Saved rows match by category value; if several share it, the first one supplies the
            // text.
            salvas.firstOrNull { it.categoria == categoria.categoria }?.let {
                item.checkBoxCategoria.isChecked = true
                item.etJustificativa.setText(it.justificativa)
            }
            itens.add(categoria to item)
        }

        binding.btnSalvarJustificativa.setOnClickListener {
            // Rows are read when the button is tapped, so changes made after loading are included.
            val marcadas = itens.filter { it.second.checkBoxCategoria.isChecked }
            // With nothing checked, the saved rows stay as they were and the screen stays open.
            if (marcadas.isEmpty()) {
                DialogHelper(this, sharedPreferences).showErrorDialog("Selecione ao menos uma categoria.")
                return@setOnClickListener
            }
            // Deleting before inserting makes the checked rows replace every saved row. A category
            // unchecked here loses its stored text, and the texts of unchecked rows are not saved.
            vistoriaMidiaJustificativaOcrUseCase.deletarPorMidia(codVistoriaMidia)
            marcadas.forEach { (categoria, item) ->
                vistoriaMidiaJustificativaOcrUseCase.insert(
                    VistoriaMidiaJustificativaOcr(
                        null,
                        vistoriaMidia.codigoMidia?.toLong(),
                        codVistoriaMidia,
                        categoria.categoria,
                        item.etJustificativa.text.toString(),
                        codVistoria
                    )
                )
            }
            setResult(RESULT_OK)
            finish()
        }
    }
}
