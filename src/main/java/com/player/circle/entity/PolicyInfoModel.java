/*
 * Holds a policy query result made of an int code, a message and a nested PolicyInfoObjModel. The
 * defaults of "" and an empty object mean both getters return non-null values until replaced.
 */
package com.player.circle.entity;

import kotlin.jvm.internal.Intrinsics;

public final class PolicyInfoModel {
    private int code;
    private String msg = "";
    private PolicyInfoObjModel obj = new PolicyInfoObjModel();

    public final int getCode() {
        return code;
    }

    public final String getMsg() {
        return msg;
    }

    public final PolicyInfoObjModel getObj() {
        return obj;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    public final void setMsg(String msg) {
        // The argument goes to Intrinsics.checkNotNullParameter before it replaces the field.
        Intrinsics.checkNotNullParameter(msg, "<set-?>");
        this.msg = msg;
    }

    public final void setObj(PolicyInfoObjModel _obj) {
        // This uses the same null check as setMsg, so obj cannot become null through this setter.
        Intrinsics.checkNotNullParameter(_obj, "<set-?>");
        this.obj = _obj;
    }

    @Override
    public String toString() {
        // The nested part prints through PolicyInfoObjModel.toString, which shows only pageUrl.
        return "PolicyInfoModel(code=" + this.code + ", msg='" + this.msg + "', obj=" + this.obj + ")";
    }
}
