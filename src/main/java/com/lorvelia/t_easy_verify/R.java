package com.lorvelia.t_easy_verify;

public final class R {
    private R() {}

    public static final class color {
        public static int c33 = 2131034157;
        public static int ccc = 2131034164;
        public static int gold = 2131034212;

        private color() {
        }
    }

    public static final class drawable {
        public static int bg_corner12_white = 2131165271;
        public static int close_img = 2131165280;
        public static int full_close_img = 2131165288;
        public static int half_login_bg = 2131165289;
        public static int half_login_top_bg = 2131165290;
        public static int ic_easy_back = 2131165299;
        public static int ic_easy_check = 2131165300;
        public static int ic_easy_close = 2131165301;
        public static int ic_easy_uncheck = 2131165302;
        public static int icon_btn_login_bg = 2131165308;
        public static int icon_login_slogan = 2131165309;
        public static int logo = 2131165315;
        public static int progress_bg_shape = 2131165350;
        public static int round_corner_top = 2131165351;
        public static int selector_btn_main = 2131165352;
        public static int shape_rect_gold = 2131165353;
        public static int shape_rect_white = 2131165354;

        private drawable() {
        }
    }

    public static final class id {
        public static int btn_agree = 2131230818;
        public static int btn_cancel = 2131230819;
        public static int constraint_root = 2131230844;
        public static int full_iv_back = 2131230908;
        public static int full_tv_desc = 2131230909;
        public static int full_tv_title = 2131230910;
        public static int half_login_bg = 2131230920;
        public static int half_tv_desc = 2131230921;
        public static int half_tv_title = 2131230922;
        public static int iv_back_clause = 2131230946;
        public static int iv_close = 2131230947;
        public static int iv_close_icon = 2131230948;
        public static int pb_loading = 2131231047;
        public static int pb_loading_bg = 2131231048;
        public static int tv_content = 2131231195;
        public static int tv_logo_image_view = 2131231196;
        public static int tv_operator_type = 2131231197;
        public static int tv_switch_type = 2131231198;
        public static int tv_title = 2131231199;

        private id() {
        }
    }

    public static final class layout {
        public static int dialog_easy_login_check_tips = 2131427374;
        public static int dialog_loading = 2131427375;
        public static int layout_custom = 2131427381;
        public static int layout_easy_35_login_clause = 2131427382;
        public static int layout_easy_login_clause = 2131427383;
        public static int layout_full_custom = 2131427384;

        private layout() {
        }
    }

    public static final class style {
        public static int dialog_case_detail_feedback = 2131755766;
        public static int full_easy_login = 2131755767;
        public static int pop_easy_login = 2131755768;

        private style() {
        }
    }
}
