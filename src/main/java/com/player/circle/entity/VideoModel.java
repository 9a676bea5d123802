/*
 * Describes one video entry with a cover image URL, a title, an optional description and the video
 * address in rawId. getVideos returns a fixed sample list of three entries built from hard-coded
 * remote URLs.
 */
package com.player.circle.entity;

import java.util.ArrayList;
import java.util.List;

public class VideoModel {
    /**
     * 缩略图
     */
    public String cover;
    /**
     * Only the four-argument constructor sets des, so entries made with the three-argument one
     * keep it null and display code must allow for that.
     */
    public String des;
    /**
     * 视频名称
     */
    public String name;
    /**
     * 视频地址
     */
    public String rawId;

    public VideoModel(String cover, String name, String rawId) {
        this.cover = cover;
        this.name = name;
        this.rawId = rawId;
    }


    /**
     * This works like the three-argument constructor plus des. The argument order puts des between
     * name and rawId, so swapping the last two strings would silently mix up description and
     * address.
     */
    public VideoModel(String cover, String name, String des, String rawId) {
        this.cover = cover;
        this.name = name;
        this.des = des;
        this.rawId = rawId;
    }

    public static List<VideoModel> getVideos() {
        // A new list is built on every call, unlike the cached static list in FilterModel, so
        // callers may change it without affecting later calls.
        List<VideoModel> models = new ArrayList<>();
        // Each entry passes cover, title and then the video URL to the three-argument constructor,
        // so des is null for all three.
        models.add(new VideoModel("https://gimg0.baidu.com/gimg/src=http%3A%2F%2Ff7.baidu.com%2Fit%2Fu%3D1098185951%2C956545902%26fm%3D222%26app%3D108%26f%3DJPEG&refer=http%3A%2F%2Fwww.baidu.com&app=2026&size=f672_448&n=0&g=0n&q=80?sec=0&t=1215e68c04a276487f4159b148a344d5", "视频剪辑技巧", "https://vd4.bdstatic.com/mda-mj39i7h1cd53jzyf/sc/cae_h264_nowatermark/1633330309395901713/mda-mj39i7h1cd53jzyf.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1647865233-0-0-d75d16cae6ee792c5d16002cb70891c2&bcevod_channel=searchbox_feed&cd=0&pd=1&pt=3&logid=3033681106&vid=7391537118459004558&abtest=100815_1-101130_1-17451_2&klogid=3033681106"));
        models.add(new VideoModel("https://gimg0.baidu.com/gimg/src=http%3A%2F%2Ff7.baidu.com%2Fit%2Fu%3D1021436374%2C3404792950%26fm%3D222%26app%3D108%26f%3DJPEG&refer=http%3A%2F%2Fwww.baidu.com&app=2026&size=f672_448&n=0&g=0n&q=80?sec=0&t=629565136363e3fb77a190802071cef8", "视频剪辑教程\u3299\ufe0f", "https://vd2.bdstatic.com/mda-mjijgk2e685m44mc/sc/cae_h264_nowatermark/1634652335113971035/mda-mjijgk2e685m44mc.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1647865321-0-0-87ea60d097b09c8daf630054f84944e0&bcevod_channel=searchbox_feed&cd=0&pd=1&pt=3&logid=3121815332&vid=3586330891372553230&abtest=100815_1-101130_1-17451_2&klogid=3121815332"));
        models.add(new VideoModel("https://gimg0.baidu.com/gimg/src=http%3A%2F%2Ftukuimg.bdstatic.com%2Fprocessed%2F0865f19a6268afa166ae0f435e4098cb.jpeg&refer=http%3A%2F%2Fwww.baidu.com&app=2026&size=f672_448&n=0&g=0n&q=80?sec=0&t=9a19511b4b2137a06b7ac030c58d44d3", "视频剪辑教程", "https://vd2.bdstatic.com/mda-km3dfnncg9b7qgkp/v1-cae/sc/mda-km3dfnncg9b7qgkp.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1647865347-0-0-66b56532335f9a80a4e1999b02c38bdc&bcevod_channel=searchbox_feed&cd=0&pd=1&pt=3&logid=3147299218&vid=9910056558424378220&abtest=100815_1-101130_1-17451_2&klogid=3147299218"));
        return models;
    }
}
