/*
 * baseUrl ends in "/" and the relative paths start without one, so joining them by plain
 * concatenation gives exactly one separator.
 */
package com.player.circle.entity;

public class ApiConfig {
    public static final String baseUrl = "http://203.0.113.10/m/";
    public static final String queryConfigByKey = "api/queryConfigByKey";
    public static final String getPolicyInfo = "api/getPolicyInfo";
}
