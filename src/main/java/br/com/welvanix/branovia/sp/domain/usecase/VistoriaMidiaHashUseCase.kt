/*
 * Detects photos and videos that repeat other media already captured in the same inspection
 * (codVistoria) by comparing perceptual hashes. The processar*ComFluxo methods compute a dHash and
 * a pHash per image or frame, pass them to analisarFoto or analisarVideo, and store them through
 * salvarHashFoto or salvarHashVideo only when the result is not BLOQUEADO. Similarity is the
 * smaller of the two Hamming distances between the new and stored hashes. Thresholds arrive as
 * comma-separated integer strings. Every save first clears the media's earlier hashes through
 * deleteByMidia, so a replaced media keeps only its newest hashes.
 */
package br.com.welvanix.branovia.sp.domain.usecase

import android.app.Application
import android.content.SharedPreferences
import android.graphics.Bitmap

import br.com.welvanix.branovia.sp.data.local.db.dto.VistoriaMidiaHash
import br.com.welvanix.branovia.sp.data.repository.VistoriaMidiaHashRepository
import br.com.welvanix.branovia.sp.data.repository.VistoriaMidiaRepository
import br.com.welvanix.branovia.sp.domain.enumerators.TipoMidiaEnum
import br.com.welvanix.branovia.sp.domain.enumerators.VistoriaMidiaHashValidacaoStatusEnum
import br.com.welvanix.branovia.sp.domain.helper.VistoriaMidiaHashUtil
import br.com.welvanix.branovia.sp.domain.model.ResultadoValidacaoMidia

import java.util.Date

import javax.inject.Inject

