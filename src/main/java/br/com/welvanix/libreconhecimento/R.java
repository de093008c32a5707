package br.com.welvanix.libreconhecimento;

public final class R {
    private R() {}

    public static final class attr {
        public static int backgroundColor = 2130968655;
        public static int color = 2130968844;
        public static int confidence = 2130968911;
        public static int horizontalPadding = 2130969247;
        public static int lineLength = 2130969416;
        public static int radius = 2130969692;
        public static int textPadding = 2130969966;
        public static int textSize = 2130969977;
        public static int verticalPadding = 2130970107;
        public static int x1 = 2130970141;
        public static int x2 = 2130970142;
        public static int y1 = 2130970143;
        public static int y2 = 2130970144;

        private attr() {}
    }

    public static final class color {
        public static int colorAccent = 2131099712;
        public static int colorPrimary = 2131099714;
        public static int colorPrimaryDark = 2131099715;
        public static int cover_background = 2131099727;
        public static int fake_face_color = 2131099781;
        public static int green = 2131099784;
        public static int liveness_camerax_overlay_background = 2131099820;
        public static int liveness_camerax_overlay_border = 2131099821;
        public static int real_face_color = 2131100688;
        public static int red = 2131100689;
        public static int snack = 2131100705;

        private color() {}
    }

    public static final class dimen {
        public static int _100ssp = 2131165184;
        public static int _10ssp = 2131165185;
        public static int _11ssp = 2131165186;
        public static int _12ssp = 2131165187;
        public static int _13ssp = 2131165188;
        public static int _14ssp = 2131165189;
        public static int _15ssp = 2131165190;
        public static int _16ssp = 2131165191;
        public static int _17ssp = 2131165192;
        public static int _18ssp = 2131165193;
        public static int _19ssp = 2131165194;
        public static int _1ssp = 2131165195;
        public static int _20ssp = 2131165196;
        public static int _21ssp = 2131165197;
        public static int _22ssp = 2131165198;
        public static int _23ssp = 2131165199;
        public static int _24ssp = 2131165200;
        public static int _25ssp = 2131165201;
        public static int _26ssp = 2131165202;
        public static int _27ssp = 2131165203;
        public static int _28ssp = 2131165204;
        public static int _29ssp = 2131165205;
        public static int _2ssp = 2131165206;
        public static int _30ssp = 2131165207;
        public static int _31ssp = 2131165208;
        public static int _32ssp = 2131165209;
        public static int _33ssp = 2131165210;
        public static int _34ssp = 2131165211;
        public static int _35ssp = 2131165212;
        public static int _36ssp = 2131165213;
        public static int _37ssp = 2131165214;
        public static int _38ssp = 2131165215;
        public static int _39ssp = 2131165216;
        public static int _3ssp = 2131165217;
        public static int _40ssp = 2131165218;
        public static int _41ssp = 2131165219;
        public static int _42ssp = 2131165220;
        public static int _43ssp = 2131165221;
        public static int _44ssp = 2131165222;
        public static int _45ssp = 2131165223;
        public static int _46ssp = 2131165224;
        public static int _47ssp = 2131165225;
        public static int _48ssp = 2131165226;
        public static int _49ssp = 2131165227;
        public static int _4ssp = 2131165228;
        public static int _50ssp = 2131165229;
        public static int _51ssp = 2131165230;
        public static int _52ssp = 2131165231;
        public static int _53ssp = 2131165232;
        public static int _54ssp = 2131165233;
        public static int _55ssp = 2131165234;
        public static int _56ssp = 2131165235;
        public static int _57ssp = 2131165236;
        public static int _58ssp = 2131165237;
        public static int _59ssp = 2131165238;
        public static int _5ssp = 2131165239;
        public static int _60ssp = 2131165240;
        public static int _61ssp = 2131165241;
        public static int _62ssp = 2131165242;
        public static int _63ssp = 2131165243;
        public static int _64ssp = 2131165244;
        public static int _65ssp = 2131165245;
        public static int _66ssp = 2131165246;
        public static int _67ssp = 2131165247;
        public static int _68ssp = 2131165248;
        public static int _69ssp = 2131165249;
        public static int _6ssp = 2131165250;
        public static int _70ssp = 2131165251;
        public static int _71ssp = 2131165252;
        public static int _72ssp = 2131165253;
        public static int _73ssp = 2131165254;
        public static int _74ssp = 2131165255;
        public static int _75ssp = 2131165256;
        public static int _76ssp = 2131165257;
        public static int _77ssp = 2131165258;
        public static int _78ssp = 2131165259;
        public static int _79ssp = 2131165260;
        public static int _7ssp = 2131165261;
        public static int _80ssp = 2131165262;
        public static int _81ssp = 2131165263;
        public static int _82ssp = 2131165264;
        public static int _83ssp = 2131165265;
        public static int _84ssp = 2131165266;
        public static int _85ssp = 2131165267;
        public static int _86ssp = 2131165268;
        public static int _87ssp = 2131165269;
        public static int _88ssp = 2131165270;
        public static int _89ssp = 2131165271;
        public static int _8ssp = 2131165272;
        public static int _90ssp = 2131165273;
        public static int _91ssp = 2131165274;
        public static int _92ssp = 2131165275;
        public static int _93ssp = 2131165276;
        public static int _94ssp = 2131165277;
        public static int _95ssp = 2131165278;
        public static int _96ssp = 2131165279;
        public static int _97ssp = 2131165280;
        public static int _98ssp = 2131165281;
        public static int _99ssp = 2131165282;
        public static int _9ssp = 2131165283;
        public static int activity_horizontal_margin = 2131165365;
        public static int fab_margin = 2131165438;
        public static int liveness_camerax_overlay_border_stroke = 2131165455;
        public static int liveness_camerax_overlay_horizontal_margin = 2131165456;
        public static int liveness_camerax_overlay_sweep_angle = 2131165457;
        public static int liveness_camerax_overlay_vertical_margin = 2131165458;

