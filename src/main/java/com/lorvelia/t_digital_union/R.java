package com.lorvelia.t_digital_union;

public final class R {
    private R() {}
}
