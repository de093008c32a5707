/*
 * Part of the backend stand-in (see BackendServer): the laudo the Detran issues for an audited vistoria,
 * made as a PDF (Apache PDFBox) from the stored vistoria - vehicle, modality, result, checklist
 * conditions marked, media received (with their hashes) and the first photo.
 */
package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

final class LaudoPdf {

    private LaudoPdf() {
    }

    static byte[] gerar(Store store, JsonObject chave, JsonObject vistoria, JsonObject modalidade) throws IOException {
        JsonObject cadastro = Json.obj(vistoria, "Cadastro");
        JsonObject veiculo = Json.obj(cadastro, "Veiculo");
        SimpleDateFormat data = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        List<String> linhas = new ArrayList<>();
        linhas.add("Laudo de vistoria n. " + Json.str(chave, "NumeroLaudo"));
        linhas.add("");
        linhas.add("Modalidade: " + Json.str(modalidade, "Nome"));
        linhas.add("Chave Detran: " + Json.str(chave, "ChaveDetran"));
        linhas.add("Placa: " + Json.str(chave, "Placa", "") + "   Chassi: " + Json.str(chave, "Chassi", "") + "   Renavam: " + Json.str(chave, "Renavam", ""));
        linhas.add("Motor: " + Json.str(veiculo, "NumeroMotor", "") + "   Hodômetro: " + Json.str(veiculo, "Hodometro", ""));
        linhas.add("Vistoriador: " + Json.str(chave, "Login") + "   Empresa: " + Json.str(store.empresa(Json.num(chave, "CodEmpresa", -1)), "NomeEmpresa", ""));
        linhas.add("Inspeção: " + data.format(new Date(Json.num(chave, "CadastradaEm", 0))) + "   Emissão: " + data.format(new Date()));
        linhas.add("Resultado: " + Json.str(Json.obj(chave, "SituacaoVistoria"), "Descricao"));
        linhas.add("");
        linhas.add("Apontamentos:");
        for (JsonElement e : Json.arr(chave, "ItensRejeicao")) {
            JsonObject item = e.getAsJsonObject();
            linhas.add("  - " + Json.str(item, "NomeItem") + ": " + Json.str(item, "NomeCondicao") + " (" + Json.str(item, "SituacaoCondicao") + ")");
        }
        if (Json.arr(chave, "ItensRejeicao").size() == 0) linhas.add("  nenhum");
        linhas.add("Observações: " + Json.str(cadastro, "Observacoes", ""));
        linhas.add("");
        linhas.add("Mídias:");
        byte[] foto = null;
        for (JsonObject m : store.midias.values()) {
            if (Json.num(m, "CodInspecaoMovel", -1) != Json.num(vistoria, "Codigo", -2)) continue;
            linhas.add("  " + Json.str(m, "Descricao", "") + "  " + Json.str(m, Json.bool(m, "Video") ? "HashVideo" : "HashImagem", ""));
            if (foto == null && !Json.bool(m, "Video")) foto = store.binarios.get(Json.num(m, "CodBinarioImagem", -1));
        }

        try (PDDocument doc = new PDDocument()) {
            PDPage page = new PDPage(PDRectangle.A4);
            doc.addPage(page);
            try (PDPageContentStream cs = new PDPageContentStream(doc, page)) {
                float y = page.getMediaBox().getHeight() - 50;
                for (int i = 0; i < linhas.size(); i++) {
                    cs.beginText();
                    cs.setFont(i == 0 ? PDType1Font.HELVETICA_BOLD : PDType1Font.HELVETICA, i == 0 ? 14 : 10);
                    cs.newLineAtOffset(50, y);
                    cs.showText(latin1(linhas.get(i)));
                    cs.endText();
                    y -= 14;
                    if (y < 60) break;
                }
                if (foto != null && y > 220) {
                    try {
                        PDImageXObject imagem = PDImageXObject.createFromByteArray(doc, foto, "foto");
                        float altura = 150, largura = altura * imagem.getWidth() / imagem.getHeight();
                        cs.drawImage(imagem, 50, y - altura - 10, Math.min(largura, 495), altura);
                    } catch (IOException | IllegalArgumentException ignored) {
                        // not an image PDFBox reads: the laudo goes without it
                    }
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            doc.save(out);
            return out.toByteArray();
        }
    }

    /** The standard fonts encode Latin-1 only. */
    private static String latin1(String s) {
        StringBuilder b = new StringBuilder();
        for (char c : s.toCharArray()) b.append((c >= 0x20 && c < 0x7F) || (c >= 0xA0 && c <= 0xFF) ? c : '?');
        return b.toString();
    }
}
