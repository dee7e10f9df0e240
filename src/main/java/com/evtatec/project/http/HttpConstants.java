package com.evtatec.project.http;

/**
 * 常用参数
 * 
 */
public class HttpConstants {
    /**判断接口状态**/
    public static final String SERVICE_CHECK = "http://push.app-vendor.example/Api/Index/verify";
    /**获取推送IP**/
    public static final String SERVICE_IP = "http://push.app-vendor.example/Api/Index/register";
    /**文件夹名称**/
    public static String FOLDER_NAME = "appvendor/cache";
    /**版本号**/
    public static String VERSION = "1.3";
    /**获取闪屏**/
    public static final String GET_ADVERS = "http://push.app-vendor.example/Api/Adv/getAdv";
    }
