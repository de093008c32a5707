/*
 * Inspects the AI service results attached to inspection media (VistoriaMidia) and answers yes/no
 * questions about them: whether OCR and quality results exist, whether a rejected photo must be
 * discarded, and which media need OCR, vehicle type or chassis data. Results are found in
 * ResponseExecutarServicosFoto.resultadoServico, either by a substring of the service name or by a
 * situacao id equal to StatusServicoIaEnum.NaoConfere. midiaIsReprovadaParaDescarte combines
 * ocrIsObrigatorio, the two configuration-driven discard lists and reprovadoPorServicoFotoDeFoto.
 * The object keeps no mutable state; the discard lists are read again from ConfiguracoesUtil on
 * each call, and preencherServicoIa writes into the media it receives.
 */
package br.com.welvanix.branovia.sp.domain.helper

import br.com.welvanix.branovia.sp.data.local.db.dto.VistoriaMidia
import br.com.welvanix.branovia.sp.data.remote.model.serviceModel.antifraude.executar.ResponseExecutarServicosFoto
import br.com.welvanix.branovia.sp.data.remote.model.serviceModel.antifraude.executar.ResultadoServico
import br.com.welvanix.branovia.sp.domain.enumerators.MidiaEnum
import br.com.welvanix.branovia.sp.domain.enumerators.MotivoAnaliseEnum
import br.com.welvanix.branovia.sp.domain.enumerators.ServicoNomeEnum
import br.com.welvanix.branovia.sp.domain.enumerators.StatusServicoIaEnum
import br.com.welvanix.branovia.sp.domain.enumerators.TipoMidiaEnum
import br.com.welvanix.branovia.sp.domain.usecase.ServicoIaUseCase
import br.com.welvanix.branovia.sp.util.configuracao.ConfiguracoesUtil

object ServicoIaHelper {

  /**
   * For media that require OCR, while tentativaIa is below this value, any NaoConfere result
   * forces a discard in midiaIsReprovadaParaDescarte.
   */
  const val MIN_TENTATIVAS_OCR_IA = 3
  /**
   * Compared against service names ignoring case in reprovadoPorServicoFotoDeFoto.
   */
  private val NOMES_FOTO_DE_FOTO = listOf(
    ServicoNomeEnum.FOTO_DE_FOTO.nome,
    ServicoNomeEnum.FOTO_DE_FOTO_ONNX.nome,
    ServicoNomeEnum.FOTO_DE_FOTO_SIGHTENGINE.nome
  )

  /**
   * Returns false as soon as one non-default media that has a thumbnail carries an AI status equal
   * to the given one; an empty list returns true.
   */
  @JvmStatic
  fun validarServicoia(
    vistoriaMidias: List<VistoriaMidia>,
    statusServicoIaEnum: StatusServicoIaEnum,
  ): Boolean {
    vistoriaMidias.forEach {
      if (
        it.servicoIA != null
        && it.servicoIA?.status == statusServicoIaEnum.value
        && it.thumbnail != null && !it.padrao
      ) {
        return false
      }
    }
    return true
  }

  @JvmStatic
  fun getQualidade(
    responseExecutarServicosFoto: ResponseExecutarServicosFoto
  ): ResultadoServico? = responseExecutarServicosFoto.resultadoServico.find {
    // Case-insensitive substring match where the first matching result wins, so a name like
    // "Qualidade Imagem" is found.
    it.servico?.nome?.lowercase()?.contains("qualidade") == true
  }

  @JvmStatic
  fun possuiOcr(
    responseExecutarServicosFoto: ResponseExecutarServicosFoto
  ) = getOcr(responseExecutarServicosFoto) != null

  @JvmStatic
  fun possuiOcr(
    vistoriaMidia: VistoriaMidia
  ): Boolean {
    val servicoIa = vistoriaMidia.servicoIA ?: return false
    // Default (padrao) media count as having OCR once servicoIA exists, without looking at the
    // response.
    if (vistoriaMidia.padrao) return true
    val response = servicoIa.responseExecutarServicosFoto ?: return false
    return possuiOcr(response)
  }

  @JvmStatic
  fun possuiOcrEQualidade(
    vistoriaMidia: VistoriaMidia
  ): Boolean {
    val servicoIa = vistoriaMidia.servicoIA ?: return false
    if (vistoriaMidia.padrao) return true
    val response = servicoIa.responseExecutarServicosFoto ?: return false
    return possuiOcr(response) && getQualidade(response) != null
  }

  @JvmStatic
  fun getOcr(
    responseExecutarServicosFoto: ResponseExecutarServicosFoto
  ): ResultadoServico? = responseExecutarServicosFoto.resultadoServico.find {
    // Matches any service whose name contains "ocr", so the first such result is returned even if
    // several exist.
    it.servico?.nome?.lowercase()?.contains("ocr") == true
  }

