package com.player.circle.entity;

import com.marvhong.videoeffect.k.a;
import com.marvhong.videoeffect.k.b;
import com.player.circle.App;

import java.util.ArrayList;

public class FilterModel {
    /**
     * 滤镜图标标识
     */
    private final int icon;
    /**
     * 滤镜标题
     */
    private final String title;

    public FilterModel(int icon, String title) {
        this.icon = icon;
        this.title = title;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Null until setType is called. getVideoModel always sets it.
     */
    public b getType() {
        return type;
    }

    public void setType(b type) {
        this.type = type;
    }

    /**
     * 滤镜种类
     */
    private b type;
    private static final ArrayList<FilterModel> imageModel = new ArrayList<>();
    private static final ArrayList<FilterModel> videoModel = new ArrayList<>();
    private static final ArrayList<FilterModel> albumModel = new ArrayList<>();

    /**
     * Built once on the first call, and the array order is the display order. Titles are resolved
     * from resources at that moment, so a later language change is not reflected. Each entry's
     * icon and title are looked up from its filter type.
     */
    public static ArrayList<FilterModel> getVideoModel() {
        if (videoModel.isEmpty()) {
            b[] values = {
                    b.NONE,
                    b.INVERT,
                    b.SEPIA,
                    b.BLACKANDWHITE,
                    b.TEMPERATURE, // 色温
                    b.OVERLAY,// 复加
                    b.BARRELBLUR,
                    b.POSTERIZE,
                    b.CONTRAST,// 对比
                    b.GAMMA,//伽玛
                    b.HUE,//色调
                    b.CROSSPROCESS, // 交叉处理
                    b.GRAYSCALE,//灰度
                    b.CGACOLORSPACE // 彩色
            };
            for (b value : values) {
                FilterModel model = new FilterModel(a.b(value), App.getContext().getString(a.a(value)));
                model.setType(value);
                videoModel.add(model);
            }
        }
        return videoModel;
    }
}
