/*
 * Pairs a filter type with its icon resource and display title for a picker list. getVideoModel
 * fills one shared static list on first use from a fixed array of types, looks up each icon and
 * title through FilterResources, and returns that same list on later calls.
 */
package com.player.circle.entity;

import com.marvhong.videoeffect.FilterResources;
import com.marvhong.videoeffect.FilterType;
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
     * The type is set after construction instead of being passed in, so a model built only with
     * the constructor returns null here.
     */
    public FilterType getType() {
        return type;
    }

    public void setType(FilterType type) {
        this.type = type;
    }

    /**
     * 滤镜种类
     */
    private FilterType type;
    private static final ArrayList<FilterModel> imageModel = new ArrayList<>();
    private static final ArrayList<FilterModel> videoModel = new ArrayList<>();
    private static final ArrayList<FilterModel> albumModel = new ArrayList<>();

    public static ArrayList<FilterModel> getVideoModel() {
        // The list is filled only while it is empty, so the first call builds 14 models from the
        // 14 types below and later calls skip this block.
        if (videoModel.isEmpty()) {
            FilterType[] values = {
                    FilterType.NONE,
                    FilterType.INVERT,
                    FilterType.SEPIA,
                    FilterType.BLACKANDWHITE,
                    FilterType.TEMPERATURE, // 色温
                    FilterType.OVERLAY,// 复加
                    FilterType.BARRELBLUR,
                    FilterType.POSTERIZE,
                    FilterType.CONTRAST,// 对比
                    FilterType.GAMMA,//伽玛
                    FilterType.HUE,//色调
                    FilterType.CROSSPROCESS, // 交叉处理
                    FilterType.GRAYSCALE,//灰度
                    FilterType.CGACOLORSPACE // 彩色
            };
            for (FilterType value : values) {
                // The title comes from App.getContext(), so the application context must already
                // be available on the first call.
                FilterModel model = new FilterModel(FilterResources.getIcon(value), App.getContext().getString(FilterResources.getTitle(value)));
                model.setType(value);
                videoModel.add(model);
            }
        }
        // The shared list itself is returned, so any change a caller makes is seen by every later
        // caller.
        return videoModel;
    }
}
