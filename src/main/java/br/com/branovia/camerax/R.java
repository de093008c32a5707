package br.com.branovia.camerax;

public final class R {
    private R() {}

    public static final class anim {
        public static int slide_in = 2130772012;
        public static int slide_in_pop = 2130772013;
        public static int slide_out = 2130772014;
        public static int slide_out_pop = 2130772015;

        private anim() {}
    }

    public static final class color {
        public static int black_semi_transparent = 2131099686;
        public static int colorAccent = 2131099712;
        public static int colorButtonGreyBg = 2131099713;
        public static int colorPrimary = 2131099714;
        public static int colorPrimaryDark = 2131099715;
        public static int ic_launcher_background = 2131099812;
        public static int principal = 2131100677;
        public static int principal2 = 2131100678;

        private color() {}
    }

    public static final class dimen {
        public static int button_size_big = 2131165368;
        public static int button_size_med = 2131165369;
        public static int button_size_small = 2131165370;
        public static int count_down_text_size = 2131165383;
        public static int double_margin = 2131165437;
        public static int fab_margin = 2131165438;
        public static int half_margin = 2131165443;
        public static int medium_margin = 2131166201;
        public static int takepicture_margin_horizontal = 2131166420;
        public static int takepicture_margin_vertical = 2131166421;

        private dimen() {}
    }

    public static final class drawable {
        public static int background_black_transparent_rounded = 2131230843;
        public static int baseline_center_focus_weak_24 = 2131230865;
        public static int baseline_filter_center_focus_24 = 2131230866;
        public static int baseline_flashlight_off_24 = 2131230867;
        public static int baseline_flashlight_on_24 = 2131230868;
        public static int baseline_zoom_in_24 = 2131230870;
        public static int bg_button_round = 2131230871;
        public static int bg_options = 2131230874;
        public static int bg_toggle_lens = 2131230875;
        public static int continuos_mode = 2131230908;
        public static int ic_arrow_back = 2131230934;
        public static int ic_delete = 2131230949;
        public static int ic_edit = 2131230951;
        public static int ic_exposure = 2131230955;
        public static int ic_flash_auto = 2131230958;
        public static int ic_flash_off = 2131230959;
        public static int ic_flash_on = 2131230960;
        public static int ic_grid_off = 2131230961;
        public static int ic_grid_on = 2131230962;
        public static int ic_no_picture = 2131230980;
        public static int ic_outline_camera_enhance = 2131230981;
        public static int ic_outline_camera_front = 2131230982;
        public static int ic_outline_camera_rear = 2131230983;
        public static int ic_play = 2131230987;
        public static int ic_share = 2131230989;
        public static int ic_take_picture = 2131230991;
        public static int ic_take_video = 2131230992;
        public static int ic_timer_10 = 2131230993;
        public static int ic_timer_3 = 2131230994;
        public static int ic_timer_off = 2131230995;
        public static int one_photo_mode = 2131231200;
        public static int touch_effect = 2131231228;
        public static int voice_off = 2131231280;
        public static int voice_on = 2131231281;

        private drawable() {}
    }

