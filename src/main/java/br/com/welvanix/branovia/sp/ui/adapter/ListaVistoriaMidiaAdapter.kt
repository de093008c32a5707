/*
 * Shows the photo and video items of an inspection as rows in a RecyclerView, one row per
 * VistoriaMidia, and sends each row action back to the screen through the callbacks given to the
 * constructor. The adapter keeps no selection or edit state of its own: onBindViewHolder rebuilds
 * every view's visibility, icon, text and click listener from the item's fields each time. A few
 * rules depend on outside data, such as the vehicle type loaded through the activity's use case
 * and the attempt limit passed in. The screen pushes new data with updateList, which redraws every
 * row.
 */
package br.com.welvanix.branovia.sp.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import br.com.welvanix.branovia.sp.R
import br.com.welvanix.branovia.sp.data.local.db.dto.VistoriaMidia
import br.com.welvanix.branovia.sp.domain.enumerators.MidiaEnum
import br.com.welvanix.branovia.sp.domain.enumerators.StatusServicoIaEnum
import br.com.welvanix.branovia.sp.domain.enumerators.TipoMidiaEnum
import br.com.welvanix.branovia.sp.domain.enumerators.TipoVeiculoEnum
import br.com.welvanix.branovia.sp.domain.usecase.VistoriaDadosVeiculoUseCase
import br.com.welvanix.branovia.sp.ui.activity.vistoria.ActivityVistoria
import br.com.welvanix.branovia.sp.ui.common.viewHolder.VistoriaMidiaItemHolder
import br.com.welvanix.branovia.sp.ui.helper.DialogHelper

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

/**
 * The context must be an ActivityVistoria, because the init block casts it to reach the vehicle
 * data use case; any other Context makes the cast throw. Each callback receives the row's
 * VistoriaMidia; ausenteNaoAplicavel also receives the new checkbox value.
 */
