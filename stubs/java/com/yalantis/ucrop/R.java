// Stand-in for uCrop's resource ids (com.yalantis.ucrop.R): uCrop is not served, so no AAR gives
// aapt its resources. The stand-in UCropActivity builds its views in code and gives them these
// ids (outside the app's 0x7f package range, so they never clash with aapt's).
package com.yalantis.ucrop;

public final class R {
    private R() {}

    public static final class id {
        private id() {}

        public static final int ucrop_photobox = 0x7e010001;
        public static final int image_view_crop = 0x7e010002;
        public static final int menu_crop = 0x7e010003;
        public static final int menu_cancel = 0x7e010004;
    }
}
