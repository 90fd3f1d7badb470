/*
 * Holds the endpoint strings the app calls for categories, audio, PDFs, users, notifications,
 * contact details and a MailChimp list subscription.
 */
package com.gs.garbhsansakar.comman;

public class ConnectionURL {

    /**
     * Non-final and read once when the class loads, so the fields built from it keep the value it
     * had then; reassigning it later does not change them.
     */
    static String common_url = "http://portal.example/service/category/";
    public static String url_pdf_uploader = common_url + "get_all_pdf";
    public static String url_get_all_category = common_url + "get_all_category";
    public static String url_audio_track = common_url + "audio_track";
    public static String garbh_audio = "http://parentingapp.example/garbhsanskarapp/api/audio";
    public static String url_play_all_song = common_url + "get_all_audio";
    public static String reg_user = "http://portal.example/service/users/add_user";
    public static String get_notification = "http://portal.example/service/category/get_notification";

    public static String contactUs_1 = "http://portal.example/service/founder_contact";
    public static String contactUs_2 = "http://portal.example/service/app_contact";


    // MailChimp list subscription
    public static String subscription =  "https://us12.api.mailchimp.com/3.0/lists/YOUR_LIST_ID/members/";
    public static String API_KEY ="apikey YOUR_MAILCHIMP_API_KEY";


}
