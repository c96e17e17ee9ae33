package com.lorvelia.t_base_app;

public final class R {
    private R() {}

    public static final class style {
        public static int activity_dialog = 2131755765;

        private style() {
        }
    }
}
