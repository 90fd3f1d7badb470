/*
 * Groups fixed web-service addresses under ServiceType and an authorization value under
 * Authorizations, all as public static final strings that callers read directly. Each address is a
 * complete literal with no shared base, so moving a host means editing every entry that uses it.
 * Every value is a compile-time constant, so the compiler copies it into the calling classes,
 * which must be rebuilt after any change here.
 */
package com.gs.garbhsansakar.comman;

public class Const {

    /**
     * Declared as an inner class, yet it holds only compile-time constants, which Java allows, so
     * callers reach them as Const.ServiceType.NAME without any instance.
     */
    public class ServiceType {

        /**
         * Points at a different host from the other entries, and no constant in this class is
         * built from it.
         */
        public static final String BASE_URL = "http://buildtech.example/projects/buildster/ws/index.php/webservice/";

        public static final String GARBH_TITLE_LIST = "http://webservice.example/gswebserviceV2/getRahasyaTitle.php";
        /**
         * Sits under the older service folder rather than the versioned one used by most
         * neighbours; GARBH_YATRA, GET_AUDIOS, GET_MATERIAL, CONFIRM_OTP and FORGOT_PASSWORD2 do
         * the same.
         */
        public static final String GARBH_TITLE_CONTENT = "http://webservice.example/gswebservice/freeAppData/getCategoryContent.php";
        public static final String GARBH_TITLE_CONTENT_IMAGE = "http://webservice.example/gswebserviceV2/getRahasyaContent.php";
        public static final String GARBH_YARTRA_CONTENT_IMAGE = "http://webservice.example/gswebserviceV2/get_garbhyatra_content.php";
        /**
         * Login and registration each come in a plain and an FB variant with separate endpoints,
         * so a change to one sign-in path leaves the other untouched.
         */
        public static final String LOGIN = "http://webservice.example/gswebserviceV2/new_login.php";
        public static final String LOGIN_FB = "http://webservice.example/gswebserviceV2/login_userFB.php";
        public static final String REGISTER = "http://webservice.example/gswebserviceV2/new_sign_up.php";
        public static final String REGISTER_FB = "http://webservice.example/gswebserviceV2/register_userFB.php";

        public static final String GET_PROFILE = "http://webservice.example/gswebserviceV2/get_Profile_data.php";
        public static final String EMAIl_CHECK = "http://webservice.example/gswebserviceV2/check_email_exist.php";
        public static final String EDIT_PROFILE = "http://webservice.example/gswebserviceV2/edit_profile.php";

        public static final String GARBH_YATRA = "http://webservice.example/gswebservice/freeAppData/get_month_data.php";
        public static final String GET_POSTER = "http://webservice.example/gswebserviceV2/get_posters.php";
        public static final String GET_CALENDER = "http://webservice.example/gswebserviceV2/get_calender.php";
        public static final String GET_LIBRARY_CAT = "http://webservice.example/gswebserviceV2/getLibCategory.php";
        public static final String GET_LIBRARY = "http://webservice.example/gswebserviceV2/getLibContent.php";
        public static final String GET_VIDEOS_CAT = "http://webservice.example/gswebserviceV2/getVideoCategory.php";
        public static final String GET_VIDEOS = "http://webservice.example/gswebserviceV2/getVideoContent.php";
        public static final String GET_AUDIOS_CAT = "http://webservice.example/gswebserviceV2/getAudioCategory.php";
        public static final String GET_HALRADA = "http://webservice.example/gswebserviceV2/getHalrda.php";
        public static final String GET_AUDIOS = "http://webservice.example/gswebservice/freeAppData/get_audio.php";
        public static final String GET_SLOK = "http://webservice.example/gswebserviceV2/getShloks.php";

        public static final String GET_FESTIVAL = "http://webservice.example/gswebserviceV2/get_fest_data.php";
        public static final String GET_BABY = "http://webservice.example/gswebserviceV2/get_babby_image.php";
        public static final String POST_ANSWER = "http://webservice.example/gswebserviceV2/post_answer.php";
        public static final String POST_FEEDBACK = "http://webservice.example/gswebserviceV2/insertFeedback.php";
        public static final String POST_Interest = "http://webservice.example/gswebserviceV2/interested_pro.php";
        public static final String GET_INTERESTED_STATUS = "http://webservice.example/gswebserviceV2/get_interested_status.php";
        public static final String GET_MATERIAL = "http://webservice.example/gswebservice/freeAppData/get_material.php";
        public static final String CONFIRM_OTP = "http://webservice.example/gswebservice/confirmUserOTP.php";
        /**
         * Two forgot-password endpoints live on different service folders; which one a request
         * hits depends only on which constant the caller names.
         */
        public static final String FORGOT_PASSWORD = "http://webservice.example/gswebserviceV2/forgotPasswordBackend.php";
        public static final String FORGOT_PASSWORD2 = "http://webservice.example/gswebservice/forgotPassword.php";

        /**
         * Logout has two endpoints, FORCE_LOGOUT here and LOGOUT further down, each a separate
         * script.
         */
        public static final String FORCE_LOGOUT = "http://webservice.example/gswebserviceV2/forcedLogoutBackend.php";
        public static final String GET_NOTIFICATION = "http://webservice.example/gswebserviceV2/test_notification_coun.php";
        public static final String READ_NOTIFICATION = "http://webservice.example/gswebserviceV2/read_notification.php";


        public static final String GET_DAILY_QUOTES = "http://webservice.example/gswebserviceV2/get_daily_quote.php";
        /**
         * Country, state and city lookups are three separate endpoints, one per level.
         */
        public static final String GET_COUNTRY_TWO = "http://webservice.example/gswebserviceV2/get_country.php";
        public static final String GET_STATE = "http://webservice.example/gswebserviceV2/get_state.php";
        public static final String GET_CITY = "http://webservice.example/gswebserviceV2/get_city.php";
        public static final String LOGOUT = "http://webservice.example/gswebserviceV2/logout.php";
        public static final String GET_ABOUT = "http://webservice.example/gswebserviceV2/get_about_us.php";
        public static final String GET_QUIZE = "http://webservice.example/gswebserviceV2/get_quize.php";
        public static final String GET_FAQ = "http://webservice.example/gswebserviceV2/get_faq.php";
        public static final String TIPS = "http://webservice.example/gswebserviceV2/get_tips.php";
        public static final String CHANGE_PASSWORD = "http://webservice.example/gswebserviceV2/changePassword.php";
        public static final String GET_ARTICLE = "http://webservice.example/gswebserviceV2/get_article.php";
        public static final String GET_ABOUT_COURSE = "http://webservice.example/gswebserviceV2/get_about_course.php";

    }

    /**
     * Holds one shared authorization value; as a compile-time constant it is inlined into callers
     * just like the addresses above.
     */
    public class Authorizations {
        public static final String AUTHORIZATION = "YOUR_AUTHORIZATION_TOKEN";

    }
}
