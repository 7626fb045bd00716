/*
 * Holds the server endpoints and the string keys shared across the app. DOMAIN comes from the
 * cropsapp.domain system property and falls back to REMOTE_URL. Every endpoint is DOMAIN plus a
 * path, built once when the class is first loaded.
 */
package com.example.user.cropsappenterprise.Utils;

public class Constants {
    public static String LOCAL_URL = "https://192.168.0.109:8082/CropAppMobi/authenticate";
    public static String REMOTE_URL = "https://enterprise-api.example/bee-enterpriseapp/authenticate";
    /**
     * Read only at class load; the endpoints below copy its value then, so changing DOMAIN or the
     * property afterwards does not move them.
     */
    public static String DOMAIN = System.getProperty("cropsapp.domain", REMOTE_URL);
    public static String SEARCH_CUSTOMER = DOMAIN+"/CustomerSearch";
    public static String UPDATE_CUSTOMER = DOMAIN+"/updateCustomer";
    public static String ACTIVE_ORDERS = DOMAIN+"/getActiveSalesOrders";
    public static String GPS_SENT = DOMAIN+"/addmylocation";
    public static String GET_CATEGORIES = DOMAIN+"/getCategoriesAndProducts";
    public static String UPDATE_QUOTATION = DOMAIN+"/updateQuotation";
    public static String LOGIN = DOMAIN+"/login";
    /**
     * Target of the search POST sent by QuotationSearchScreen.
     */
    public static String GET_QUOTATIONS = DOMAIN+"/getQuotations";
    public static String UPDATE_SALES_ORDER = DOMAIN+"/updateSalesOrder";
    public static String GET_SALES_ORDER_SEARCH_RESULT = DOMAIN+"/getSalesOrderSearchResult";



    /**
     * None of these fields are final, so an assignment anywhere changes the value for the whole
     * process.
     */
    public static String SUCCESS = "SUCCESS";
    public static String FAILURE = "FAIL";
    public static String MESSAGE = "message";
    public static String STATUS_MESSAGE = "statusMessage";
    public static String CUSTOMERS = "customers";
    public static String DISTRICTS = "districts";
    public static String QUOTATIONIDS = "quotationIds";
    public static String AUTHENTICATION = "sAuthentication";
    /**
     * Preference key whose stored value QuotationSearchScreen reads through StoreData.getString
     * and sends as the Authorization header.
     */
    public static String AUTHENTICATION_KEY = "sAuthenticationKey";
    public static String CHECKINOUT = "Checks";

    public static String STORED_CUSTOMER = "sCustomer";
    public static String STORED_SESSION_ID = "sSessionId";

    public static String STORED_FARMER_ID = "sFarmerId";
    public static String STORED_FARMER_LOGIN = "farmerLogin";
    public static String STORED_ADVICES = "advices";
    public static String STORED_CROP_DETAILS = "cropDetails";
    public static String STORED_NEWS = "stored_news";
    public static String STORED_RECOMMENDED_ACTIVITY = "activities";
    public static String STORED_CROP_GROW_DETAILS = "cropGrowDetails";
    public static String STORED_STAGES = "stageactivity";


    /**
     * Keys stored through StoreData share one preferences file, so two constants with the same
     * string would overwrite each other's value.
     */
    public static String STORED_USERNAME = "username";
    public static String STORED_PASSWORD = "password";
    public static String IS_LOGGEDIN = "isLoggedIn";
    public static String IS_REMEMBERED = "isRemembered";
    public static String LANGUAGE = "language";



}
