package com.app.progreswheelview;

public final class R {
    private R() {
    }

    public static final class attr {
        public static int barWidth = 2130968684;
        public static int countText = 2130968970;
        public static int countTextColor = 2130968971;
        public static int countTextSize = 2130968972;
        public static int defTextColor = 2130969001;
        public static int defTextSize = 2130969002;
        public static int definition = 2130969009;
        public static int definitionText = 2130969010;
        public static int lineBarWidth = 2130969413;
        public static int lineDefTextSize = 2130969414;
        public static int lineProgressColor = 2130969417;
        public static int marginBtwText = 2130969453;
        public static int percentage = 2130969656;
        public static int progressColor = 2130969684;
        public static int rimColor = 2130969709;
        public static int underLineColor = 2130970094;
        public static int underLineSize = 2130970095;
        public static int value = 2130970101;
        public static int valueDefTextSize = 2130970102;
        public static int valuePercentage = 2130970103;

        private attr() {
        }
    }

    public static final class id {
        public static int wheelprogress = 2131297472;

        private id() {
        }
    }

    public static final class layout {
        public static int sample_progress_wheel = 2131493069;

        private layout() {
        }
    }

    public static final class string {
        public static int app_name = 2131951649;

        private string() {
        }
    }

    public static final class styleable {
        public static int ProgressLine_definition = 0;
        public static int ProgressLine_lineBarWidth = 1;
        public static int ProgressLine_lineDefTextSize = 2;
        public static int ProgressLine_lineProgressColor = 3;
        public static int ProgressLine_underLineColor = 4;
        public static int ProgressLine_underLineSize = 5;
        public static int ProgressLine_value = 6;
        public static int ProgressLine_valueDefTextSize = 7;
        public static int ProgressLine_valuePercentage = 8;
        public static int ProgressWheel_barWidth = 0;
        public static int ProgressWheel_countText = 1;
        public static int ProgressWheel_countTextColor = 2;
        public static int ProgressWheel_countTextSize = 3;
        public static int ProgressWheel_defTextColor = 4;
        public static int ProgressWheel_defTextSize = 5;
        public static int ProgressWheel_definitionText = 6;
        public static int ProgressWheel_marginBtwText = 7;
        public static int ProgressWheel_percentage = 8;
        public static int ProgressWheel_progressColor = 9;
        public static int ProgressWheel_rimColor = 10;
        public static int[] ProgressLine = new int[0];
        public static int[] ProgressWheel = new int[0];

        private styleable() {
        }
    }
}
