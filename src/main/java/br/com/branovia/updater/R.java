package br.com.branovia.updater;

public final class R {
    private R() {
    }

    public static final class string {
        public static int msg_updater_download_error = 2131951853;
        public static int msg_updater_download_sucesso = 2131951854;
        public static int msg_updater_instalacao_error = 2131951855;
        public static int msg_updater_instalacao_sucesso = 2131951856;
        public static int msg_updater_instalando = 2131951857;
        public static int msg_updater_solicitacao_permissao = 2131951858;
        public static int msg_updater_verificando = 2131951859;

        private string() {
        }
    }
}
