package br.com.branovia.cadastro;

public final class R {
    private R() {
    }

    public static final class drawable {

        public static int baseline_warning_24 = 0x7f080095;
        public static int cadastro_outline_input = 0x7f0800a5;
        public static int sem_foto = 0x7f0801f2;

        private drawable() {

        }
    }

    public static final class color {
        public static int red500 = 0x7f060416;
        public static int green600 = 0x7f06008e;
        public static int green500 = 0x7f06008d;
        public static int yellow300 = 0x7f060472;
        public static int grey600 = 0x7f060099;
        public static int yellow600 = 0x7f060475;
        public static int grey400 = 0x7f060097;
        public static int deepPurple300 = 0x7f060052;
        public static int grey200 = 0x7f060093;
        public static int deepPurple600 = 0x7f060055;
        public static int white = 0x7f06046f;
        public static int greyLight = 0x7f0600a0;
        public static int red600 = 0x7f060417;
        public static int grey500 = 0x7f060098;
        public static int yellow900 = 0x7f060478;
        public static int greyHint = 0x7f06009f;
        public static int green300 = 0x7f06008b;
        public static int red300 = 0x7f060414;
        public static int greyDarkLight = 0x7f06009e;
        public static int grey300 = 0x7f060095;
        public static int greyDark = 0x7f06009d;
        public static int list_item_background = 0x7f0600ab;
        public static int colorPrimaryDark = 0x7f060043;
        public static int black = 0x7f060025;
        public static int black_semi_transparent = 0x7f060026;
        public static int greyVeryDark = 0x7f0600a1;
        public static int colorPrimary = 0x7f060042;

        private color() {

        }
    }

    public static final class style {
        public static int Theme_BranoVia_Dialog = 0x7f140364;
        public static int BranoVia_WithActionBar = 0x7f14040f;
        public static int CadastroMaterialButton = 0x7f140130;
        public static int _CadastroTheme = 0x7f14060e;
        private style() {}
    }

    public static final class string {

        public static int txt_foto_nao_encontrada = 0x7f13019f;
        public static int txt_validacao = 0x7f1301ad;
        public static int txt_pendente = 0x7f1301a8;
        public static int txt_inativo = 0x7f1301a2;
        public static int txt_falha_busca = 0x7f13019c;
        public static int txt_falha_binario = 0x7f13019b;
        public static int txt_aprovado = 0x7f130190;
        public static int txt_falha_envio = 0x7f13019d;
        public static int txt_aguarde = 0x7f13018f;
        public static int txt_reprovado = 0x7f1301ab;
        public static int txt_imagens_ausente = 0x7f1301a1;

        private string() {

        }
    }

    public static final class id {

        public static int imageViewDocumento = 0x7f09019a;
        public static int txtProgressMessage = 0x7f09047b;
        public static int buttonCadastrarFoto = 0x7f0900bc;
        public static int imageViewFace = 0x7f09019b;
        public static int linearBotoes = 0x7f090237;
        public static int progressIndicator = 0x7f090325;
        public static int imgMini = 0x7f0901ad;
        public static int txtView = 0x7f09049f;
        public static int progressBar2 = 0x7f090323;
        public static int buttonConsultar = 0x7f0900be;
        public static int imgPerfil = 0x7f0901af;
        public static int linearCapturarDocumento = 0x7f090239;
        public static int previewLayout = 0x7f09031f;
        public static int linearCapturarFace = 0x7f09023a;
        public static int imgNormal = 0x7f0901ae;

        private id() {}
    }

    public static final class layout {

        public static int activity_cadastrar_face = 0x7f0c0021;
        public static int activity_acitivity_reconhecimento = 0x7f0c001c;
        public static int dialog_progress = 0x7f0c0058;
        private layout() {}
    }
}