class VistoriaMidiaHashUseCase @Inject constructor(
    private val application: Application,
    private val sharedPreferences: SharedPreferences,
    private val vistoriaMidiaHashRepository: VistoriaMidiaHashRepository,
    private val vistoriaMidiaRepository: VistoriaMidiaRepository
) {

    fun processarFotoComFluxo(
        codVistoria: Long,
        codMidia: Long,
        bitmap: Bitmap,
        valorHashPerceptual: String
    ): ResultadoValidacaoMidia {
        // Each hash is computed once and reused for both the comparison and the stored row.
        val dHash = VistoriaMidiaHashUtil.dHash(bitmap)
        val pHash = VistoriaMidiaHashUtil.pHash(bitmap)
        val midia = analisarFoto(codVistoria, codMidia, dHash, pHash,valorHashPerceptual)
        // A blocked photo stores no hash, so later photos are never compared against it; ALERTA
        // and APROVADO results are both stored.
        if (midia.status != VistoriaMidiaHashValidacaoStatusEnum.BLOQUEADO) {
            salvarHashFoto(codVistoria, codMidia, dHash, pHash)
        }
        return midia
    }

    /** Compara contra hashes existentes de outras fotos. */
    fun analisarFoto(
        codVistoria: Long,
        codMidia: Long,
        novoDhash: Long,
        novoPhash: Long,
        valorHashPerceptual: String
    ): ResultadoValidacaoMidia {
        // The media's own earlier hash is excluded, so retaking the same photo does not match
        // itself.
        val hashesExistentes =
            vistoriaMidiaHashRepository.getAllByVistoria(codVistoria)
                .filter { it.tipoMidia == TipoMidiaEnum.FOTO.value && it.codVistoriaMidia != codMidia }
        var menorDistanciaGeral: Int? = null
        var hashMaisSimilar: VistoriaMidiaHash? = null

        hashesExistentes.forEach { hash ->
            if (hash.codVistoriaMidia!= codMidia) {
                val dHashArmazenado = VistoriaMidiaHashUtil.stringToHash(hash.dHash)
                val pHashArmazenado = VistoriaMidiaHashUtil.stringToHash(hash.pHash)

                // Taking the minimum means a close match on either hash is enough; a lower value
                // means more similar.
                val dist = minOf(
                    VistoriaMidiaHashUtil.hammingDistance(novoDhash, dHashArmazenado),
                    VistoriaMidiaHashUtil.hammingDistance(novoPhash, pHashArmazenado)
                )

                // The strict comparison keeps the first stored hash among equal distances.
                if (menorDistanciaGeral == null || dist < menorDistanciaGeral!!) {
                    menorDistanciaGeral = dist
                    hashMaisSimilar = hash
                }
            }
        }
        if (menorDistanciaGeral != null && hashMaisSimilar != null) {
            val midiaParecida = vistoriaMidiaRepository.getById(hashMaisSimilar!!.codVistoriaMidia!!)
            // The first value is the blocking limit and the second is the upper end of the alert
            // range, e.g. "10,20".
            val listPercentuais = valorHashPerceptual.split(',')
            if (listPercentuais.isNotEmpty()) {
                val percentualMinDiferenteAmbiente = listPercentuais[0].toInt()
                val percentualMaxAmbienteDiferenteImagensSimilare = listPercentuais[1].toInt()

                // With "10,20": distance 8 gives BLOQUEADO, 15 falls in 11..20 and gives ALERTA,
                // and 25 gives APROVADO. If the second value is not above the first, the range is
                // empty and no alert is possible.
                if (menorDistanciaGeral!! <= percentualMinDiferenteAmbiente) {
                    return ResultadoValidacaoMidia(
                        status = VistoriaMidiaHashValidacaoStatusEnum.BLOQUEADO,
                        mensagem = "Bloqueio: Imagem muito semelhante à foto \"${midiaParecida.nome}\". Capture novamente esta foto e/ou substitua a foto \"${midiaParecida.nome}\"."
                    )
                } else if ((percentualMinDiferenteAmbiente + 1..percentualMaxAmbienteDiferenteImagensSimilare).contains(menorDistanciaGeral!!)) {
                    return ResultadoValidacaoMidia(
                        status = VistoriaMidiaHashValidacaoStatusEnum.ALERTA,
                        mensagem = "Alerta: A foto \"${midiaParecida.nome}\" é muito parecida com esta. Deseja continuar mesmo assim?"
                    )
                }
            }
        }
        // Also reached when the inspection has no other photo hashes.
        return ResultadoValidacaoMidia(
            status = VistoriaMidiaHashValidacaoStatusEnum.APROVADO
        )
    }

    /**
     * Stores a single row with no frame index, so after the delete each photo has exactly one hash
     * row.
     */
    fun salvarHashFoto(codVistoria: Long, codMidia: Long, novoDhash: Long, novoPhash: Long) {
        // Remove hash antigo desta foto (se estiver substituindo)
        deleteByMidia(codVistoria, codMidia)
        // Salva hash novo (foto sempre salva indep. do aviso)
        vistoriaMidiaHashRepository.insert(
            VistoriaMidiaHash(
                null,
                codVistoria,
                codMidia,
                TipoMidiaEnum.FOTO.value,
                null,
                VistoriaMidiaHashUtil.hashToString(novoPhash),
                VistoriaMidiaHashUtil.hashToString(novoDhash),
                Date()
            )
        )
    }

    fun processarVideoComFluxo(
        codVistoria: Long,
        codMidia: Long,
        frames: List<Bitmap>,
        valorHashPerceptualVideo: String,
        numeroFramesSemelhantes: String
    ): ResultadoValidacaoMidia {
        // Each Triple is (frame index, dHash, pHash). All hashing finishes before the bitmaps are
        // recycled, and the caller must not use the frames after this call.
        val hashesFrames = frames.mapIndexed { index, bitmap ->
            Triple(index, VistoriaMidiaHashUtil.dHash(bitmap), VistoriaMidiaHashUtil.pHash(bitmap))
        }
        // Libera memória
        frames.forEach { if (!it.isRecycled) it.recycle() }

        val midia = analisarVideo(codVistoria, codMidia, hashesFrames,valorHashPerceptualVideo, numeroFramesSemelhantes)

        // As with photos, a blocked video stores no frame hashes.
        if (midia.status != VistoriaMidiaHashValidacaoStatusEnum.BLOQUEADO) {
            salvarHashVideo(codVistoria, codMidia, hashesFrames)
        }
        return midia
    }

    fun analisarVideo(
        codVistoria: Long,
        codMidia: Long,
        novosHashes: List<Triple<Int, Long, Long>>,
        valorHashPerceptualVideo : String,
        numeroFramesSemelhantes : String
    ): ResultadoValidacaoMidia {

        // Only the first value of valorHashPerceptualVideo is used, as the per-frame distance
        // limit; numeroFramesSemelhantes holds the alert count and then the block count.
        val listPercentuais = valorHashPerceptualVideo.split(",")
        val listNumerosFrames = numeroFramesSemelhantes.split(",")

        val percentualMinDiferenteAmbiente: Int = if (listPercentuais.isNotEmpty()) {
            listPercentuais[0].toInt()
        } else {
            15
        }

        val numeroFramesAmbienteDiferente: Int = listNumerosFrames[0].toInt()
        val numeroFramesBloqueioVideo: Int = listNumerosFrames[1].toInt()

        val hashesTodos =
            vistoriaMidiaHashRepository.getAllByVistoria(codVistoria)
                .filter { it.tipoMidia == TipoMidiaEnum.VIDEO.value && it.codVistoriaMidia != codMidia }

        // Grouping by media makes each stored video count its matching frames separately; matches
        // are not summed across videos.
        val hashesPorVideo = hashesTodos.groupBy { it.codVistoriaMidia }

        // The first stored video that reaches either count decides the result and ends the loop,
        // so later videos are not checked.
        for ((codVideoExiste, hashesVideoExiste) in hashesPorVideo) {
            var framesSimilares = 0

            // The break lets each new frame count at most once per stored video, so
            // framesSimilares never exceeds the number of new frames.
            novosHashes.forEach { (_, dhashNovo, phashNovo) ->
                for (hashSalvo in hashesVideoExiste) {
                    val dhashSalvo = VistoriaMidiaHashUtil.stringToHash(hashSalvo.dHash)
                    val phashSalvo = VistoriaMidiaHashUtil.stringToHash(hashSalvo.pHash)
                    val distancia = minOf(
                        VistoriaMidiaHashUtil.hammingDistance(dhashNovo, dhashSalvo),
                        VistoriaMidiaHashUtil.hammingDistance(phashNovo, phashSalvo)
                    )
                    if (distancia <= percentualMinDiferenteAmbiente) {
                        framesSimilares++
                        break // já encontrou similar, para de procurar neste vídeo
                    }
                }
            }

            // Bloqueia: frames parecidos atingem o limite de bloqueio (mesmo vídeo)
            if (framesSimilares >= numeroFramesBloqueioVideo) {
                return ResultadoValidacaoMidia(
                    status = VistoriaMidiaHashValidacaoStatusEnum.BLOQUEADO,
                    mensagem = "Bloqueio: Este vídeo já foi capturado para outra evidência. Gere o vídeo novamente."
                )
            }
            // Alerta: frames similares suficientes (mesmo ambiente, vídeos diferentes)
            if (framesSimilares >= numeroFramesAmbienteDiferente && framesSimilares <= numeroFramesBloqueioVideo) {
                // With "3,6": 7 matching frames gives BLOQUEADO and 4 gives ALERTA, while 2 moves
                // on to the next stored video. Counts at or above the block value have already
                // returned, so only counts below it get here.
                return ResultadoValidacaoMidia(
                    status = VistoriaMidiaHashValidacaoStatusEnum.ALERTA,
                    mensagem = "Alerta: Este vídeo é parecido com outro vídeo capturado. Deseja continuar?"
                )
            }
        }
        // Reached when no stored video meets either count, or when there are no other videos.
        return ResultadoValidacaoMidia(status = VistoriaMidiaHashValidacaoStatusEnum.APROVADO)
    }

    /**
     * Writes one row per frame, keeping each frame's index.
     */
    fun salvarHashVideo(codVistoria: Long, codMidia: Long, hashes: List<Triple<Int, Long, Long>>) {
        deleteByMidia(codVistoria, codMidia) // substitui hashes antigos
        hashes.forEach { (frameIndex, dhash, phash) ->
            vistoriaMidiaHashRepository.insert(
                VistoriaMidiaHash(
                    null,
                    codVistoria,
                    codMidia,
                    TipoMidiaEnum.VIDEO.value,
                    frameIndex,
                    VistoriaMidiaHashUtil.hashToString(phash),
                    VistoriaMidiaHashUtil.hashToString(dhash),
                    Date()
                )
            )
        }
    }

    /** Apaga hashes de uma midia (para substituição de mídia). */
    fun deleteByMidia(codVistoria: Long, codMidia: Long) {
        // Called before every save, so replacing a media's hashes never leaves its older rows
        // behind.
        vistoriaMidiaHashRepository.deleteByMidia(codVistoria,codMidia)
    }
}