  fun getServicosNaoOcrReprovados(
    responseExecutarServicosFoto: ResponseExecutarServicosFoto
  ): List<ResultadoServico> = responseExecutarServicosFoto.resultadoServico.filter {
    // A null service name gives null rather than false, so results without a name are excluded
    // here.
    it.situacao?.id == StatusServicoIaEnum.NaoConfere.value.toLong().toInt() &&
      it.servico?.nome?.lowercase()?.contains("ocr") == false
  }

  @JvmStatic
  fun midiaIsReprovadaParaDescarte(
    vistoriaMidia: VistoriaMidia,
    responseExecutarServicosFoto: ResponseExecutarServicosFoto?,
    descartarMidiaReprovada: Boolean,
    descarMidiaModalidade14: Boolean,
  ): Boolean {
    // Without a response, the media is never discarded.
    if (responseExecutarServicosFoto == null) return false

    val ocrIsObrigatorio = ocrIsObrigatorio(vistoriaMidia)

    for (servico in responseExecutarServicosFoto.resultadoServico) {
      // Only failed (NaoConfere) results can trigger a discard; the first failed result that meets
      // a rule decides the outcome.
      if (servico.situacao?.id != StatusServicoIaEnum.NaoConfere.value.toLong().toInt()) continue

      // Condição de OCR Obrigatório (sempre verificada primeiro)
      if (ocrIsObrigatorio && vistoriaMidia.tentativaIa < MIN_TENTATIVAS_OCR_IA) {
        // This rule ignores which service failed: for example "Placa Traseira" with tentativaIa 2
        // and any NaoConfere result returns true, unless the media is flagged absent/not
        // applicable, in which case only a photo-of-photo failure discards it.
        return if (vistoriaMidia.isMidiaAusenteNaoAplicavel == true) {
          reprovadoPorServicoFotoDeFoto(responseExecutarServicosFoto)
        } else {
          true
        }
      }

      // Condição para Modalidade 14: usa APENAS a lista de Avaria
      if (descarMidiaModalidade14 && possuiServicoParaDescarteAvaria(servico)) {
        // Modality 14 uses the damage (avaria) list and does not depend on the
        // descartarMidiaReprovada toggle.
        return if (vistoriaMidia.isMidiaAusenteNaoAplicavel == true) {
          reprovadoPorServicoFotoDeFoto(responseExecutarServicosFoto)
        } else {
          true
        }
      }

      // Condição para outras modalidades: usa a lista de Descarte, respeitando o toggle
      if (!descarMidiaModalidade14 &&
        descartarMidiaReprovada &&
        possuiServicoParaDescarte(servico)) {
        return if (vistoriaMidia.isMidiaAusenteNaoAplicavel == true) {
          reprovadoPorServicoFotoDeFoto(responseExecutarServicosFoto)
        } else {
          true
        }
      }
    }
    // No failed result matched any rule, so the media is kept.
    return false
  }

  @JvmStatic
  fun possuiServicoParaDescarte(resultadoServico: ResultadoServico): Boolean {
    // Configuration is read on each call; the "!!" throws if no value is configured. A value such
    // as "OCR; Qualidade" becomes ["ocr", "qualidade"], matched exactly against the lowercased
    // service name.
    val servicosDescarteReprova =
      ConfiguracoesUtil()
        .getServicosIADescartarReprova(null)!!
        .split(";")
        .map {
          it.trim().lowercase()
        }
    servicosDescarteReprova.forEach {
      if (resultadoServico.servico?.nome?.lowercase() == it) return true
    }
    return false
  }

  @JvmStatic
  fun possuiServicoParaDescarteAvaria(resultadoServico: ResultadoServico): Boolean {
    // Same exact lowercase match as possuiServicoParaDescarte, but the configuration already
    // returns a list, so there is no splitting.
    val servicosDescarteReprovaAvaria =
      ConfiguracoesUtil()
        .getServicosIADescartarReprovaAvaria(null)
        .map {
          it.trim().lowercase()
        }
    servicosDescarteReprovaAvaria.forEach {
      if (resultadoServico.servico?.nome?.lowercase() == it) return true
    }
    return false
  }

  @JvmStatic
  fun reprovadoPorServicoFotoDeFoto(responseExecutarServicosFoto: ResponseExecutarServicosFoto?): Boolean {
    if (responseExecutarServicosFoto == null) return false
    // True if any failed result has one of the three photo-of-photo names, ignoring case.
    responseExecutarServicosFoto.resultadoServico.forEach { resultado ->
      if (resultado.situacao?.id == StatusServicoIaEnum.NaoConfere.value.toLong().toInt()) {
        if (NOMES_FOTO_DE_FOTO.any { nomeServico ->
            resultado.servico?.nome.equals(nomeServico, ignoreCase = true)
          }) {
          return true
        }
      }
    }
    return false
  }

  @JvmStatic
  fun ocrIsObrigatorio(vistoriaMidia: VistoriaMidia): Boolean {
    val nome = vistoriaMidia.nome.lowercase()
    // Matching mixes rules: "chassi" must be the whole name, while the other names only need to
    // appear as substrings.
    return nome.contains("placa traseira")
      || nome == "chassi"
      || nome.contains("motor")
      || nome.contains("chassi antes")
      || nome.contains("placa antes")
  }

