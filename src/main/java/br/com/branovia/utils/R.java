package br.com.branovia.utils;

public final class R {
    private R() {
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

        private dimen() {
        }
    }
}
