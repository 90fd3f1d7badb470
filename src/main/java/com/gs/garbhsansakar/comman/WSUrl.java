/*
 * Builds the app's REST endpoint addresses by appending a resource name to one of two base
 * addresses, giving public static final strings under ServiceType. Every piece is a literal, so
 * each concatenation is a compile-time constant; callers get the full string inlined at compile
 * time and must be rebuilt when a base changes.
 */
package com.gs.garbhsansakar.comman;

public class WSUrl {

    public class ServiceType {

        /**
         * Ends with a slash, so each name is appended directly: rashay becomes this base followed
         * by rashay with no extra separator. Changing it moves every endpoint here except
         * demo_video, getcountry, getstate and getcity.
         */
        public static final String BASE_URL = "https://parentingapp.example/garbhsanskarapp/api/";

        /**
         * Second, versioned base on another host, used only by demo_video and the three location
         * lookups below.
         */
        public static final String BASE_URL2 = "https://webservice.example/garbhsanskar/public/api/v1/";

        public static final String rashay = BASE_URL+"rashay";

        public static final String month = BASE_URL+"month";

        public static final String video = BASE_URL+"video";

        public static final String shloka = BASE_URL+"shloka";

        public static final String advertisement = BASE_URL+"advertisement";

        public static final String posters = BASE_URL+"posters";

        public static final String calender = BASE_URL+"calender";

        public static final String library = BASE_URL+"library";

        public static final String uploadimage = BASE_URL+"uploadimage";

        public static final String updateprofile = BASE_URL+"updateprofile";

        public static final String getanswer = BASE_URL+"getanswer";

        /**
         * The path segment matches the field name letter for letter, including its spelling, so
         * renaming the field alone leaves the request address unchanged.
         */
        public static final String checkaswer = BASE_URL+"checkaswer";

        public static final String answer = BASE_URL+"answer";

        public static final String babyimage = BASE_URL+"babyimage";

        public static final String feedback = BASE_URL+"feedback";

        public static final String quotes = BASE_URL+"quotes";

        public static final String signup = BASE_URL+"signup";

        public static final String login = BASE_URL+"login";

        public static final String changepassword = BASE_URL+"changepassword";

        public static final String uploadvideo = BASE_URL+"uploadvideo";

        public static final String forgotpassword = BASE_URL+"forgotpassword";

        public static final String article = BASE_URL+"article";

        public static final String getchatquestion = BASE_URL+"getchatquestion";

        public static final String getchatanswer = BASE_URL+"getchatanswer";

        public static final String clickuseradvertisement = BASE_URL+"clickuseradvertisement";

        public static final String libraryCategory = BASE_URL+"libraryCategory";

        public static final String videoCategory = BASE_URL+"videoCategory";

        public static final String halarda = BASE_URL+"halarda";

        public static final String readnotification = BASE_URL+"readnotification";

        public static final String checkEmailExist = BASE_URL+"checkEmailExist";

        /**
         * Questions and answers each get separate ask, get, edit and delete endpoints here.
         */
        public static final String editquestion = BASE_URL+"editquestion";

        public static final String deletequestion = BASE_URL+"deletequestion";

        public static final String askquestion = BASE_URL+"askquestion";

        public static final String getquestion = BASE_URL+"getquestion";

        public static final String logout = BASE_URL+"logout";

        public static final String quiz = BASE_URL+"quiz";

        public static final String editanswer = BASE_URL+"editanswer";

        public static final String deleteanswer = BASE_URL+"deleteanswer";

        public static final String tips = BASE_URL+"tips";

        public static final String tipsCategory = BASE_URL+"tipsCategory";

        public static final String audiocategory = BASE_URL+"audiocategory";

        public static final String loginwithsocial = BASE_URL+"loginwithsocial";

        public static final String demo_video = BASE_URL2+"demo_video";

        //getcountry

        public static final String  getcountry = BASE_URL2+"getcountry";

        /**
         * Like getcountry, built on the second base, so it does not move when BASE_URL changes.
         */
        public static final String  getstate = BASE_URL2+"getstate";

        public static final String  getcity = BASE_URL2+"getcity";


    }


}