  @JvmStatic
  fun tipoVeiculoIsNecessary(vistoriaMidia: VistoriaMidia): Boolean {
    val nome = vistoriaMidia.nome.lowercase()
    return nome == "dianteira"
      || nome == "traseira"
      || nome == "lateral direita"
      || nome == "lateral esquerda"
  }

  @JvmStatic
  fun fotoContabilizarTentativaIA(vistoriaMidia: VistoriaMidia): Boolean {
    val codigoMidia = vistoriaMidia.codigoMidia
    // Code-based check over five MidiaEnum values, parallel to the name-based ocrIsObrigatorio.
    return (codigoMidia == MidiaEnum.MOTOR.value
      || codigoMidia == MidiaEnum.CHASSI.value
      || codigoMidia == MidiaEnum.CHASSI_ANTES_DESCARACTERIZACAO.value
      || codigoMidia == MidiaEnum.PLACA_TRASEIRA.value
      || codigoMidia == MidiaEnum.PLACA_ANTES_DESCARACTERIZACAO.value
      )
  }

  @JvmStatic
  fun chassiIsNecessray(vistoriaMidia: VistoriaMidia): Boolean {
    val nome = vistoriaMidia.nome.lowercase()
    return nome == "etiqueta"
      || nome == "vis vidro"
  }

  @JvmStatic
  fun preencherServicoIa(
    vistoriaMidias: List<VistoriaMidia>,
    servicoIaUseCase: ServicoIaUseCase
  ): List<VistoriaMidia> {
    // For each photo, the looked-up servicoIA is written into the passed media object itself, and
    // then the element with the same id in the accumulator is replaced. Non-photo media and photos
    // without a result are left as they are. The order of the list is kept.
    return vistoriaMidias.fold(vistoriaMidias) { acc, midia ->
      if (midia.tipoMidia == TipoMidiaEnum.FOTO.value) {
        val servicoIa = servicoIaUseCase.getByFoto(midia)

        if (servicoIa != null) {
          midia.servicoIA = servicoIa
          acc.map {
            if (it.id == midia.id) midia else it
          }
        } else {
          acc
        }.toList()
      } else {
        acc
      }
    }.toMutableList()
  }

  @JvmStatic
  fun extrairItensMotivosQualidade(entrada: String): List<String> {
    // Takes everything after "Itens:" up to the end of that line; for example "Reprovada. Itens:
    // A, B" gives ["A", "B"], and text without "Itens:" gives an empty list.
    val regex = Regex("""Itens:\s*(.*)""")
    val match = regex.find(entrada)

    return match?.groupValues?.get(1)
      ?.split(",")
      ?.map { it.trim() }
      ?: emptyList()
  }

  @JvmStatic
  fun obterPrimeiraCategoria(itens: List<String>): String {
    if (itens.isEmpty()) return ""

    val primeiroMotivo = itens.first().trim().uppercase()
    // valueOf throws IllegalArgumentException if the first item is not an enum constant name; an
    // empty list returns "" before that.
    return MotivoAnaliseEnum.valueOf(primeiroMotivo).categoria
  }

  @JvmStatic
  fun obterTextos(itens: List<String>): String {
    if (itens.isEmpty()) return ""

    val textos = itens.mapNotNull { item ->
      try {
        // Any exception from valueOf is turned into a fixed OCR failure text instead of stopping
        // the mapping.
        MotivoAnaliseEnum.valueOf(item.trim().uppercase()).texto
      } catch (e: Exception) {
        "Falha na identificação OCR"
      }
    }

    return if (textos.isNotEmpty()) {
      textos.joinToString(", ")
    } else {
      ""
    }
  }

  @JvmStatic
  fun obterMotivoFallback(itens: List<String>): String? {
    // Zero or several items always give "other"; a single item with no matching enum constant
    // gives null.
    if (itens.isEmpty() || itens.size > 1) return "other"

    return try {
      MotivoAnaliseEnum.valueOf(itens.first().uppercase()).fallback
    } catch (e: Exception) {
      null
    }
  }

  @JvmStatic
  fun mapInputToType(input: String): String {
    // Input is lowercased and trimmed before matching, so " Manual " maps to "manual".
    return when (input.lowercase().trim()) {
      "OCR".lowercase() -> "ocr"
      "OCR + Digitação com auxílio".lowercase() -> "ocr|assisted_typing"
      "Digitação com auxílio".lowercase() -> "assisted_typing"
      "Manual".lowercase() -> "manual"
      else -> "unknown"
    }
  }

  fun exceptConfere(resultadoServico: List<ResultadoServico>): List<ResultadoServico> =
    resultadoServico.filter {
      // The "!!" throws if a result has no situacao or descricao; a result is kept only when its
      // description contains neither "confere" nor "aprovado" and its id is not 1.
      !it.situacao!!.descricao!!.lowercase().contains("confere") &&
        !it.situacao!!.descricao!!.lowercase().contains("aprovado") &&
        it.situacao!!.id != 1
    }
}
