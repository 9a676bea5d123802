package com.player.circle.entity;

import com.ofniai.oxxboi.aaqg.R;
import com.player.circle.App;

import j.m;
import j.r.z;

import java.util.HashMap;

public final class ChannelIdConfig {
    private static final HashMap<String,Integer> values= z.e(
            m.a("huawei",8),
            m.a("vivo",9),
            m.a("oppo",12),
            m.a("xiaomi",11),
            m.a("tecent",13),
            m.a("wandoujia",14),
            m.a("three",15),
            m.a("baidu",16),
            m.a("meizu",17));

    public static final ChannelIdConfig INSTANCE = new ChannelIdConfig();

    private ChannelIdConfig() {

    }

    /**
     * Returns null when the channel string is not an exact, case-sensitive key above. Unboxing
     * that result into an int would then throw.
     */
    public static final Integer getValue() {
        return values.get(App.getContext().getString(R.string.channel));
    }
}