    public static final class id {
        public static int action_settings = 2131296324;
        public static int btnCancelar = 2131296376;
        public static int btnConfirmar = 2131296380;
        public static int btnEditar = 2131296386;
        public static int btnExposure = 2131296390;
        public static int btnFlash = 2131296394;
        public static int btnFlashAuto = 2131296395;
        public static int btnFlashOff = 2131296396;
        public static int btnFlashOn = 2131296397;
        public static int btnFoco = 2131296398;
        public static int btnGrid = 2131296399;
        public static int btnModoContinuo = 2131296410;
        public static int btnPadrao = 2131296412;
        public static int btnProx = 2131296413;
        public static int btnRecordVideo = 2131296414;
        public static int btnSkip = 2131296426;
        public static int btnTakePicture = 2131296428;
        public static int btnTentarNovamente = 2131296429;
        public static int btnTimer = 2131296432;
        public static int btnTimer10 = 2131296433;
        public static int btnTimer3 = 2131296434;
        public static int btnTimerOff = 2131296435;
        public static int btnToggleLens = 2131296436;
        public static int btnTorch = 2131296437;
        public static int btnVoice = 2131296440;
        public static int btnZoom = 2131296443;
        public static int cameraFragment = 2131296451;
        public static int container1 = 2131296490;
        public static int fragmentNavHost = 2131296618;
        public static int graphic_overlay = 2131296630;
        public static int gridHorizontal1 = 2131296631;
        public static int gridHorizontal2 = 2131296632;
        public static int gridVertical1 = 2131296633;
        public static int gridVertical2 = 2131296634;
        public static int groupGridLines = 2131296635;
        public static int imagePlay = 2131296660;
        public static int imagePreview = 2131296661;
        public static int imgPreview = 2131296688;
        public static int llFlashOptions = 2131296908;
        public static int llOptions = 2131296909;
        public static int llTimerOptions = 2131296910;
        public static int lnlBotoes = 2131296911;
        public static int mainLayout = 2131296916;
        public static int modoContinuoLayout = 2131296952;
        public static int nav_host = 2131296988;
        public static int previewLayout = 2131297055;
        public static int progressIndicator = 2131297061;
        public static int sliderExposure = 2131297157;
        public static int sliderZoom = 2131297158;
        public static int touchEffectContainer = 2131297301;
        public static int touchEffectView = 2131297302;
        public static int tvCountDown = 2131297315;
        public static int txtFotoAtual = 2131297361;
        public static int txtObstrucao = 2131297391;
        public static int txtPlaca = 2131297396;
        public static int txtProgressMessage = 2131297403;
        public static int txtStatus = 2131297414;
        public static int videoFragment = 2131297453;
        public static int view = 2131297455;
        public static int viewBg = 2131297456;
        public static int viewBg2 = 2131297457;
        public static int viewBgRambo = 2131297458;
        public static int viewFinder = 2131297459;

        private id() {}
    }

    public static final class layout {
        public static int activity_main = 2131492913;
        public static int activity_ocr = 2131492915;
        public static int activity_qr_code = 2131492917;
        public static int dialog_progress = 2131492952;
        public static int fragment_camera_foto = 2131492956;
        public static int fragment_video = 2131492960;
        public static int item_picture = 2131492982;

        private layout() {}
    }

    public static final class menu {
        public static int menu_main = 2131623937;

        private menu() {}
    }

    public static final class navigation {
        public static int nav_graph_camera = 2131755008;
        public static int nav_graph_face = 2131755009;
        public static int nav_graph_video = 2131755010;

        private navigation() {}
    }

    public static final class string {
        public static int action_settings = 2131951645;
        public static int app_name = 2131951649;
        public static int cb_open_gallery = 2131951683;
        public static int cb_switch = 2131951684;
        public static int cb_timer = 2131951685;
        public static int cd_take_picture = 2131951686;
        public static int hello_blank_fragment = 2131951745;
        public static int label_ok = 2131951751;
        public static int message_no_permissions = 2131951807;
        public static int reconhecimento_on_text = 2131951949;
        public static int txt_fora_do_patio = 2131952030;
        public static int txt_gps_desligaod = 2131952032;
        public static int txt_localizacao = 2131952035;

        private string() {}
    }

    public static final class style {
        public static int AppTheme = 2132017163;
        public static int AppTheme_AppBarOverlay = 2132017164;
        public static int AppTheme_NoActionBar = 2132017165;
        public static int AppTheme_PopupOverlay = 2132017166;
        public static int Theme_BranoVia_Dialog = 2132018020;

        private style() {}
    }

    public static final class xml {
        public static int provider_paths = 2132148229;

        private xml() {}
    }
}