        private dimen() {}
    }

    public static final class drawable {
        public static int dialog_confirm_shape = 2131230915;
        public static int dialog_edittext_shape = 2131230916;
        public static int fail_icon = 2131230919;
        public static int frame = 2131230923;
        public static int ic_arrow = 2131230933;
        public static int ic_enquadramento = 2131230952;
        public static int ic_eye = 2131230956;
        public static int ic_face = 2131230957;
        public static int ic_info_face = 2131230965;
        public static int ic_light = 2131230969;
        public static int ic_light_primary = 2131230970;
        public static int ico_info_rec1 = 2131231030;
        public static int logo_vp = 2131231064;
        public static int popup = 2131231213;
        public static int reconhecimento_facial = 2131231214;
        public static int result_fake_face_shape = 2131231215;
        public static int result_real_face_shape = 2131231216;
        public static int scanning = 2131231217;
        public static int settings = 2131231219;
        public static int shape_primary = 2131231220;
        public static int shape_primary_dark = 2131231221;
        public static int shape_white = 2131231222;
        public static int success_icon = 2131231223;
        public static int time_bg = 2131231225;

        private drawable() {}
    }

    public static final class id {
        public static int btnCancelar = 2131296376;
        public static int btnConfirmar = 2131296380;
        public static int btnFechar = 2131296392;
        public static int btnTentarNovamente = 2131296429;
        public static int btnTutorial = 2131296438;
        public static int divider = 2131296536;
        public static int graphic_overlay = 2131296630;
        public static int imageView = 2131296662;
        public static int imgLogo = 2131296684;
        public static int imgPreview = 2131296688;
        public static int lnlBotoes = 2131296911;
        public static int mainLayout = 2131296916;
        public static int previewLayout = 2131297055;
        public static int recycler_view = 2131297101;
        public static int textName = 2131297247;
        public static int textView = 2131297254;
        public static int textView2 = 2131297263;
        public static int txtAjuda = 2131297316;
        public static int txtDebugQualidade = 2131297352;
        public static int txtValorResult = 2131297436;
        public static int video_view = 2131297454;
        public static int viewFinder = 2131297459;

        private id() {}
    }

    public static final class layout {
        public static int activity_dicas = 2131492901;
        public static int activity_face = 2131492906;
        public static int item_dica = 2131492978;

        private layout() {}
    }

    public static final class raw {
        public static int video = 2131886124;

        private raw() {}
    }

    public static final class string {
        public static int txt_aguardando_rosto = 2131952014;
        public static int txt_aproxime = 2131952017;
        public static int txt_centralize_encaixe = 2131952019;
        public static int txt_mais_de_um_rosto = 2131952036;
        public static int txt_mascara_detectada = 2131952037;
        public static int txt_mascara_oculos_detectados = 2131952038;
        public static int txt_oculos_escuros_detectado = 2131952039;
        public static int txt_piscada_invalida = 2131952041;
        public static int txt_pronto_aguarde = 2131952042;
        public static int txt_rosto_invalido = 2131952044;

        private string() {}
    }

    public static final class style {
        public static int AppTheme = 2132017163;
        public static int NoActionBarTheme = 2132017500;

        private style() {}
    }

    public static final class styleable {
        public static int CoverView_backgroundColor = 0;
        public static int CoverView_horizontalPadding = 1;
        public static int CoverView_verticalPadding = 2;
        public static int RectView_color = 0;
        public static int RectView_confidence = 1;
        public static int RectView_lineLength = 2;
        public static int RectView_radius = 3;
        public static int RectView_textPadding = 4;
        public static int RectView_textSize = 5;
        public static int RectView_x1 = 6;
        public static int RectView_x2 = 7;
        public static int RectView_y1 = 8;
        public static int RectView_y2 = 9;
        public static int[] CoverView = {2130968655, 2130969247, 2130970107};
        public static int[] RectView = {2130968844, 2130968911, 2130969416, 2130969692, 2130969966, 2130969977, 2130970141, 2130970142, 2130970143, 2130970144};

        private styleable() {}
    }
}