class ListaVistoriaMidiaAdapter(
    private val context: Context,
    vistoriaMidias: List<VistoriaMidia>,
    private val isDarkAtivo: Boolean,
    private val limiteVistoriaIa: Int,
    private val capturar: (vistoriaMidia: VistoriaMidia) -> Unit,
    private val deletar: (vistoriaMidia: VistoriaMidia) -> Unit,
    private val editar: (vistoriaMidia: VistoriaMidia) -> Unit,
    private val padrao: (vistoriaMidia: VistoriaMidia) -> Unit,
    private val servico: (vistoriaMidia: VistoriaMidia) -> Unit,
    private val boroscopio: (vistoriaMidia: VistoriaMidia) -> Unit,
    private val desbloquear: (vistoriaMidia: VistoriaMidia) -> Unit,
    private val reenviarIa: (vistoriaMidia: VistoriaMidia) -> Unit,
    private val ausenteNaoAplicavel: (vistoriaMidia: VistoriaMidia, valor: Boolean) -> Unit
) : RecyclerView.Adapter<VistoriaMidiaItemHolder>() {
    /**
     * Assigned only through updateList, which the init block calls first, so the list is set
     * before getItemCount or binding can read it.
     */
    private lateinit var lista: List<VistoriaMidia>
    private val vistoriaDadosVeiculoUseCase: VistoriaDadosVeiculoUseCase

    init {
        updateList(vistoriaMidias)
        vistoriaDadosVeiculoUseCase = (context as ActivityVistoria).vistoriaDadosVeiculoUseCase
    }

    companion object {
        /**
         * Codes of the media that show the remaining AI attempts row; the bind compares each
         * item's codigoMidia against these values.
         */
        private val MIDIAS_COM_TENTATIVAS_RESTANTES = setOf(
            MidiaEnum.PLACA_TRASEIRA.value,
            MidiaEnum.PLACA_ANTES_DESCARACTERIZACAO.value,
            MidiaEnum.MOTOR.value,
            MidiaEnum.CHASSI.value,
            MidiaEnum.CHASSI_ANTES_DESCARACTERIZACAO.value,
        )
    }

    /**
     * There is one view type, so every row uses the same layout, and the holder is always filled
     * later by onBindViewHolder.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): VistoriaMidiaItemHolder {
        val itemView = LayoutInflater.from(context)
            .inflate(R.layout.item_vistoria_midia, parent, false)
        return VistoriaMidiaItemHolder(itemView)
    }

    /**
     * Holders are recycled between items, so every visibility, image and listener is set on both
     * sides of each condition, so nothing from the row's previous item stays on screen.
     */
    override fun onBindViewHolder(
        holder: VistoriaMidiaItemHolder,
        position: Int
    ) {
        val vistoriaMidia = lista[position]
        holder.txtIdentificacao.text = vistoriaMidia.nome

        // A non-null retificacao marks a media item to be reused from an earlier inspection.
        val hasReutilizar: Boolean = vistoriaMidia.retificacao != null
        val isVideo = vistoriaMidia.tipoMidia == (TipoMidiaEnum.VIDEO.value)

        //region ausente ou não aplicavel

        if (!isVideo && vistoriaMidia.isPermiteAusenteNaoAplicavel) {
            holder.linearMidiaAusenteNaoAplicavel.visibility = View.VISIBLE
            // Turns null into false on the model itself, so the checkbox listener further down
            // compares the state against a real Boolean and does not report a change that never
            // happened.
            if (vistoriaMidia.isMidiaAusenteNaoAplicavel == null) {
                vistoriaMidia.isMidiaAusenteNaoAplicavel = false
            }
        } else {
            holder.linearMidiaAusenteNaoAplicavel.visibility = View.GONE
        }
        //endregion

        //region capturar foto ou video

        if (vistoriaMidia.tipoMidia == (TipoMidiaEnum.FOTO.value)) {
            holder.btnImgCapturar.setImageResource(R.drawable.ico_photo_camera)
        } else if (isVideo) {
            holder.btnImgCapturar.setImageResource(R.drawable.ico_camera_video)
        }
        //endregion

        if ((vistoriaMidia.isPermitePadrao) || (permiteForcarPadrao(vistoriaMidia))) {
            if ((vistoriaMidia.tipoMidia == (TipoMidiaEnum.FOTO.value)) && !vistoriaMidia.padrao) {
                holder.btnPadrao.visibility = View.VISIBLE
            } else {
                holder.btnPadrao.visibility = View.GONE
            }
        } else {
            holder.btnPadrao.visibility = View.GONE
        }

        //region add thumbnail

        if (vistoriaMidia.isPermiteBoroscopio) {
            holder.btnImgBoroscopio.visibility = View.VISIBLE
        } else {
            holder.btnImgBoroscopio.visibility = View.GONE
        }

        // Disk and memory caching are turned off, so every bind reads the thumbnail again instead
        // of showing an older cached image from the same source.
        if (vistoriaMidia.thumbnail != null) {
            Glide.with(context)
                .load(vistoriaMidia.thumbnail)
                .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true))
                .into(holder.imgThumbnail)
            holder.btnImgEditar.visibility = View.VISIBLE

            if (!vistoriaMidia.enviadoUgc) {//esconde botãoDeletar se a imagem já foi enviada
                holder.btnImgDeletar.visibility = View.VISIBLE
            } else {
                holder.btnImgDeletar.visibility = View.GONE
            }

            //se não for Chassi, esconde botão de capturar
            val nome = vistoriaMidia.nome.lowercase()
            // Once a thumbnail exists, capturing again is offered only for items whose name
            // contains "chassi", in any letter case, since the name is lowercased first.
            if (!nome.contains("chassi")) {
                holder.btnImgCapturar.visibility = View.GONE
            } else {
                holder.btnImgCapturar.visibility = View.VISIBLE
            }

            if (vistoriaMidia.padrao) {
                holder.btnImgEditar.visibility = View.GONE
            } else {
                holder.btnImgEditar.visibility = View.VISIBLE
            }
        } else {
            holder.btnImgDeletar.visibility = View.GONE
            holder.btnImgCapturar.visibility = View.VISIBLE
            // Clearing Glide first cancels any load still pending for this recycled view, so it
            // cannot overwrite the placeholder set next.
            Glide.with(context).clear(holder.imgThumbnail)
            if (vistoriaMidia.tipoMidia == (TipoMidiaEnum.FOTO.value)) {
                holder.imgThumbnail.setImageResource(R.drawable.foto_nao_capturado)
            } else if (isVideo) {
                holder.imgThumbnail.setImageResource(R.drawable.video_nao_capturado)
            }
            holder.btnImgEditar.visibility = View.GONE
        }
        // Extra media can always be deleted; this runs after the thumbnail rules and overrides
        // both the enviadoUgc check and the hidden state used for items without a thumbnail.
        if (vistoriaMidia.extra) {//verifica se é mídia extra
            holder.btnImgDeletar.visibility = View.VISIBLE
        }
        //endregion

        // mídia para reutilização ainda sem imagem: fica bloqueada
        val isReutilizada = hasReutilizar && (vistoriaMidia.thumbnail == null)
        // A reused item with no image yet replaces the thumbnail with a blocked panel; tapping the
        // panel calls desbloquear, and most other listeners below return early while the item is
        // in this state.
        if (isReutilizada) {//add mídia para reutilização (perdida)
            holder.imgThumbnail.setVisibility((View.GONE))
            holder.linearReutilizada.setVisibility(View.VISIBLE)
        } else {
            holder.imgThumbnail.setVisibility((View.VISIBLE))
            holder.linearReutilizada.setVisibility(View.GONE)

        }

        //region midia ausente ou não aplicavel
        holder.chkPermiteAusenteNaoAplicavel.setOnCheckedChangeListener(null)
        // The old listener was removed just above, so setting the checked state here cannot fire
        // the previous item's callback.
        holder.chkPermiteAusenteNaoAplicavel.isChecked = vistoriaMidia.isMidiaAusenteNaoAplicavel == true
        holder.chkPermiteAusenteNaoAplicavel.isEnabled = !vistoriaMidia.padrao

        // The callback fires only for a real change, so setting the same value again does not
        // trigger it.
        holder.chkPermiteAusenteNaoAplicavel.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked != vistoriaMidia.isMidiaAusenteNaoAplicavel)
                ausenteNaoAplicavel(vistoriaMidia, isChecked)
        }
        //endregion

        //region informaçao adicional
        if (hasReutilizar) {
            if (vistoriaMidia.informacaoAdicional.isNullOrEmpty()) {
                holder.linearInformacaoAdicional.visibility = View.GONE
            } else {
                holder.linearInformacaoAdicional.visibility = View.VISIBLE

                val nome = vistoriaMidia.nome.lowercase()
                // The prefix is chosen by the first match in the order chassi, placa, motor. For
                // example, a name "Placa Traseira" with informacaoAdicional "X1" displays "Placa:
                // X1"; a name matching none of the three shows the text with no prefix.
                val informacao = if (nome.contains("chassi")) {
                    "Chassi: "
                } else if (nome.lowercase().contains("placa")) {
                    "Placa: "
                } else if (nome.lowercase().contains("motor")) {
                    "Motor: "
                } else ""

                holder.txtInformacaoAdicional.text = informacao + vistoriaMidia.informacaoAdicional

            }
        } else {
            holder.linearInformacaoAdicional.visibility = View.GONE
        }

        //add tamanho do vídeo
        if (isVideo && vistoriaMidia.thumbnail != null) {
            if (!vistoriaMidia.informacaoAdicional.isNullOrEmpty()) {
                holder.linearInformacaoAdicional.visibility = View.VISIBLE
                holder.txtInformacaoAdicional.text = "Tamanho: ${vistoriaMidia.informacaoAdicional}"
            }

        }
        //endregion

        //region click btnImgDeletar, btnImgCapturar, imgThumbnail, btnImgEditar, btnPadrao

        holder.btnImgDeletar.setOnClickListener {
            if (isReutilizada) return@setOnClickListener

            // Re-enables the checkbox before handing the item to the delete callback, since the
            // bind may have disabled it for a padrao item.
            holder.chkPermiteAusenteNaoAplicavel.isEnabled = true
            deletar(vistoriaMidia)
        }
        holder.linearReutilizada.setOnClickListener { desbloquear(vistoriaMidia) }
        holder.btnImgCapturar.setOnClickListener {
            holder.chkPermiteAusenteNaoAplicavel.isEnabled = true
            capturar(vistoriaMidia)
        }
        holder.imgThumbnail.setOnClickListener {
            if (isReutilizada) return@setOnClickListener
            holder.chkPermiteAusenteNaoAplicavel.isEnabled = true
            capturar(vistoriaMidia)
        }
        holder.btnImgEditar.setOnClickListener {
            if (isReutilizada) return@setOnClickListener
            editar(vistoriaMidia)
        }
        holder.btnPadrao.setOnClickListener {
            if (isReutilizada) return@setOnClickListener
            padrao(vistoriaMidia)
        }
        holder.btnImgBoroscopio.setOnClickListener {
            if (isReutilizada) return@setOnClickListener
            boroscopio(vistoriaMidia)
        }

        //endregion

        // region status ai

        holder.linearStatusIa.setOnClickListener {
            if (isReutilizada) return@setOnClickListener
            // Taps are ignored while the status is Pendente, Confere or Padrao; any other status
            // opens the service action through the servico callback.
            if (vistoriaMidia.servicoIA.status == StatusServicoIaEnum.Pendente.value || vistoriaMidia.servicoIA.status == StatusServicoIaEnum.Confere.value
                || vistoriaMidia.servicoIA.status == StatusServicoIaEnum.Padrao.value
            ) {
                return@setOnClickListener

            } else {
                servico(vistoriaMidia)
            }
        }

        holder.btnImgReenviarIa.setOnClickListener {
            reenviarIa(vistoriaMidia)
        }

        if (vistoriaMidia.servicoIA != null) {
            // The status number is turned into its enum through fromInt, and the text is built
            // from that value.
            holder.txtStatusIa.text =
                ("  " + StatusServicoIaEnum.fromInt(vistoriaMidia.servicoIA.status))

            // Each known status sets its own left icon; Confere and Padrao share the thumbs-up
            // icon.
            if (vistoriaMidia.servicoIA.status == StatusServicoIaEnum.Erro.value) {
                changeDrawableTextView(R.drawable.ico_error, holder.txtStatusIa)
            } else if (vistoriaMidia.servicoIA.status == StatusServicoIaEnum.Pendente.value) {
                changeDrawableTextView(R.drawable.ico_hourglass, holder.txtStatusIa)
            } else if (vistoriaMidia.servicoIA.status == StatusServicoIaEnum.NaoConfere.value) {
                changeDrawableTextView(R.drawable.ico_thumb_down, holder.txtStatusIa)
            } else if (vistoriaMidia.servicoIA.status == StatusServicoIaEnum.Confere.value) {
                changeDrawableTextView(R.drawable.ico_thumb_up, holder.txtStatusIa)
            } else if (vistoriaMidia.servicoIA.status == StatusServicoIaEnum.Padrao.value) {
                changeDrawableTextView(R.drawable.ico_thumb_up, holder.txtStatusIa)
            }
            holder.linearStatusIa.visibility = View.VISIBLE
            // Resending is offered only when a thumbnail exists and the status is Erro or
            // Pendente.
            holder.linearReenvioIa.visibility =
                if (vistoriaMidia.thumbnail != null && (vistoriaMidia.servicoIA.status == StatusServicoIaEnum.Erro.value ||
                            vistoriaMidia.servicoIA.status == StatusServicoIaEnum.Pendente.value)
                ) View.VISIBLE
                else View.GONE
        } else {
            holder.linearStatusIa.visibility = View.GONE
            holder.linearReenvioIa.visibility = View.GONE
        }
        // endregion


        //region tentativas rstantes

        val mostrarTentativasRestantes = vistoriaMidia.codigoMidia
            ?.let { it in MIDIAS_COM_TENTATIVAS_RESTANTES } == true

        if (mostrarTentativasRestantes) {
            // A missing attempt count counts as 0, and the result never goes below 0. For example,
            // a limit of 3 with 1 attempt shows 2, and a limit of 3 with 5 attempts shows 0.
            val restantes = (limiteVistoriaIa - (vistoriaMidia.tentativaIa ?: 0)).coerceAtLeast(0)

            holder.txtTentativasRestantes.text = "Tentativas restantes: $restantes"
            holder.linearTentativasRestantes.visibility = View.VISIBLE
            holder.imgInfoTentativasRestantes.setOnClickListener {
                // A new DialogHelper is built on each tap, using the dark theme flag passed to the
                // adapter.
                val dialogHelper = DialogHelper(context, isDarkAtivo)
                dialogHelper.showInfoTentativasRestantesDialog()
            }
        } else {
            holder.linearTentativasRestantes.visibility = View.GONE
        }
        //endregion
    }

    /**
     * Returns true only for MOTOR or HODOMETRO media on a vehicle of type Reboque or SemiReboque.
     * The vehicle record is fetched by the item's codVistoria on every call, even when the media
     * code already rules the item out.
     */
    private fun permiteForcarPadrao(vistoriaMidia: VistoriaMidia): Boolean {
        val vistoriaDadosVeiculo = vistoriaDadosVeiculoUseCase.getById(vistoriaMidia.codVistoria)
        val codigoMidiaOk: Boolean =
            vistoriaMidia.codigoMidia == (MidiaEnum.MOTOR.value) || vistoriaMidia.codigoMidia == (MidiaEnum.HODOMETRO.value)

        return if (codigoMidiaOk) {
            (vistoriaDadosVeiculo.tipoId == (TipoVeiculoEnum.Reboque.value) || vistoriaDadosVeiculo.tipoId == (TipoVeiculoEnum.SemiReboque.value))
        } else {
            false
        }
    }

    /**
     * Sets only the left drawable at its own size; the zeros mean no drawable on the top, right
     * and bottom sides.
     */
    private fun changeDrawableTextView(id: Int, textView: TextView) {
        textView.setCompoundDrawablesWithIntrinsicBounds(id, 0, 0, 0)
    }

    override fun getItemCount(): Int = lista.size

    /**
     * Keeps the given list as is and redraws every row. There is no item-level diff, so all rows
     * are bound again, which also runs the model updates made in onBindViewHolder.
     */
    fun updateList(vistorias: List<VistoriaMidia>) {
        lista = vistorias
        notifyDataSetChanged()
    }

}
