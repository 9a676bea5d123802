/*
 * Maps the channel name stored in the app's string resources to a numeric id through a fixed
 * lookup table.
 */
package com.player.circle.entity;

import com.ofniai.oxxboi.aaqg.R;
import com.player.circle.App;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import java.util.HashMap;

public final class ChannelIdConfig {
    private static final HashMap<String,Integer> values= MapsKt.hashMapOf(
            TuplesKt.to("huawei",8),
            TuplesKt.to("vivo",9),
            TuplesKt.to("oppo",12),
            TuplesKt.to("xiaomi",11),
            TuplesKt.to("tecent",13),
            TuplesKt.to("wandoujia",14),
            TuplesKt.to("three",15),
            TuplesKt.to("baidu",16),
            TuplesKt.to("meizu",17));

    public static final ChannelIdConfig INSTANCE = new ChannelIdConfig();

    private ChannelIdConfig() {

    }

    public static final Integer getValue() {
        // The lookup is exact and case-sensitive, and a name missing from the table yields null,
        // so unboxing the result to int would throw.
        return values.get(App.getContext().getString(R.string.channel));
    }
}
