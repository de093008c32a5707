/*
 * Parses JSON strings from the local database back into typed response objects and lists with
 * Gson, and maps one modality response into a flat ModalidadeMovel row. The methods share no
 * state: each Gson-based method creates a new Gson for every call, so no call order matters. Lists
 * are read through anonymous TypeToken subclasses, and single objects through a class literal.
 * Seven readers take a nullable String: six of them turn absent input into an empty list, and one
 * returns null. Only one type, the EmpresaUsuario list, can be written back to JSON here.
 */
package br.com.welvanix.branovia.sp.data.local.db

import androidx.room.TypeConverter
import br.com.welvanix.branovia.sp.data.local.db.dto.LocalAutorizado
import br.com.welvanix.branovia.sp.data.local.db.dto.ModalidadeMovel
import br.com.welvanix.branovia.sp.data.remote.model.CidadeResponse
import br.com.welvanix.branovia.sp.data.remote.model.EmpresaUsuario
import br.com.welvanix.branovia.sp.data.remote.model.VeiculoItemResponse
import br.com.welvanix.branovia.sp.data.remote.model.blacklist.BlacklistPostResponse
import br.com.welvanix.branovia.sp.data.remote.model.dadosVeiculo.DadosVeiculoConsultarVeiculoResponse
import br.com.welvanix.branovia.sp.data.remote.model.dadosVeiculo.DadosVeiculoMidiaRetificacao
import br.com.welvanix.branovia.sp.data.remote.model.dadosVeiculo.InstituicaoGetResponseItem
import br.com.welvanix.branovia.sp.data.remote.model.dadosVeiculo.checklist.DadosVeiculoChecklistGrupo
import br.com.welvanix.branovia.sp.data.remote.model.laudosp.LaudoListarLaudoItemResponse
import br.com.welvanix.branovia.sp.data.remote.model.ocr.BuscarMetodosDigitacaoOcrResponseItem
import br.com.welvanix.branovia.sp.data.remote.model.os.BuscarOrdemServicoDetalhesResponse
import br.com.welvanix.branovia.sp.data.remote.model.os.BuscarOrdemServicoResponseItem
import br.com.welvanix.branovia.sp.data.remote.model.reconhecimentoFacial.ReconhecimentoFacialGravarTentativaResponse
import br.com.welvanix.branovia.sp.data.remote.model.serviceModel.RetornoWS
import br.com.welvanix.branovia.sp.data.remote.model.serviceModel.antifraude.executar.ResponseExecutarServicosFoto
import br.com.welvanix.branovia.sp.data.remote.model.usuario.UsuarioBuscarEngenheiroResponse
import br.com.welvanix.branovia.sp.data.remote.model.vistoria.OpcaoResponse
import br.com.welvanix.branovia.sp.data.remote.model.vistoria.VistoriaBuscarLaudoResponse
import br.com.welvanix.branovia.sp.data.remote.model.vistoria.VistoriaValidarChaveDetranResponse
import br.com.welvanix.branovia.sp.data.remote.model.vistoria.buscarSituacaoMidia.VistoriaBuscarSituacaoMidiasDetranResponse
import br.com.welvanix.branovia.sp.data.remote.model.vistoria.buscarSituacaoVistoria.VistoriaBuscarVistoriaDetranResponse
import br.com.welvanix.branovia.sp.data.remote.model.vistoria.buscarVistoriaParaRetificacao.VistoriaBuscarVistoriaParaRetificacaoReponse
import br.com.welvanix.branovia.sp.data.remote.model.vistoria.cadastrarVistoria.VistoriaCadastrarVistoriaResponse
import br.com.welvanix.branovia.sp.data.remote.model.vistoria.modalidade.ModalidadeGetResponse
import br.com.welvanix.branovia.sp.data.remote.model.vistoria.prepararUpload.VistoriaPrepararUploadResponse
import br.com.welvanix.branovia.sp.domain.model.DataServicoIaError

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object Converter {



    /**
     * Flattens a nested remote modality into one row. The nested tipo and configuracao values
     * become top-level columns, so reading the row needs no further conversion.
     */
    @JvmStatic
    @TypeConverter
    fun fromModalidadeItemToModalidadeMovel(item: ModalidadeGetResponse): ModalidadeMovel {
        // The certificate codes are stored as one comma-joined string. For example, [3, 17]
        // becomes "3,17", and any code that reads this column must split on "," to recover the
        // list.
        val codigoCertificadosString =
            item.configuracao.codigoCertificado.joinToString(",") { it.toString() }
        // The leading 0L is passed by position. Every other argument is named and copied unchanged
        // from the response or its tipo and configuracao sub-objects.
        return ModalidadeMovel(
            0L,
            codigo = item.codigo,
            nome = item.nome,
            codigoTipo = item.tipo.codigo,
            nomeTipo = item.tipo.nome,
            codigoDetran = item.codigoDetran,
            codigoConfiguracao = item.configuracao.codigo,
            usaPlaca = item.configuracao.usaPlaca,
            placaObrigatoria = item.configuracao.placaObrigatoria,
            usaChassi = item.configuracao.usaChassi,
            chassiObrigatorio = item.configuracao.chassiObrigatorio,
            usaRenavam = item.configuracao.usaRenavam,
            renavamObrigatorio = item.configuracao.renavamObrigatorio,
            usaCPFCondutor = item.configuracao.usaCPFCondutor,
            cPFCondutorObrigatorio = item.configuracao.cPFCondutorObrigatorio,
            usaTipoVeiculo = item.configuracao.usaTipoVeiculo,
            tipoVeiculoObrigatorio = item.configuracao.tipoVeiculoObrigatorio,
            codigosCertificado = codigoCertificadosString,
            usaPatioMovel = item.configuracao.usaPatioMovel,
            patioMovelObrigatorio = item.configuracao.patioMovelObrigatorio
        )

    }

    @JvmStatic
    @TypeConverter
    fun deserializeLocaisAutorizados(listLocaisAutorizados: String): List<LocalAutorizado> {
        // The anonymous subclass keeps List<LocalAutorizado> at runtime. With a bare List class,
        // Gson would fill the list with generic maps instead of LocalAutorizado objects.
        val type = object : TypeToken<List<LocalAutorizado>>() {}.type
        return Gson().fromJson<List<LocalAutorizado>>(listLocaisAutorizados, type)
    }

    @JvmStatic
    @TypeConverter
    fun deserializeBlackList(data: String?): List<BlacklistPostResponse> {
        // Gson.fromJson returns null instead of throwing when given null or an empty string, so
        // that reads as an empty list.
        val listType = object : TypeToken<List<BlacklistPostResponse>>() {}.type
        // Malformed JSON still throws Gson's JsonSyntaxException. Only null or empty input becomes
        // emptyList().
        return Gson().fromJson<List<BlacklistPostResponse>>(data, listType) ?: emptyList()
    }

    @JvmStatic
    @TypeConverter
    fun serializeUsuarioPortalEmpresa(listEmpresaUsuario: List<EmpresaUsuario>):String{
        // Writes the list as a JSON array. deserializeUsuarioPortalEmpresa reads that array back
        // with the same element type, so the two must change together.
        return Gson().toJson(listEmpresaUsuario)
    }

    @JvmStatic
    @TypeConverter
    fun deserializeUsuarioPortalEmpresa(listUsuarioPortalEmpresa: String?): List<EmpresaUsuario>? {

        // A null column stays null here instead of becoming an empty list. Callers therefore see a
        // difference between "never stored" and "stored empty".
        if (listUsuarioPortalEmpresa==null) return null

        val type = object : TypeToken<List<EmpresaUsuario>>() {}.type
        // A non-null but empty string still reaches Gson, and the Elvis fallback used by other
        // readers is not applied here.
        return Gson().fromJson<List<EmpresaUsuario>>(listUsuarioPortalEmpresa, type)
    }

    @JvmStatic
    @TypeConverter
    fun deserializeValidarChaveDetranResponse(string: String): VistoriaValidarChaveDetranResponse{
        // A class literal is enough here because the target is not generic, so no TypeToken is
        // needed.
        return Gson().fromJson(string,VistoriaValidarChaveDetranResponse::class.java)
    }

    @JvmStatic
    @TypeConverter
    fun deserializeResponseExecutarServicosFoto(string: String): ResponseExecutarServicosFoto {
        return Gson().fromJson(string, ResponseExecutarServicosFoto::class.java)
    }

    @JvmStatic
    @TypeConverter
    fun deserializeModalidadeResponse(data: String): List<ModalidadeGetResponse> {
        // The explicit type argument on fromJson fixes the result type. The TypeToken gives Gson
        // the element type it needs to build ModalidadeGetResponse items.
        return Gson().fromJson<List<ModalidadeGetResponse>>(
            data,
            object : TypeToken<List<ModalidadeGetResponse>>() {}.type
        )
    }

    @JvmStatic
    @TypeConverter
    fun deserializeDadosVeiculoConsultarVeiculoResponse(data: String): DadosVeiculoConsultarVeiculoResponse {
        // Fields of DadosVeiculoConsultarVeiculoResponse that are missing from the JSON keep
        // whatever Gson assigns when it builds the object without those values.
        return Gson().fromJson(data, DadosVeiculoConsultarVeiculoResponse::class.java)
    }
    @JvmStatic
    @TypeConverter
    fun deserializeLaudoResponse(data: String): List<LaudoListarLaudoItemResponse> {
        return Gson().fromJson<List<LaudoListarLaudoItemResponse>>(
            data,
            object : TypeToken<List<LaudoListarLaudoItemResponse>>() {}.type
        )
    }




    @JvmStatic
    @TypeConverter
    fun deserializeVeiculoItem(lista: String?): List<VeiculoItemResponse> {
        // Null or empty input becomes emptyList(), so callers can iterate the result without a
        // null check.
        return Gson().fromJson(lista, object : TypeToken<List<VeiculoItemResponse>>() {}.type) ?: emptyList()
    }

    @JvmStatic
    @TypeConverter
    fun deserializeCidadeResponse(lista: String?): List<CidadeResponse> {
        // Follows the same null-to-empty rule as the vehicle reader, here for cities.
        return Gson().fromJson(lista,object : TypeToken<List<CidadeResponse>>(){}.type) ?: emptyList()
    }

    @JvmStatic
    @TypeConverter
    fun deserializeInstuicao(lista: String?):List<InstituicaoGetResponseItem>{
        // Follows the same null-to-empty rule, for the institution list.
        return Gson().fromJson(lista,object : TypeToken<List<InstituicaoGetResponseItem>>(){}.type) ?: emptyList()
    }

    @JvmStatic
    @TypeConverter
    fun deserializeUsuarioBuscarEngenheiroResponse(lista: String?):List<UsuarioBuscarEngenheiroResponse>{
        // Follows the same null-to-empty rule, for the engineer list.
        return Gson().fromJson(lista,object : TypeToken<List<UsuarioBuscarEngenheiroResponse>>(){}.type) ?: emptyList()
    }


    /**
     * Unlike the four readers above, this parameter is non-null and the result has no emptyList()
     * fallback.
     */
    @JvmStatic
    @TypeConverter
    fun deserializarBuscarOrdemServicoResponseItem(toString: String) : List<BuscarOrdemServicoResponseItem> {
        // The element type comes from the TypeToken. Gson's return value is passed straight
        // through.
        return Gson().fromJson(toString,object : TypeToken<List<BuscarOrdemServicoResponseItem>>(){}.type)

    }

    @JvmStatic
    @TypeConverter
    fun deserializarBuscarOrdemServicoDetalhadoResponse(string: String): BuscarOrdemServicoDetalhesResponse {
        // Reads a single service-order detail object, not a list. The list form of service orders
        // is handled by the previous method.
        return Gson().fromJson(string,BuscarOrdemServicoDetalhesResponse::class.java)
    }

    @JvmStatic
    @TypeConverter
    fun deserializeTentativaReconhecimentoFacial(data: String): ReconhecimentoFacialGravarTentativaResponse {
        // Restores one stored facial recognition attempt response from its JSON text.
        return Gson().fromJson(data, ReconhecimentoFacialGravarTentativaResponse::class.java)
    }

    @JvmStatic
    @TypeConverter
    fun deserializeChecklistGrupos(toString: String): List<DadosVeiculoChecklistGrupo> {
        // Reads the checklist groups as a list typed by DadosVeiculoChecklistGrupo, using the same
        // TypeToken approach as the other list readers.
        return Gson().fromJson(toString,object: TypeToken<List<DadosVeiculoChecklistGrupo>>(){}.type )
    }

    @JvmStatic
    @TypeConverter
    fun deserializeBuscarMetodosDigitacaoOcrResponseItem(data: String?): List<BuscarMetodosDigitacaoOcrResponseItem> {
        return Gson().fromJson<List<BuscarMetodosDigitacaoOcrResponseItem>>(
            data,
            object : TypeToken<List<BuscarMetodosDigitacaoOcrResponseItem>>() {}.type
        ) ?: emptyList()
    }

    @TypeConverter
    fun deserializeVistoriaCadastrarVistoriaResponse(string: String): VistoriaCadastrarVistoriaResponse {
        return Gson().fromJson(string,VistoriaCadastrarVistoriaResponse::class.java)
    }

    @JvmStatic
    @TypeConverter
    fun deserializeVistoriaPrepararUploadResponse(string: String): VistoriaPrepararUploadResponse {
        // Reads the upload-preparation response as one object through its class literal.
        return Gson().fromJson(string,VistoriaPrepararUploadResponse::class.java)
    }

    @JvmStatic
    @TypeConverter
    fun deserializeResponseVistoriaEnvioSituacao(string: String): OpcaoResponse {
        return Gson().fromJson(string,OpcaoResponse::class.java)
    }

    @JvmStatic
    @TypeConverter
    fun deserializeVistoriaBuscarSituacaoMidiasDetran(string: String): VistoriaBuscarSituacaoMidiasDetranResponse {
        // Reads the Detran media situation response as a single object.
        return Gson().fromJson(string,VistoriaBuscarSituacaoMidiasDetranResponse::class.java)
    }

    @JvmStatic
    @TypeConverter
    fun deserializeVistoriaBuscarVistoriaDetranResponse(string: String): VistoriaBuscarVistoriaDetranResponse {
        // Reads the Detran inspection situation response as a single object.
        return Gson().fromJson(string,VistoriaBuscarVistoriaDetranResponse::class.java)
    }

    @JvmStatic
    @TypeConverter
    fun deserializeVistoriaBuscarLaudoResponse(string: String): VistoriaBuscarLaudoResponse {
        // Reads a single laudo response from an inspection lookup.
        return Gson().fromJson(string,VistoriaBuscarLaudoResponse::class.java)
    }

    @JvmStatic
    @TypeConverter
    fun deserializeVistoriaVistoriaBuscarVistoriaParaRetificacaoReponseList(data: String): List<VistoriaBuscarVistoriaParaRetificacaoReponse> {
        return Gson().fromJson<List<VistoriaBuscarVistoriaParaRetificacaoReponse>>(
            data,
            object : TypeToken<List<VistoriaBuscarVistoriaParaRetificacaoReponse>>() {}.type
        )
    }

    @JvmStatic
    @TypeConverter
    fun deserializeVistoriaVistoriaBuscarVistoriaParaRetificacaoReponse(data: String): VistoriaBuscarVistoriaParaRetificacaoReponse {
        // Reads a single retificação response. A JSON array passed here would fail to parse,
        // because an object is expected.
        return Gson().fromJson(data, VistoriaBuscarVistoriaParaRetificacaoReponse::class.java)
    }

    @JvmStatic
    @TypeConverter
    fun deserializeDadosVeiculoMidiaRetificacao(data: String): DadosVeiculoMidiaRetificacao {
        // Reads one retificação media record as a single object.
        return Gson().fromJson(data, DadosVeiculoMidiaRetificacao::class.java)
    }

    @JvmStatic
    @TypeConverter
    fun deserializeListDataServicoIaError(string: String): List<DataServicoIaError> {
        // Reads a list of the domain type DataServicoIaError, not a remote model. The TypeToken
        // keeps the element type.
        return Gson().fromJson(string,object : TypeToken<List<DataServicoIaError>>() {}.type)
    }

    @JvmStatic
    @TypeConverter
    fun deserializeRetornoWs(data: String): RetornoWS {
        // Reads a stored RetornoWS as a single object through its class literal.
        return Gson().fromJson(data, RetornoWS::class.java)
    }


}
