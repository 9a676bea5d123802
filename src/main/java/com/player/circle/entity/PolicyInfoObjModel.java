/*
 * Carries the detail fields of one policy record: an int id plus seven strings for content,
 * channel details, a page URL and a creation date, all exposed through getters and setters.
 */
package com.player.circle.entity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Every string starts as "" and id starts as 0, so an unfilled object gives empty values rather
 * than null. Each string setter passes its argument to Intrinsics.checkNotNullParameter before storing it.
 */
public final class PolicyInfoObjModel {
    /**
     * The id has no explicit default, so it reads 0 until setId is called; setId takes a primitive
     * and needs no null check.
     */
    private int id;
    private String privUid = "";
    private String privContent = "";
    private String channelId = "";
    private String channelName = "";
    private String channelType = "";
    private String pageUrl = "";
    /**
     * createDate is kept as a plain string, and nothing here parses it or checks its format.
     */
    private String createDate = "";

    /**
     * Because strings start as "" and the setters refuse null, callers can test an unset field
     * with isEmpty() instead of a null check.
     */
    public final String getChannelId() {
        return this.channelId;
    }

    public final String getChannelName() {
        return this.channelName;
    }

    public final String getChannelType() {
        return this.channelType;
    }

    public final String getCreateDate() {
        return this.createDate;
    }

    public final int getId() {
        return this.id;
    }

    public final String getPageUrl() {
        return this.pageUrl;
    }

    public final String getPrivContent() {
        return this.privContent;
    }

    public final String getPrivUid() {
        return this.privUid;
    }

    /**
     * The check runs before the assignment, so a call rejected for null leaves the previous value
     * in place.
     */
    public final void setChannelId(String _channelId) {
        Intrinsics.checkNotNullParameter(_channelId, "<set-?>");
        this.channelId = _channelId;
    }

    public final void setChannelName(String _channelName) {
        Intrinsics.checkNotNullParameter(_channelName, "<set-?>");
        this.channelName = _channelName;
    }

    public final void setChannelType(String _channelType) {
        Intrinsics.checkNotNullParameter(_channelType, "<set-?>");
        this.channelType = _channelType;
    }

    public final void setCreateDate(String _createDate) {
        Intrinsics.checkNotNullParameter(_createDate, "<set-?>");
        this.createDate = _createDate;
    }

    public final void setId(int _id) {
        this.id = _id;
    }

    public final void setPageUrl(String _pageUrl) {
        Intrinsics.checkNotNullParameter(_pageUrl, "<set-?>");
        this.pageUrl = _pageUrl;
    }

    public final void setPrivContent(String _privContent) {
        Intrinsics.checkNotNullParameter(_privContent, "<set-?>");
        this.privContent = _privContent;
    }

    public final void setPrivUid(String _privUid) {
        Intrinsics.checkNotNullParameter(_privUid, "<set-?>");
        this.privUid = _privUid;
    }

    @Override
    public String toString() {
        // Only pageUrl is printed, so the other seven fields are left out of any log line built
        // from this object, including one built from the enclosing PolicyInfoModel.
        return "PolicyInfoObjModel(pageUrl='" + this.pageUrl + "')";
    }
}
