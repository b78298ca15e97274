/*
 * Keeps a local SQLite copy of server endpoint URLs and of products with their images, related
 * products and store details. One AppServerUrlsTable record, marked by a fixed record id value,
 * holds one URL per column; insertServerUrls writes it and serverUrls reads it back. insertProduct
 * upserts a product row and, through helper upserts, its image, related-product and store rows,
 * all linked by productId; the read methods rebuild Products objects by querying those tables one
 * after another. Each insert method first tries an UPDATE and falls back to an INSERT only when no
 * row matched.
 */
package com.melriro.heyq.Database

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

import com.melriro.heyq.API.Image
import com.melriro.heyq.API.Products
import com.melriro.heyq.API.UserBo
import com.melriro.heyq.API.relatedProductsBos
import com.melriro.heyq.API.storeqrData

import java.util.ArrayList

/**
 * Name and version of the database file; DatabaseHelper opens it with the equal DB_NAME and
 * DB_VERSION from its own companion, so changing only these constants changes neither the file it
 * opens nor when it upgrades.
 */
const val DATABASE_NAME = "HEYQ_DB"
const val VERSION = 6
/**
 * These URL table and column names repeat the literal strings used in onCreate, serverUrls and
 * getUrlStoreContentValues; DatabaseHelper does not read these constants, so editing one here does
 * not rename a column.
 */
const val APP_SERVER_URLS_TABLE = "AppServerUrlsTable"
const val COL_SERVER_URL_RECORD_ID = "server_url_record_id"
const val COL_WEBSITE_URL = "website_url"
const val COL_PRODUCT_LIST_URL = "product_list"
const val COL_RELATED_PRODUCT_WEB_URL = "related_products_web"
const val COL_RELATED_PRODUCT_IOS_URL = "related_products_IOS"
const val COL_USER_LOGIN_URL = "user_login"
const val COL_USER_INSERT_IOS_URL = "user_insert_IOS"
const val COL_USER_INSERT_WEB_URL = "user_insertweb"
const val COL_USER_GET_IOS_URL = "user_getIOS"
const val COL_USER_GET_WEB_URL = "user_getweb"
const val COL_USER_UPDATE_IOS_URL = "user_update_IOS"
const val COL_USER_UPDATE_WEB_URL = "user_updateweb"
const val COL_STORE_LOCATIONS_URL = "storelocations"
const val COL_STORE_DETAILS_EMAIL_URL = "storedetails_email"
const val COL_INSERT_USER_LINKS_URL = "insertuserlinks"
const val COL_GET_USER_LINKS_URL = "getuserlinks"
const val COL_HEY_Q_STORE_QR_CODE_INSERT_URL = "heyq_storeQRcodeinsert"
const val COL_HEY_Q_STORE_QRCODE_GET_URL = "heyq_storeQRcodeget"
const val COL_PRODUCT_QR_CODE_GET_URL = "heyq_productQRcodeget"
const val COL_PRODUCT_QRCODE_INSERT_URL = "heyq_productQRcodeinsert"

const val COL_HEY_Q_PRODUCT_QRCODE_IMAGE_GENERATION_URL = "heyq_product_qrcode_image_generation"

const val COL_HEY_Q_PRODUCT_IMAGE_URL = "heyq_product_imageurl"
const val COL_HEY_Q_USER_QR_CODE_INSERT_URL = "heyq_userQRcodeinsert"
const val COL_EVENT_QR_CODE_INSERT_URL = "eventqrcode_insert"
const val COL_DYNAMIC_EVENT_QR_CODE_URL = "dynamiceventqrcode"



const val COL_HEY_Q_USER_QR_SCANNER_URL = "heyq_userqrscanner"

const val COL_HEY_Q_DISCOVER_URL = "heyq_discover"

const val COL_DELETE_IMAGES_URL = "delete_images"

const val COL_SCANNED_STORES_URL = "userscannedstores"

const val COL_DISCOVER_STORES_URL = "storediscovery"

const val COL_CITY_STORES_URL = "cityscan"

const val COL_BLOCK_STORE_URL = "insertblocknotifications"

const val COL_HEY_Q_CATEGORY_LIST_DISCOVER_URL = "heyq_categorylist_discover"

const val COL_USER_SHARED_DETAILS_COUPON_CODE_URL = "heyq_usershareddetailscouponcode"

const val COL_HEY_Q_USER_SHARED_PRODUCTS_DATA_URL = "heyq_usersharedproductsdata"

const val COL_HEY_Q_PRODUCT_DETAILS_QRCODE_IMAGE_URL = "heyq_product_details_qrcode_image"

const val COL_PRODUCT_DETAILS_PRODCUT_CODE_URL = "productiddetails_productqrcode"

const val COL_HEYQ_SHARED_IMAGE_DETAILS_URL = "heyq_sharedimagedetails"



const val COL_HEY_Q_USER_FLAG_NOTIFICATIONS_URL = "heyq_userflag_notifications"

const val COL_HEY_Q_USER_PRODCUT_PREFRENCE_SAVED_LOCATION_URL = "heyq_userproductpreferancesavedlocation"

const val COL_HEY_Q_USER_PREFRENCE_DELETE_URL = "heyq_userpreferance_delete"

const val COL_IS_SAVED_PRODUCTS_LIST_URL = "issavedproductslist"



/**
 * Product, image, store and related-product names below match KEY_ values in DatabaseHelper's
 * companion; COL_IMAGE_PRODUCT_ID, COL_PRODUCT_ID, COL_STORE_PRODUCT_ID and COL_RELATED_PRODUCT_ID
 * all hold "productId", the link column present in each of those four tables.
 */
const val PRODUCT_IMAGE_TABLE = "ProductImageTable"
const val COL_IMAGE_ID = "imageId"
const val COL_IMAGE_PRODUCT_ID = "productId"
const val COL_IMAGE_TYPE = "imageType"
const val COL_IMAGE_URL = "imageUrl"
const val COL_IMAGE_EMAIL_ADDRESS = "emailAddress"

const val STORE_DETAILS_TABLE = "StoreDetailsTable"
const val STORE_PRODUCT_TABLE = "ProductListTable"
const val RELATED_PRODUCTS_TABLE = "RelatedProductsTable"
const val COL_ID = "id"
const val COL_STORENAME = "storeName"
const val COL_LOGINPHONE = "loginPhone"
const val COL_SAVESTORERECORD = "saveStoreRecord"
const val COL_STOREID = "storeId"
const val COL_STOREADDRESS = "storeAddress"
const val COL_STOREEMAILADDRESS = "storeEmailAddress"
const val COL_STOREPHONENUMBER = "storePhoneNumber"
const val COL_STOREHOURS = "storeHours"
const val COL_STORELOCATION = "storeLocation"
const val COL_PRODUCT_ID = "productId"
const val COL_PRODUCT_RATING = "productRating"
const val COL_ACTUAL_RELATED_PRODUCT_ID = "relatedProductId"
const val COL_PRODUCTIMAGE = "productImage"
const val COL_PRODUCTTAGLINE = "productTagline"
/**
 * This string is the column name that onCreate creates through KEY_PRODUCT_DESCRIPTION; installed
 * databases have only this column, so the string must stay exactly as it is.
 */
const val COL_DESCRIPTION = "descroption"
const val COL_ACTUALPRICE = "actualprice"
const val COL_DISCOUNTPRICE = "discountPrice"
const val COL_PRODUCTURL = "productURL"
const val COL_PHP2_URL = "php2"
const val COL_STORE_PRODUCT_ID = "productId"
const val COL_STORE_NAME = "storeName"
const val COL_LATITUDE = "latitude"
const val COL_LONGITUDE = "longitude"
const val COL_STORE_PHONE_NUMBER = "phoneNumber"
const val COL_STORE_OPENING_HOURS = "openingHours"
const val COL_STORE_CITY = "city"
const val COL_STORE_ADDRESS = "address"
const val COL_STORE_COUNTRY_CODE = "countryCode"
const val COL_RELATED_PRODUCT_ID = "productId"
const val COL_PRODUCT_NAME = "productName"
const val COL_PRODUCT_CATEGORY = "categoryName"
/**
 * From here on, every constant except COL_NUTRITION_AVAILABLE, COL_COUPONCODE, COL_DATECREATED and
 * COL_ENDDATE names a column of the URL table, not of the product table.
 */
const val COL_HEYQ_NUTRITION_UPDATE_URL = "heyq_nutrition_update"
const val COL_NUTRITION_ENABLE_URL = "heyq_nutritionenable"

const val COL_EVENTS_LIST_VIEW_URL = "eventlistview"

const val COL_SEARCH_EVENT_LOCATION_LIST_VIEW_URL = "search_event_locationlistview"


const val COL_FETCH_EVENT_LOCATION_EVENT_ID_URL = "fetcheventlocation_eventId"

const val COL_DISCOVER_IMAGE_LINK_URL = "discoveImageLink"



const val COL_HEY_Q_NUTRITION_GET_URL = "heyq_nutrition_get"
const val COL_HEY_Q_NUTRITION_INSERT_URL = "heyq_nutrition_insert"


const val COL_GET_ORDER_NOTIFICATIONS = "ordernotificationlistcustomer"

const val COL_UPDATE_ORDER_PUSH_FLAG = "updateordernotificationflag"

const val COL_UPDATE_ORDER_NOTIFICATION = "updateordernotification"

const val COL_ORDER_NOTIFICATION_UPDATE = "ordernotificationupdate"


const val COL_GET_STORE_MENU = "getstoreidmenupdfrecent"


const val COL_USER_SHARED_EVENT_DATA_URL = "usershared_eventdata"


const val COL_LOCATION_DISTANCE_EVENT_LIST_URL = "location_distanceeventlist"


const val COL_HEY_Q_USERLIST_VIEW_NOTIFICATIONS_URL = "heyq_userlistview_notifications"


const val COL_HEY_Q_IS_SAVED_USER = "heyq_issaveduser"

const val COL_HEY_Q_ENABLE_NOTIFICATION_URL = "heyq_enablenotification"

const val COL_INNSERT_PRODUCT_VIEW_COUNT = "insertproductviewcount"



const val COL_SHARED_IMAGE_DISCOUNT_INFO_URL = "sharedimage_discountinfo"


const val COL_HEYQ_USER_PREFERENCE_INSERT_URL = "heyq_userpreferance_insert"

const val COL_ORDER_AMOUNT_UPDATE = "updateorderamount"

const val COL_RATING_UPDATE = "insertratingreview"


const val COL_INSERT_ORDER_PRODUCTS = "insertorderproducts"
const val COL_CREATE_ORDER = "createorder"
const val COL_ORDER_DATA_SINGLE_RECORD = "orderdatasinglerecord"
const val COL_GET_RELATED_PRODUCT_URL = "getrelatedproduct"
const val COL_INSERT_PRODCUTS_URL = "insert_products"
const val COL_PRODUCT_CATEGORIES_URL = "productcategories"

const val COL_NUTRITION_AVAILABLE = "nutritionAvalible"

const val COL_GET_USER_ORDERS = "getuserorderlist"

const val COL_USER_SHARED_IMAGE_DETAILS_INSERT_URL = "heyq_usersharedimagedetails_insert"


const val COL_GET_CREDITS_SCORE_DATA = "getcreditscoredata"


const val COL_INSERT_REFER_EARN_SHARE = "insertreferearnshare"


const val COL_UPDATE_USER_CAMPAIGN_MEMBER_PUSH_URL = "updateusercampaignmemberpush"

const val COL_INSERT_USER_SHARED_LINKS_URL = "insertusersharedlinks"


const val COL_GET_LIST_USER_CAMPAIGN_DETAILS_URL = "getlistusercampaigndetails"


const val COL_VALIDATION_REFER_USER = "validationreferuser"

const val COL_UPDATE_REFER_CREDIT_SCORE = "updaterefercreditscore"

const val COL_INSERT_VALIDATION_FOR_NEW_USER_REFER = "insertvalidationnewuserrefer"



const val COL_DEVICEID_UPDATE = "userinsertdeviceid"

const val COL_INSERT_PAYMENT_ORDERS_UPDATE = "insertpaymentorders"


const val COL_EVENT_QR_IMAGE_URL = "event_qrimage"



/**
 * This and the two constants below are product-list columns, equal to KEY_PRODUCT_COUPON,
 * KEY_PRODUCT_CREATED_DATE and KEY_PRODUCT_END_DATE.
 */
const val COL_COUPONCODE = "couponCode"

const val COL_DATECREATED = "date_created"


const val COL_ENDDATE = "endDate"

/**
 * Opens the HEYQ_DB file through SQLiteOpenHelper; the base class opens the file lazily on the
 * first readableDatabase or writableDatabase access, and that first open is when onCreate or
 * onUpgrade runs.
 */
class DatabaseHelper: SQLiteOpenHelper {

    /**
     * Table and column names the class actually uses; inside the class this APP_SERVER_URLS_TABLE
     * shadows the top-level constant of the same name, and both hold "AppServerUrlsTable".
     */
    companion object {
        private val DB_NAME = "HEYQ_DB"
        private val DB_VERSION = 6

        private val HEYQ_PRODUCT_LIST_TABLE = "ProductListTable"
        private val HEYQ_PRODUCT_IMAGE_TABLE = "ProductImageTable"
        private val HEYQ_STORE_DETAILS_TABLE = "StoreDetailsTable"
        private val HEYQ_RELATED_PRODUCTS_LIST_TABLE = "RelatedProductsTable"

        private val APP_SERVER_URLS_TABLE = "AppServerUrlsTable"
        private val APP_SERVER_URL_RECORD_ID_KEY_FIELD = "server_url_record_id"
        /**
         * Fixed value stored in server_url_record_id; every URL read, update and insert uses it,
         * which keeps the URL table to one logical record.
         */
        private val APP_SERVER_URL_RECORD_ID_VALUE = "123"

        private val KEY_ID = "id"

        private val KEY_EMAIL_ADDRESS = "emailAddress"
        private val KEY_IMAGE_ID = "imageId"
        private val KEY_IMAGE_URL = "imageUrl"
        private val KEY_IMAGE_TYPE = "imageType"

        private val KEY_PRODUCT_ID = "productId"
        private val KEY_STORE_ADDRESS = "storeAddress"
        private val KEY_STORE_LOCATION = "storeLocation"
        private val KEY_STORE_HOURS = "storeHours"
        private val KEY_STORE_NAME = "storeName"
        private val KEY_STORE_Phone = "storePhoneNumber"
        private val KEY_STORE_email = "storeEmailAddress"
        private val KEY_PRODUCT_NAME = "productName"
        private val KEY_CATEGORY_NAME = "categoryName"
        private val KEY_PRODUCT_RATING = "productRating"
        private val KEY_PRODUCT_PRICE = "actualprice"
        private val KEY_STORE_ID = "storeId"
        private val KEY_PRODUCT_TAGLINE = "productTagline"
        private val KEY_PRODUCT_DESCRIPTION = "descroption"
        private val KEY_PRODUCT_DISCOUNT = "discountPrice"
        private val KEY_PRODUCT_END_DATE = "endDate"
        private val KEY_PRODUCT_CREATED_DATE = "date_created"
        private val KEY_PRODUCT_COUPON = "couponCode"
        private val KEY_PRODUCT_URL = "productURL"
        private val KEY_WEBSITE_URL = "website_url"
        private val KEY_NUTRITION_AVAILABLE = "nutritionAvalible"
        private val KEY_PRODUCT_CITY = "city"

        /**
         * Same "productId" column name as KEY_PRODUCT_ID; in the related-products table it holds
         * the id of the owning product.
         */
        private val RELATED_PRODUCT_ID = "productId"
        private val ACTUAL_RELATED_PRODUCT_ID = "relatedProductId"

        private val NEW_LAT="latitude"
        private val NEW_LONG="longitude"

        /**
         * Column for the saved flag; readAllSavedProductsInLocalData treats only the exact text
         * "yes" as saved.
         */
        private val KEY_SAVE_STORE_RECORD = "saveStoreRecord"
    }

    /**
     * No CursorFactory is passed, so queries return SQLite's default cursors.
     */
    constructor(context: Context) : super(context, DB_NAME, null, DB_VERSION) {

    }

    /**
     * Each of the four statements carries IF NOT EXISTS, which lets onUpgrade call this method on
     * a populated database without an "already exists" error; rows already stored are left as they
     * are.
     */
    override fun onCreate(db: SQLiteDatabase?) {

        // Each URL column name matches a property name on storeqrData and a key in
        // getUrlStoreContentValues. Adding an endpoint means adding it in all three places and
        // raising DB_VERSION; onUpgrade creates only the tables that are missing, so a table that
        // is already installed keeps its columns.
        var CREATE_APP_SERVER_URLS_TABLE: String = ("CREATE TABLE IF NOT EXISTS " +
                APP_SERVER_URLS_TABLE + "("
                + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + APP_SERVER_URL_RECORD_ID_KEY_FIELD + " TEXT, "
                + "related_products_IOS" + " TEXT, "
                + "heyq_nutrition_update" + " TEXT, "
                + "heyq_productQRcodeinsert" + " TEXT, "
                + "heyq_nutritionenable" + " TEXT, "
                + "heyq_productQRcodeget" + " TEXT, "
                + "heyq_nutrition_insert" + " TEXT, "
                + "insert_products" + " TEXT, "
                + "heyq_userproductpreferancesavedlocation" + " TEXT, "
                + "heyq_categorylist_discover" + " TEXT, "
                + "heyq_sharedimagedetails" + " TEXT, "
                + "heyq_userqrscanner" + " DATE, "
                + "user_getIOS" + " TEXT, "
                + "heyq_issaveduser" + " TEXT, "
                + "issavedproductslist" + " TEXT, "
                + "orderdatasinglerecord" + " TEXT, "
                + "heyq_userlistview_notifications" + " TEXT, "
                + "heyq_usersharedproductsdata" + " TEXT, "
                + "user_updateweb" + " TEXT, "
                + "heyq_userpreferance_insert" + " TEXT, "
                + "delete_images" + " TEXT, "
                + "heyq_discover" + " TEXT, "
                + "heyq_storeQRcodeget" + " TEXT, "
                + "user_login" + " TEXT, "
                + "product_list" + " TEXT, "
                + "user_update_IOS" + " TEXT, "
                + "heyq_nutrition_get" + " TEXT, "
                + "related_products_web" + " TEXT, "
                + "heyq_userflag_notifications" + " TEXT, "
                + "user_getweb" + " TEXT, "
                + "heyq_userQRcodeinsert" + " TEXT, "
                + "heyq_enablenotification" + " TEXT, "
                + "user_insert_IOS" + " TEXT, "
                + "heyq_usershareddetailscouponcode" + " TEXT, "
                + "heyq_userpreferance_delete" + " TEXT, "
                + "heyq_usersharedimagedetails_insert" + " TEXT, "
                + "heyq_storeQRcodeinsert" + " TEXT, "
                + "heyq_product_details_qrcode_image" + " TEXT, "
                + "user_insertweb" + " TEXT, "
                + "discoveImageLink" + " TEXT, "
                + "getrelatedproduct" + " TEXT, "
                + "heyq_product_imageurl" + " TEXT, "
                + "productiddetails_productqrcode" + " TEXT, "
                + "storedetails_email" + " TEXT, "
                + "sharedimage_discountinfo" + " TEXT, "
                + "productcategories" + " TEXT, "
                + "search_event_locationlistview" + " TEXT, "
                + "php2" + " TEXT, "
                + "location_distanceeventlist" + " TEXT, "
                + "event_qrimage" + " TEXT, "
                + "fetcheventlocation_eventId" + " TEXT, "
                + "eventlistview" + " TEXT, "
                + "usershared_eventdata" + " TEXT, "
                + "eventqrcode_insert" + " TEXT, "
                + "dynamiceventqrcode" + " TEXT, "
                + "getlistusercampaigndetails" + " TEXT, "
                + "updateusercampaignmemberpush" + " TEXT, "
                +"insertusersharedlinks" + " TEXT, "
                + "insertuserlinks" + " TEXT, "
                + "getuserlinks" + " TEXT, "
                + "heyq_product_qrcode_image_generation" + " TEXT, "
                + "storelocations" + " TEXT, "
                + "cityscan" + " TEXT, "
                + "insertblocknotifications" + " TEXT, "
                +"userscannedstores" + " TEXT, "
                + "storediscovery" + " TEXT,"
                + "createorder" + " TEXT,"
                + "getuserorderlist" + " TEXT,"
                + "insertproductviewcount" + " TEXT,"
                + "insertorderproducts" + " TEXT,"
                + "getstoreidmenupdfrecent" + " TEXT,"
                + "updateordernotificationflag" + " TEXT,"
                + "ordernotificationlistcustomer" + " TEXT,"
                + "userinsertdeviceid" + " TEXT,"
                + "insertratingreview" + " TEXT,"
                + "updateorderamount" + " TEXT,"
                + "updateordernotification" + " TEXT,"
                + "insertreferearnshare" + " TEXT,"
                + "validationreferuser" + " TEXT,"
                + "insertvalidationnewuserrefer" + " TEXT,"
                + "getcreditscoredata" + " TEXT,"
                + "updaterefercreditscore" + " TEXT,"
                + "ordernotificationupdate" + " TEXT,"
                + "insertpaymentorders" + " TEXT,"
                + "loginPhone"
                + " TEXT)")

        // Each table gets its own execSQL call because execSQL runs a single SQL statement.
        db?.execSQL(CREATE_APP_SERVER_URLS_TABLE)

        // insertProduct adds a row only when no row has the same productId, so each productId
        // appears once when written through this class; every value except endDate is declared
        // TEXT, so prices and ratings come back as strings.
        val CREATE_HEYQ_PRODUCT_LIST_TABLE: String = ("CREATE TABLE IF NOT EXISTS " +
                HEYQ_PRODUCT_LIST_TABLE + "("
                + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + KEY_PRODUCT_ID + " TEXT, " + KEY_PRODUCT_NAME + " TEXT, "
                + KEY_CATEGORY_NAME + " TEXT, " + KEY_PRODUCT_RATING + " TEXT, " + KEY_PRODUCT_PRICE + " TEXT, "
                + KEY_PRODUCT_DESCRIPTION + " TEXT, " + KEY_STORE_ID + " TEXT, "
                + KEY_PRODUCT_TAGLINE + " TEXT, " + KEY_PRODUCT_DISCOUNT + " TEXT, "
                + "productImage" + " TEXT, "+KEY_SAVE_STORE_RECORD+" TEXT, "+KEY_PRODUCT_END_DATE+" DATE, "
                + KEY_STORE_ADDRESS+" TEXT, "+KEY_STORE_LOCATION+" TEXT, "+KEY_STORE_HOURS+" TEXT, "
                + KEY_STORE_NAME+" TEXT, "+KEY_STORE_Phone+" TEXT, "+KEY_STORE_email+" TEXT, "+
                KEY_PRODUCT_COUPON+" TEXT, "+KEY_PRODUCT_CREATED_DATE+" TEXT, "
                +NEW_LAT+" TEXT, "+NEW_LONG+" TEXT, "
                + KEY_PRODUCT_URL + " TEXT, " + KEY_WEBSITE_URL + " TEXT, "+
                KEY_NUTRITION_AVAILABLE + " TEXT, " +"loginPhone" + " TEXT)")


        db?.execSQL(CREATE_HEYQ_PRODUCT_LIST_TABLE)

        // Image rows point to their product through productId and are kept unique per productId
        // plus imageId by updateProductImage.
        val CREATE_HEYQ_IMAGES_TABLE: String = ("CREATE TABLE IF NOT EXISTS " +
                HEYQ_PRODUCT_IMAGE_TABLE + "("
                + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + KEY_EMAIL_ADDRESS + " TEXT, "
                + KEY_IMAGE_ID + " TEXT, " + KEY_IMAGE_URL + " TEXT, "+
                KEY_PRODUCT_ID + " TEXT, " +
                KEY_IMAGE_TYPE + " TEXT)")

        db?.execSQL(CREATE_HEYQ_IMAGES_TABLE)

        // Store details hang off a product by productId rather than by a store id, so the same
        // store saved for two products is stored as two rows.
        val CREATE_HEYQ_STORE_DETAILS_TABLE: String = ("CREATE TABLE IF NOT EXISTS " +
                HEYQ_STORE_DETAILS_TABLE + "(" + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "+KEY_STORE_NAME+" TEXT, "+KEY_PRODUCT_CITY+" TEXT, "+"phoneNumber"+" TEXT, "+"address"+" TEXT, "+KEY_PRODUCT_ID+" TEXT, "+"openingHours"+" TEXT, "+"countryCode"+" TEXT)")

        db?.execSQL(CREATE_HEYQ_STORE_DETAILS_TABLE)

        // Link table: productId holds the owning product and relatedProductId the product it
        // points to; a product's related list is every row carrying its productId.
        val CREATE_HEYQ_RELATED_PRODUCTS_LIST_TABLE: String = ("CREATE TABLE IF NOT EXISTS " +
                HEYQ_RELATED_PRODUCTS_LIST_TABLE + "(" + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "+
                RELATED_PRODUCT_ID + " TEXT, "+ACTUAL_RELATED_PRODUCT_ID+" TEXT)")

        db?.execSQL(CREATE_HEYQ_RELATED_PRODUCTS_LIST_TABLE)

    }


    /**
     * Reads the single stored record of server urls.
     */
    val serverUrls: storeqrData get() {
        // Each access runs a fresh query and nothing is cached, so a caller needing several URLs
        // can keep the returned object instead of reading the property again.
        val db = readableDatabase
        val cursorRes = db.query(APP_SERVER_URLS_TABLE,
                null, APP_SERVER_URL_RECORD_ID_KEY_FIELD + "=?",
                arrayOf(APP_SERVER_URL_RECORD_ID_VALUE),
                null,
                null,
                null
        )

        // Created before the result is checked, so with no matching row the caller still gets an
        // object whose fields keep the storeqrData defaults, never null.
        var server_url_obj: storeqrData = storeqrData()
        // Only the first matching row is read; getString returns null for any column stored as
        // NULL.
        if(cursorRes.moveToFirst()) {
            server_url_obj.related_products_IOS = cursorRes.getString(cursorRes.getColumnIndex("related_products_IOS"))
            server_url_obj.userinsertdeviceid = cursorRes.getString(cursorRes.getColumnIndex("userinsertdeviceid"))
            server_url_obj.insertratingreview = cursorRes.getString(cursorRes.getColumnIndex("insertratingreview"))
            server_url_obj.updateorderamount = cursorRes.getString(cursorRes.getColumnIndex("updateorderamount"))
            server_url_obj.updateordernotification = cursorRes.getString(cursorRes.getColumnIndex("updateordernotification"))

            server_url_obj.cityscan = cursorRes.getString(cursorRes.getColumnIndex("cityscan"))
            server_url_obj.userscannedstores = cursorRes.getString(cursorRes.getColumnIndex("userscannedstores"))
            server_url_obj.storediscovery = cursorRes.getString(cursorRes.getColumnIndex("storediscovery"))
            server_url_obj.createorder = cursorRes.getString(cursorRes.getColumnIndex("createorder"))
            server_url_obj.getuserorderlist = cursorRes.getString(cursorRes.getColumnIndex("getuserorderlist"))
            server_url_obj.insertproductviewcount = cursorRes.getString(cursorRes.getColumnIndex("insertproductviewcount"))
            server_url_obj.insertorderproducts = cursorRes.getString(cursorRes.getColumnIndex("insertorderproducts"))
            server_url_obj.getstoreidmenupdfrecent = cursorRes.getString(cursorRes.getColumnIndex("getstoreidmenupdfrecent"))
            server_url_obj.updateordernotificationflag = cursorRes.getString(cursorRes.getColumnIndex("updateordernotificationflag"))
            server_url_obj.ordernotificationlistcustomer = cursorRes.getString(cursorRes.getColumnIndex("ordernotificationlistcustomer"))
            server_url_obj.insertblocknotifications = cursorRes.getString(cursorRes.getColumnIndex("insertblocknotifications"))
            server_url_obj.storelocations = cursorRes.getString(cursorRes.getColumnIndex("storelocations"))
            server_url_obj.heyq_nutrition_update = cursorRes.getString(cursorRes.getColumnIndex("heyq_nutrition_update"))
            server_url_obj.heyq_productQRcodeinsert = cursorRes.getString(cursorRes.getColumnIndex("heyq_productQRcodeinsert"))
            server_url_obj.heyq_nutritionenable = cursorRes.getString(cursorRes.getColumnIndex("heyq_nutritionenable"))
            server_url_obj.heyq_productQRcodeget = cursorRes.getString(cursorRes.getColumnIndex("heyq_productQRcodeget"))
            server_url_obj.heyq_nutrition_insert = cursorRes.getString(cursorRes.getColumnIndex("heyq_nutrition_insert"))
            server_url_obj.insert_products = cursorRes.getString(cursorRes.getColumnIndex("insert_products"))
            server_url_obj.heyq_userproductpreferancesavedlocation = cursorRes.getString(cursorRes.getColumnIndex("heyq_userproductpreferancesavedlocation"))
            server_url_obj.heyq_categorylist_discover = cursorRes.getString(cursorRes.getColumnIndex("heyq_categorylist_discover"))
            server_url_obj.heyq_sharedimagedetails = cursorRes.getString(cursorRes.getColumnIndex("heyq_sharedimagedetails"))
            server_url_obj.heyq_userqrscanner = cursorRes.getString(cursorRes.getColumnIndex("heyq_userqrscanner"))
            server_url_obj.user_getIOS = cursorRes.getString(cursorRes.getColumnIndex("user_getIOS"))
            server_url_obj.heyq_issaveduser = cursorRes.getString(cursorRes.getColumnIndex("heyq_issaveduser"))
            server_url_obj.heyq_userlistview_notifications = cursorRes.getString(cursorRes.getColumnIndex("heyq_userlistview_notifications"))
            server_url_obj.heyq_usersharedproductsdata = cursorRes.getString(cursorRes.getColumnIndex("heyq_usersharedproductsdata"))
            server_url_obj.user_updateweb = cursorRes.getString(cursorRes.getColumnIndex("user_updateweb"))
            server_url_obj.heyq_userpreferance_insert = cursorRes.getString(cursorRes.getColumnIndex("heyq_userpreferance_insert"))
            server_url_obj.delete_images = cursorRes.getString(cursorRes.getColumnIndex("delete_images"))
            server_url_obj.heyq_discover = cursorRes.getString(cursorRes.getColumnIndex("heyq_discover"))
            server_url_obj.user_login = cursorRes.getString(cursorRes.getColumnIndex("user_login"))
            server_url_obj.product_list = cursorRes.getString(cursorRes.getColumnIndex("product_list"))
            server_url_obj.user_update_IOS = cursorRes.getString(cursorRes.getColumnIndex("user_update_IOS"))
            server_url_obj.heyq_nutrition_get = cursorRes.getString(cursorRes.getColumnIndex("heyq_nutrition_get"))
            server_url_obj.related_products_web = cursorRes.getString(cursorRes.getColumnIndex("related_products_web"))
            server_url_obj.heyq_userflag_notifications = cursorRes.getString(cursorRes.getColumnIndex("heyq_userflag_notifications"))
            server_url_obj.user_getweb = cursorRes.getString(cursorRes.getColumnIndex("user_getweb"))
            server_url_obj.heyq_userQRcodeinsert = cursorRes.getString(cursorRes.getColumnIndex("heyq_userQRcodeinsert"))
            server_url_obj.heyq_enablenotification = cursorRes.getString(cursorRes.getColumnIndex("heyq_enablenotification"))
            server_url_obj.user_insert_IOS = cursorRes.getString(cursorRes.getColumnIndex("user_insert_IOS"))
            server_url_obj.heyq_usershareddetailscouponcode = cursorRes.getString(cursorRes.getColumnIndex("heyq_usershareddetailscouponcode"))
            server_url_obj.heyq_userpreferance_delete = cursorRes.getString(cursorRes.getColumnIndex("heyq_userpreferance_delete"))
            server_url_obj.heyq_usersharedimagedetails_insert = cursorRes.getString(cursorRes.getColumnIndex("heyq_usersharedimagedetails_insert"))
            server_url_obj.heyq_storeQRcodeinsert = cursorRes.getString(cursorRes.getColumnIndex("heyq_storeQRcodeinsert"))
            server_url_obj.heyq_storeQRcodeget = cursorRes.getString(cursorRes.getColumnIndex("heyq_storeQRcodeget"))
            server_url_obj.heyq_product_details_qrcode_image = cursorRes.getString(cursorRes.getColumnIndex("heyq_product_details_qrcode_image"))
            server_url_obj.user_insertweb = cursorRes.getString(cursorRes.getColumnIndex("user_insertweb"))
            server_url_obj.discoveImageLink = cursorRes.getString(cursorRes.getColumnIndex("discoveImageLink"))
            server_url_obj.getrelatedproduct = cursorRes.getString(cursorRes.getColumnIndex("getrelatedproduct"))
            server_url_obj.heyq_product_imageurl = cursorRes.getString(cursorRes.getColumnIndex("heyq_product_imageurl"))
            server_url_obj.productiddetails_productqrcode = cursorRes.getString(cursorRes.getColumnIndex("productiddetails_productqrcode"))
            server_url_obj.storedetails_email = cursorRes.getString(cursorRes.getColumnIndex("storedetails_email"))
            server_url_obj.sharedimage_discountinfo = cursorRes.getString(cursorRes.getColumnIndex("sharedimage_discountinfo"))
            server_url_obj.productcategories = cursorRes.getString(cursorRes.getColumnIndex("productcategories"))
            server_url_obj.search_event_locationlistview = cursorRes.getString(cursorRes.getColumnIndex("search_event_locationlistview"))
            server_url_obj.php2 = cursorRes.getString(cursorRes.getColumnIndex("php2"))
            server_url_obj.location_distanceeventlist = cursorRes.getString(cursorRes.getColumnIndex("location_distanceeventlist"))
            server_url_obj.event_qrimage = cursorRes.getString(cursorRes.getColumnIndex("event_qrimage"))

            server_url_obj.fetcheventlocation_eventId = cursorRes.getString(cursorRes.getColumnIndex("fetcheventlocation_eventId"))
            server_url_obj.eventlistview = cursorRes.getString(cursorRes.getColumnIndex("eventlistview"))
            server_url_obj.eventqrcode_insert = cursorRes.getString(cursorRes.getColumnIndex("eventqrcode_insert"))
            server_url_obj.usershared_eventdata = cursorRes.getString(cursorRes.getColumnIndex("usershared_eventdata"))
            server_url_obj.dynamiceventqrcode = cursorRes.getString(cursorRes.getColumnIndex("dynamiceventqrcode"))
            server_url_obj.getlistusercampaigndetails = cursorRes.getString(cursorRes.getColumnIndex("getlistusercampaigndetails"))
            server_url_obj.updateusercampaignmemberpush = cursorRes.getString(cursorRes.getColumnIndex("updateusercampaignmemberpush"))
            server_url_obj.insertusersharedlinks = cursorRes.getString(cursorRes.getColumnIndex("insertusersharedlinks"))
            server_url_obj.insertuserlinks = cursorRes.getString(cursorRes.getColumnIndex("insertuserlinks"))
            server_url_obj.getuserlinks = cursorRes.getString(cursorRes.getColumnIndex("getuserlinks"))

            server_url_obj.issavedproductslist = cursorRes.getString(cursorRes.getColumnIndex("issavedproductslist"))
            server_url_obj.orderdatasinglerecord = cursorRes.getString(cursorRes.getColumnIndex("orderdatasinglerecord"))
            server_url_obj.insertreferearnshare = cursorRes.getString(cursorRes.getColumnIndex("insertreferearnshare"))
            server_url_obj.validationreferuser = cursorRes.getString(cursorRes.getColumnIndex("validationreferuser"))
            server_url_obj.insertvalidationnewuserrefer = cursorRes.getString(cursorRes.getColumnIndex("insertvalidationnewuserrefer"))
            server_url_obj.getcreditscoredata = cursorRes.getString(cursorRes.getColumnIndex("getcreditscoredata"))
            server_url_obj.updaterefercreditscore = cursorRes.getString(cursorRes.getColumnIndex("updaterefercreditscore"))
            server_url_obj.ordernotificationupdate = cursorRes.getString(cursorRes.getColumnIndex("ordernotificationupdate"))
            server_url_obj.insertpaymentorders = cursorRes.getString(cursorRes.getColumnIndex("insertpaymentorders"))

            server_url_obj.heyq_product_qrcode_image_generation = cursorRes.getString(cursorRes.getColumnIndex("heyq_product_qrcode_image_generation"))

        }
        // Closes the cursor before returning; the database connection itself stays open and is
        // owned by the helper.
        cursorRes.close()
        return server_url_obj
    }

    /**
     * For inserting all Url values in one single record
     */
    fun insertServerUrls(mServerUrlObj: storeqrData?): Boolean {
        // Returns true when the update changed at least one row or the insert produced a row id;
        // SQLiteDatabase.insert returns -1 on failure, which leaves result false.
        var result: Boolean = false

        //Here check already inserted then follow update other wise follow insert operation of DB
        if (updateServerUrls(mServerUrlObj)) {
            //if it returns true means update done. if there is no record inserted then it will not performed update operation.
            result = true
        } else {
            //now update not done, now insert processing done here...
            val db = writableDatabase
            // Reached only when no row has the record id, as on first launch, so this method never
            // adds a second record while one exists.
            val insertObj = db.insert(APP_SERVER_URLS_TABLE, null, getUrlStoreContentValues(mServerUrlObj))
            if (insertObj > -1) {
                result = true
            }
        }
        return result
    }

    /**
     * For updating all Url values in one single record
     */
    private fun updateServerUrls(mServerUrlObj: storeqrData?): Boolean {
        // Overwrites every URL column of the record, nulls included, so a property left null in
        // mServerUrlObj clears the stored URL instead of keeping the old one.
        var result: Boolean = false

        val db = writableDatabase
        val affectedRow: Int = db.update(
                APP_SERVER_URLS_TABLE,
                getUrlStoreContentValues(mServerUrlObj),
                APP_SERVER_URL_RECORD_ID_KEY_FIELD + "=?",
                arrayOf(APP_SERVER_URL_RECORD_ID_VALUE)
        )

        // update returns the number of rows changed; zero means no record exists yet, which is how
        // insertServerUrls knows to insert instead.
        if (affectedRow >= 1) {
            result = true
        }
        return result
    }

    /**
     * Builds the column-to-value map shared by insert and update. With a null mServerUrlObj every
     * ?. yields null, so the map holds the record id and NULL for each URL column.
     */
    private fun getUrlStoreContentValues(mServerUrlObj: storeqrData?): ContentValues {
        val values: ContentValues = ContentValues()
        // Put on both paths: on insert it makes the new row findable by serverUrls and later
        // updates, and on update it rewrites the key with the value it was matched on.
        values.put(APP_SERVER_URL_RECORD_ID_KEY_FIELD, APP_SERVER_URL_RECORD_ID_VALUE)


        // Keys are raw column names; a key that is not a column of the table makes the update in
        // updateServerUrls throw a SQLiteException before any insert is tried.
        values.put("related_products_IOS",mServerUrlObj?.related_products_IOS)
        //insertreferearnshare
        values.put("insertreferearnshare",mServerUrlObj?.insertreferearnshare)
        //validationreferuser
        values.put("validationreferuser",mServerUrlObj?.validationreferuser)
        //insertvalidationnewuserrefer
        values.put("insertvalidationnewuserrefer",mServerUrlObj?.insertvalidationnewuserrefer)
        //getcreditscoredata
        values.put("getcreditscoredata",mServerUrlObj?.getcreditscoredata)
        //updaterefercreditscore
        values.put("updaterefercreditscore",mServerUrlObj?.updaterefercreditscore)

        values.put("userinsertdeviceid",mServerUrlObj?.userinsertdeviceid)
        values.put("insertratingreview",mServerUrlObj?.insertratingreview)
        values.put("updateorderamount",mServerUrlObj?.updateorderamount)
        values.put("updateordernotification",mServerUrlObj?.updateordernotification)

        values.put("storelocations",mServerUrlObj?.storelocations)
        values.put("cityscan",mServerUrlObj?.cityscan)
        values.put("storediscovery",mServerUrlObj?.storediscovery)
        values.put("createorder",mServerUrlObj?.createorder)
        values.put("getuserorderlist",mServerUrlObj?.getuserorderlist)
        values.put("insertproductviewcount",mServerUrlObj?.insertproductviewcount)
        values.put("insertorderproducts",mServerUrlObj?.insertorderproducts)
        values.put("getstoreidmenupdfrecent",mServerUrlObj?.getstoreidmenupdfrecent)
        values.put("ordernotificationupdate",mServerUrlObj?.ordernotificationupdate)
        //heyq_product_qrcode_image_generation
        values.put("heyq_product_qrcode_image_generation",mServerUrlObj?.heyq_product_qrcode_image_generation)
        //insertpaymentorders
        values.put("insertpaymentorders",mServerUrlObj?.insertpaymentorders)

        values.put("ordernotificationlistcustomer",mServerUrlObj?.ordernotificationlistcustomer)

        values.put("updateordernotificationflag",mServerUrlObj?.updateordernotificationflag)
        values.put("insertblocknotifications",mServerUrlObj?.insertblocknotifications)
        values.put("userscannedstores",mServerUrlObj?.userscannedstores)

        values.put("heyq_nutrition_update",mServerUrlObj?.heyq_nutrition_update)
        values.put("heyq_productQRcodeinsert",mServerUrlObj?.heyq_productQRcodeinsert)
        values.put("heyq_nutritionenable",mServerUrlObj?.heyq_nutritionenable)
        values.put("heyq_productQRcodeget",mServerUrlObj?.heyq_productQRcodeget)
        values.put("heyq_nutrition_insert",mServerUrlObj?.heyq_nutrition_insert)
        values.put("insert_products",mServerUrlObj?.insert_products)
        values.put("heyq_userproductpreferancesavedlocation",mServerUrlObj?.heyq_userproductpreferancesavedlocation)
        values.put("heyq_categorylist_discover",mServerUrlObj?.heyq_categorylist_discover)
        values.put("heyq_sharedimagedetails",mServerUrlObj?.heyq_sharedimagedetails)
        values.put("heyq_userqrscanner",mServerUrlObj?.heyq_userqrscanner)
        println("my coupon code io DB "+mServerUrlObj?.user_getIOS)
        values.put("user_getIOS",mServerUrlObj?.user_getIOS)
        values.put("heyq_issaveduser",mServerUrlObj?.heyq_issaveduser)
        values.put("heyq_userlistview_notifications",mServerUrlObj?.heyq_userlistview_notifications)
        values.put("heyq_usersharedproductsdata",mServerUrlObj?.heyq_usersharedproductsdata)
        values.put("user_updateweb",mServerUrlObj?.user_updateweb)
        values.put("heyq_userpreferance_insert",mServerUrlObj?.heyq_userpreferance_insert)
        values.put("delete_images",mServerUrlObj?.delete_images)
        values.put("heyq_discover",mServerUrlObj?.heyq_discover)
        values.put("heyq_usersharedproductsdata",mServerUrlObj?.heyq_usersharedproductsdata)
        values.put("user_login",mServerUrlObj?.user_login)
        values.put("product_list",mServerUrlObj?.product_list)
        values.put("user_update_IOS",mServerUrlObj?.user_update_IOS)
        values.put("heyq_nutrition_get",mServerUrlObj?.heyq_nutrition_get)
        values.put("related_products_web",mServerUrlObj?.related_products_web)
        values.put("heyq_userflag_notifications",mServerUrlObj?.heyq_userflag_notifications)
        values.put("user_getweb",mServerUrlObj?.user_getweb)
        values.put("heyq_userQRcodeinsert",mServerUrlObj?.heyq_userQRcodeinsert)
        values.put("heyq_enablenotification",mServerUrlObj?.heyq_enablenotification)
        values.put("user_insert_IOS",mServerUrlObj?.user_insert_IOS)
        values.put("heyq_usershareddetailscouponcode",mServerUrlObj?.heyq_usershareddetailscouponcode)
        values.put("heyq_userpreferance_delete",mServerUrlObj?.heyq_userpreferance_delete)
        values.put("heyq_usersharedimagedetails_insert",mServerUrlObj?.heyq_usersharedimagedetails_insert)
        values.put("heyq_storeQRcodeinsert",mServerUrlObj?.heyq_storeQRcodeinsert)
        values.put("heyq_storeQRcodeget",mServerUrlObj?.heyq_storeQRcodeget)
        values.put("heyq_product_details_qrcode_image",mServerUrlObj?.heyq_product_details_qrcode_image)
        values.put("user_insertweb",mServerUrlObj?.user_insertweb)
        values.put("discoveImageLink",mServerUrlObj?.discoveImageLink)
        values.put("getrelatedproduct",mServerUrlObj?.getrelatedproduct)
        values.put("heyq_product_imageurl",mServerUrlObj?.heyq_product_imageurl)
        values.put("productiddetails_productqrcode",mServerUrlObj?.productiddetails_productqrcode)
        values.put("storedetails_email",mServerUrlObj?.storedetails_email)
        values.put("sharedimage_discountinfo",mServerUrlObj?.sharedimage_discountinfo)
        values.put("productcategories",mServerUrlObj?.productcategories)
        values.put("search_event_locationlistview",mServerUrlObj?.search_event_locationlistview)
        values.put("php2",mServerUrlObj?.php2)
        values.put("location_distanceeventlist",mServerUrlObj?.location_distanceeventlist)
        values.put("event_qrimage",mServerUrlObj?.event_qrimage)
        values.put("fetcheventlocation_eventId",mServerUrlObj?.fetcheventlocation_eventId)
        values.put("eventlistview",mServerUrlObj?.eventlistview)
        values.put("eventqrcode_insert",mServerUrlObj?.eventqrcode_insert)
        values.put("usershared_eventdata",mServerUrlObj?.usershared_eventdata)
        values.put("dynamiceventqrcode",mServerUrlObj?.dynamiceventqrcode)

        values.put("getlistusercampaigndetails",mServerUrlObj?.getlistusercampaigndetails)
        values.put("updateusercampaignmemberpush",mServerUrlObj?.updateusercampaignmemberpush)

        values.put("insertusersharedlinks",mServerUrlObj?.insertusersharedlinks)
        values.put("insertuserlinks",mServerUrlObj?.insertuserlinks)
        values.put("getuserlinks",mServerUrlObj?.getuserlinks)

        values.put("issavedproductslist",mServerUrlObj?.issavedproductslist)
        values.put("orderdatasinglerecord",mServerUrlObj?.orderdatasinglerecord)
        return values
    }

    /**
     * This runs onCreate against the existing file; tables that already exist in the old database
     * are left as they are. Raising DB_VERSION is what sends an installed database down this path.
     */
    override fun onUpgrade(p0: SQLiteDatabase?, p1: Int, p2: Int) {
        // p1 and p2, the old and new version numbers, are not read, so every version step takes
        // this same path.
        onCreate(p0)
    }

    //method to insert data
    fun insertProduct(product: Products):Boolean{

        // The result reflects only the product row; whether the image, related-product and store
        // writes succeed does not change it.
        var status = false//default value of write operation

        println("reach to save item")

        //Here check already inserted then follow update other wise follow insert operation of DB
        if (updateProduct(product)) {
            //if it returns true means update done. if there is no record inserted then it will not performed update operation.
            status = true
        } else {

            println("reach to save item 2")
            //now update not done, now insert processing done here...
            //we are writing data
            val db = this.writableDatabase

            // Both storeId and storeEmailAddress receive product.emailAddress, and both productURL
            // and website_url receive product.url; the read methods take storeId and emailAddress
            // from storeEmailAddress and url from website_url.
            val values = ContentValues()

            values.put(KEY_PRODUCT_ID, product.productId)
            values.put(KEY_PRODUCT_NAME, product.product_Name)
            values.put(KEY_CATEGORY_NAME, product.categoryName)
            values.put(KEY_PRODUCT_RATING, product.productRating)
            values.put(KEY_PRODUCT_PRICE, product.price)
            values.put(KEY_PRODUCT_DESCRIPTION, product.productDescription)
            values.put(KEY_STORE_ID, product.emailAddress)
            values.put(KEY_PRODUCT_TAGLINE, product.productSubtitle)
            values.put(KEY_PRODUCT_DISCOUNT, product.discountPrice)
            values.put(KEY_SAVE_STORE_RECORD,product.saveStoreRecord)
            values.put(KEY_PRODUCT_END_DATE,product.endDate)
            values.put(KEY_PRODUCT_CREATED_DATE,product.createdDate)
            println("my coupon code io DB "+product.couponCode)
            values.put(KEY_PRODUCT_COUPON,product.couponCode)
            values.put(KEY_PRODUCT_URL,product.url)
            values.put(KEY_NUTRITION_AVAILABLE,product.nutritionAvalible)
            values.put(KEY_WEBSITE_URL,product.url)
            values.put(KEY_STORE_email,product.emailAddress)

            //driving image records
            for (image in product.image!!){
                // Reaching this branch means updateProduct already ran these same image,
                // related-product and store upserts before finding no product row; running them
                // again matches the rows it wrote, so nothing is duplicated. image and
                // relatedProductsBos must be non-null, or !! throws a NullPointerException.
                insertProductImage(image)
            }

            //driving related products records
            for (relatedProduct in product.relatedProductsBos!!){
                insertRelatedProduct(relatedProduct)
            }

            //driving store details records
            val storeInfo: UserBo? = product.userBo
            val product_id:String? = product.productId

            if((storeInfo!=null)&&(product_id!=null)){
                // Skipped when the product has no userBo or no productId, since the store row is
                // keyed by productId.
                insertStoreDetails(storeInfo,product_id)
            }

            // The product row is written last, after its child rows.
            val rowId = db.insert(HEYQ_PRODUCT_LIST_TABLE, null, values)

            if (rowId > -1) {
                status = true
            }
        }
        return status
    }

    /**
     * Matches rows on productId, so every row with that id gets these values. The images, related
     * products and store details are upserted before the update, so those child rows are written
     * even when no product row exists yet and this returns false.
     */
    fun updateProduct(product: Products):Boolean{
        var status = false

        val db = this.writableDatabase
        val values = ContentValues()
        values.put(KEY_PRODUCT_ID, product.productId)
        values.put(KEY_PRODUCT_NAME, product.product_Name)
        values.put(KEY_CATEGORY_NAME, product.categoryName)
        values.put(KEY_PRODUCT_RATING, product.productRating)
        values.put(KEY_PRODUCT_PRICE, product.price)
        values.put(KEY_PRODUCT_DESCRIPTION, product.productDescription)
        values.put(KEY_STORE_ID, product.emailAddress)
        values.put(KEY_PRODUCT_TAGLINE, product.productSubtitle)
        values.put(KEY_PRODUCT_DISCOUNT, product.discountPrice)
        values.put(KEY_STORE_email,product.emailAddress)
        values.put(KEY_PRODUCT_END_DATE,product.endDate)
        values.put(KEY_PRODUCT_CREATED_DATE,product.createdDate)
        values.put(KEY_PRODUCT_COUPON,product.couponCode)

        values.put(KEY_PRODUCT_URL,product.url)
        values.put(KEY_NUTRITION_AVAILABLE,product.nutritionAvalible)
        values.put(KEY_WEBSITE_URL,product.url)

        // A null saveStoreRecord is written as NULL, which drops the product from
        // readAllSavedProductsInLocalData until the column is set back to "yes".
        values.put(KEY_SAVE_STORE_RECORD,product.saveStoreRecord)

        //driving image records
        for (image in product.image!!){
            insertProductImage(image)
        }

        //driving related products records
        for (relatedProduct in product.relatedProductsBos!!){
            insertRelatedProduct(relatedProduct)
        }

        //driving store details records
        val storeInfo: UserBo? = product.userBo
        val product_id:String? = product.productId

        println("reach to save item pro id ${product_id}")

        if((storeInfo!=null)&&(product_id!=null)){
            insertStoreDetails(storeInfo,product_id)
        }


        //now following code to update values
        val updatedRows: Int = db.update(HEYQ_PRODUCT_LIST_TABLE, values, "$KEY_PRODUCT_ID=?", arrayOf(product.productId))
        //int within this method indicates number of rows updated

        if (updatedRows >= 1) {
            // update returns the number of matched rows; 0 means the product is not stored yet,
            // and insertProduct then inserts it.
            status = true //this is saying operation went fine
        }

        return status
    }

    /**
     * Each row is filled in by loadProductDataFromCursor with three more queries, so ten products
     * cost 1 + 3 × 10 = 31 queries. There is no ORDER BY, so the order is whatever SQLite returns;
     * an empty table gives an empty list.
     */
    fun  readProducts():ArrayList<Products>{

        val listProducts=ArrayList<Products>()

        val db=this.readableDatabase

        val result=db.query(HEYQ_PRODUCT_LIST_TABLE,null,null,null,null,null,null)

        //We will iterate through all the records inside our database
        if(result.moveToFirst()){
            do {

                listProducts.add(loadProductDataFromCursor(result))
            }while (result.moveToNext())
        }

        result.close()
        return listProducts
    }

    //create a method to read the Info from Datatbase and load into the data object
    fun loadProductDataFromCursor(result: Cursor): Products {
        // Reads the row the cursor currently points at without moving it, so callers do the
        // positioning. productId must not be NULL in that row, because it is assigned below to
        // non-null String locals and Kotlin throws on a null there. userBo is never null
        // afterwards, since readStoreDetailsByProductId returns an empty UserBo when no store row
        // exists.
        val model: Products = Products()
        model.productId = result.getString(result.getColumnIndex(KEY_PRODUCT_ID))

        model.product_Name = result.getString(result.getColumnIndex(KEY_PRODUCT_NAME))
        model.categoryName = result.getString(result.getColumnIndex(KEY_CATEGORY_NAME))
        model.productRating = result.getString(result.getColumnIndex(KEY_PRODUCT_RATING))
        model.saveStoreRecord = result.getString(result.getColumnIndex(KEY_SAVE_STORE_RECORD))
        model.productDescription = result.getString(result.getColumnIndex(KEY_PRODUCT_DESCRIPTION))
        model.price = result.getString(result.getColumnIndex(KEY_PRODUCT_PRICE))
        model.storeId = result.getString(result.getColumnIndex(KEY_STORE_email))
        model.discountPrice = result.getString(result.getColumnIndex(KEY_PRODUCT_DISCOUNT))
        model.couponCode = result.getString(result.getColumnIndex(KEY_PRODUCT_COUPON))
        model.nutritionAvalible = result.getString(result.getColumnIndex(KEY_NUTRITION_AVAILABLE))
        model.url = result.getString(result.getColumnIndex(KEY_WEBSITE_URL))
        model.emailAddress = result.getString(result.getColumnIndex(KEY_STORE_email))

        val product_id: String = result.getString(result.getColumnIndex(KEY_PRODUCT_ID))
        val storeInfo: UserBo = readStoreDetailsByProductId(product_id)
        model.userBo = storeInfo

        val product_id2: String = result.getString(result.getColumnIndex(KEY_PRODUCT_ID))
        val allImages: ArrayList<Image> = readImagesByProductId(product_id2)
        model.image = allImages

        val product_id3: String = result.getString(result.getColumnIndex(KEY_PRODUCT_ID))
        val allRelatedProducts: ArrayList<relatedProductsBos> = readRelatedProductsByProductId(product_id3)
        model.relatedProductsBos = allRelatedProducts

        return model
    }

    //read a single product by its id
    fun readProductById(id:String): Products?{

        // Returns null when no row has the id; if several rows share it, only the first one the
        // query returns is loaded.
        val db = this.readableDatabase

        val cursor = db.query(HEYQ_PRODUCT_LIST_TABLE,
                null,
                KEY_PRODUCT_ID +"=?",
                arrayOf(id),
                null,
                null,
                null)

        var model:Products? = null
        // moveToFirst returns false on an empty cursor, which leaves model null.
        if(cursor.moveToFirst()) {
            model = loadProductDataFromCursor(cursor)
        }

        cursor.close()
        return model
    }

    /**
     * Selects rows whose saveStoreRecord is exactly "yes"; SQLite compares TEXT case-sensitively
     * by default, so "Yes" or "YES" is not returned. Each row is mapped inline to the same fields
     * loadProductDataFromCursor sets, so a field added there must be added here as well.
     */
    fun readAllSavedProductsInLocalData(): ArrayList<Products>{

        val db = this.readableDatabase

        val cursor = db.query(HEYQ_PRODUCT_LIST_TABLE, null, KEY_SAVE_STORE_RECORD+"=?",arrayOf("yes"), null, null, null)

        val savedProducts = ArrayList<Products>()

        //We will iterate through all the records inside our database
        if(cursor.moveToFirst()){
            do{
                val model = Products()

                model.productId = cursor.getString(cursor.getColumnIndex(KEY_PRODUCT_ID))
                model.product_Name = cursor.getString(cursor.getColumnIndex(KEY_PRODUCT_NAME))
                model.productRating = cursor.getString(cursor.getColumnIndex(KEY_PRODUCT_RATING))
                model.categoryName = cursor.getString(cursor.getColumnIndex(KEY_CATEGORY_NAME))
                model.saveStoreRecord = cursor.getString(cursor.getColumnIndex(KEY_SAVE_STORE_RECORD))
                model.productDescription = cursor.getString(cursor.getColumnIndex(KEY_PRODUCT_DESCRIPTION))
                model.price = cursor.getString(cursor.getColumnIndex(KEY_PRODUCT_PRICE))
                model.discountPrice = cursor.getString(cursor.getColumnIndex(KEY_PRODUCT_DISCOUNT))
                model.couponCode = cursor.getString(cursor.getColumnIndex(KEY_PRODUCT_COUPON))
                model.url = cursor.getString(cursor.getColumnIndex(KEY_WEBSITE_URL))
                model.nutritionAvalible = cursor.getString(cursor.getColumnIndex(KEY_NUTRITION_AVAILABLE))
                model.emailAddress = cursor.getString(cursor.getColumnIndex(KEY_STORE_email))
                model.storeId = cursor.getString(cursor.getColumnIndex(KEY_STORE_email))

                // As in loadProductDataFromCursor, a NULL productId throws here, and each row
                // costs three more queries for store, images and related products.
                val product_id:String = cursor.getString(cursor.getColumnIndex(KEY_PRODUCT_ID))
                val storeInfo:UserBo =  readStoreDetailsByProductId(product_id)

                model.userBo = storeInfo

                val product_id2:String = cursor.getString(cursor.getColumnIndex(KEY_PRODUCT_ID))
                val allImages:ArrayList<Image> =  readImagesByProductId(product_id2)

                model.image = allImages

                val product_id3:String = cursor.getString(cursor.getColumnIndex(KEY_PRODUCT_ID))
                val allRelatedProducts:ArrayList<relatedProductsBos> =  readRelatedProductsByProductId(product_id3)

                model.relatedProductsBos = allRelatedProducts

                println(model.product_Name)
                println(model.saveStoreRecord)

                savedProducts.add(model)
            } while(cursor.moveToNext());
        }
        cursor.close()
        return savedProducts
    }



    //product image starts here

    fun insertProductImage(image:Image):Boolean{
        // Upserts one image: the update matches productId and imageId together, and only a miss
        // leads to an insert. Both values must be non-null, because SQLiteDatabase rejects null
        // selection arguments.
        var status = false//for this point default status is false

        if(updateProductImage(image)){
            status = true
        }else {
            val db = this.writableDatabase

            val values = ContentValues()
            values.put(KEY_EMAIL_ADDRESS, image.emailAddress)
            values.put(KEY_IMAGE_ID, image.id)
            values.put(KEY_PRODUCT_ID, image.productId)
            values.put(KEY_IMAGE_URL,image.imageUrl)
            values.put(KEY_IMAGE_TYPE,image.imageType)

            // A row id of -1 means the insert failed, leaving status false.
            val rowId = db.insert(HEYQ_PRODUCT_IMAGE_TABLE, null, values)
            if (rowId > -1) {
                status = true
            }
        }
        return status
    }


    /**
     * Rewrites every column of the matching image rows, including the two match keys, which
     * therefore stay as they were; returns true when at least one row matched.
     */
    fun updateProductImage(image: Image):Boolean{
        var status = false

        val db = this.writableDatabase
        val values = ContentValues()
        values.put(KEY_EMAIL_ADDRESS, image.emailAddress)
        values.put(KEY_IMAGE_ID, image.id)
        values.put(KEY_PRODUCT_ID, image.productId)
        values.put(KEY_IMAGE_URL, image.imageUrl)
        values.put(KEY_IMAGE_TYPE, image.imageType)

        val updatedRows: Int = db.update(HEYQ_PRODUCT_IMAGE_TABLE, values, KEY_PRODUCT_ID+"=? AND "+KEY_IMAGE_ID+"=?", arrayOf(image.productId,image.id))

        if(updatedRows>=1){
            status =true
        }

        return status

    }

    //store details starts here

    fun insertStoreDetails(storeInfo: UserBo,productIdstr:String):Boolean{
        // Keeps one store row per productIdstr: the update matches on productId alone and the
        // insert runs only when nothing matched.
        var status = false

        if(updateStoreDetails(storeInfo,productIdstr)){
            status = true
        }else {
            val db = this.writableDatabase

            val values = ContentValues()

            values.put("address",storeInfo.address)
            values.put(KEY_STORE_NAME,storeInfo.storeNameBO)
            values.put("countryCode",storeInfo.countryCode)
            values.put(KEY_PRODUCT_CITY,storeInfo.city)
            values.put("openingHours",storeInfo.openingHours)
            values.put("phoneNumber",storeInfo.phoneNumber)
            // The row is linked through the productIdstr argument, not through any id inside
            // storeInfo.
            values.put(KEY_PRODUCT_ID,productIdstr)

            val rowId = db.insert(HEYQ_STORE_DETAILS_TABLE, null, values)
            if (rowId > -1) {
                status = true
            }
        }
        return status
    }


    /**
     * Overwrites all store columns of the rows for productIdstr; a null field in storeInfo is
     * written as NULL.
     */
    fun updateStoreDetails(storeInfo: UserBo,productIdstr:String):Boolean{
        var status = false

        val db = this.writableDatabase
        val values = ContentValues()

        values.put("address",storeInfo.address)
        values.put(KEY_STORE_NAME,storeInfo.storeNameBO)
        values.put(KEY_PRODUCT_CITY,storeInfo.city)
        values.put("openingHours",storeInfo.openingHours)
        values.put("phoneNumber",storeInfo.phoneNumber)
        values.put("countryCode",storeInfo.countryCode)
        values.put(KEY_PRODUCT_ID,productIdstr)

        // Only rows for this product are touched; another product saved with the same store keeps
        // its own row unchanged.
        val updatedRows: Int = db.update(HEYQ_STORE_DETAILS_TABLE, values, KEY_PRODUCT_ID+"=?", arrayOf(productIdstr))

        if(updatedRows>=1){
            status =true
        }

        return status

    }



    /**
     * to read saved value and check the status of it
     */
    fun readSavedValueByProductId(productId:String):String{

        // Returns "" when no row has productId. With several matching rows the loop keeps
        // overwriting status, so the last row read wins: rows holding "yes" then "no" return "no".
        // A row whose saveStoreRecord is NULL makes the assignment throw, because status is a
        // non-null String.
        var status:String = ""
        val db: SQLiteDatabase = this.readableDatabase

        val cursor=db.query(HEYQ_PRODUCT_LIST_TABLE,
                null,
                KEY_PRODUCT_ID+"=?",
                arrayOf(productId),
                null,
                null,
                null)

        if(cursor.moveToFirst()) {
            do {
                println(cursor.getString(cursor.getColumnIndex(KEY_SAVE_STORE_RECORD)))
                println(cursor.getString(cursor.getColumnIndex(KEY_PRODUCT_NAME)))

                status = cursor.getString(cursor.getColumnIndex(KEY_SAVE_STORE_RECORD))


            } while (cursor.moveToNext())
        }

        cursor.close()
        return status
    }


    //products images list all records related to the particular product id
    fun readImagesByProductId(productId:String): ArrayList<Image> {

        // Collects every image row for productId in query order; with none it returns an empty
        // list, never null.
        val db: SQLiteDatabase = this.readableDatabase
        val allImages = ArrayList<Image>()

        val cursor=db.query(HEYQ_PRODUCT_IMAGE_TABLE,
                null,
                KEY_PRODUCT_ID+"=?",
                arrayOf(productId),
                null,
                null,
                null)

        if(cursor.moveToFirst()) {
            do {
                val model:Image = Image()
                model.id = cursor.getString(cursor.getColumnIndex(KEY_IMAGE_ID))
                model.emailAddress = cursor.getString(cursor.getColumnIndex(KEY_EMAIL_ADDRESS))
                model.imageUrl= cursor.getString(cursor.getColumnIndex(KEY_IMAGE_URL))
                model.imageType = cursor.getString(cursor.getColumnIndex(KEY_IMAGE_TYPE))
                model.productId = cursor.getString(cursor.getColumnIndex(KEY_PRODUCT_ID))
                allImages.add(model)
            } while (cursor.moveToNext())
        }

        cursor.close()
        return allImages
    }


    //store details list all records related to the particular product id
    fun readStoreDetailsByProductId(productId:String): UserBo {

        // Always returns a UserBo: with no matching row its fields stay at the UserBo defaults, so
        // callers cannot spot a missing store by a null check. Only the first matching row is
        // used.
        val db: SQLiteDatabase = this.readableDatabase
        val storeInfo = UserBo()

        val cursor=db.query(HEYQ_STORE_DETAILS_TABLE,
                null,
                KEY_PRODUCT_ID+"=?",
                arrayOf(productId),
                null,
                null,
                null)

        if(cursor.moveToFirst()) {

            storeInfo.storeNameBO = cursor.getString(cursor.getColumnIndex(KEY_STORE_NAME))
            storeInfo.city = cursor.getString(cursor.getColumnIndex(KEY_PRODUCT_CITY))
            storeInfo.address = cursor.getString(cursor.getColumnIndex("address"))
            storeInfo.openingHours = cursor.getString(cursor.getColumnIndex("openingHours"))
            storeInfo.phoneNumber = cursor.getString(cursor.getColumnIndex("phoneNumber"))
            storeInfo.countryCode = cursor.getString(cursor.getColumnIndex("countryCode"))

        }

        cursor.close()
        return storeInfo
    }


    //related products detail starts here

    fun insertRelatedProduct(relatedProduct: relatedProductsBos):Boolean{
        // relatedproductId is the owning product's id and goes into the productId column;
        // actual_related_ProductId is the id of the product being pointed to.
        var status = false


        // Update first, keyed on productId and relatedProductId, so a repeat save does not add a
        // second row for it.
        if(updateRelatedProduct(relatedProduct)){
            status = true
        }else {
            val db = this.writableDatabase


            val values = ContentValues()
            values.put(RELATED_PRODUCT_ID, relatedProduct.relatedproductId)
            values.put(ACTUAL_RELATED_PRODUCT_ID, relatedProduct.actual_related_ProductId)

            val rowId = db.insert(HEYQ_RELATED_PRODUCTS_LIST_TABLE, null, values)
            if (rowId > -1) {
                status = true
            }
        }
        return status
    }



    /**
     * The two columns written are the same two used in the match, so a matching row is left as it
     * was; the call serves as an existence check that lets insertRelatedProduct skip a duplicate
     * insert.
     */
    fun updateRelatedProduct(relatedProduct: relatedProductsBos):Boolean{
        var status = false

        val db = this.writableDatabase
        val values = ContentValues()

        values.put(RELATED_PRODUCT_ID, relatedProduct.relatedproductId)
        values.put(ACTUAL_RELATED_PRODUCT_ID, relatedProduct.actual_related_ProductId)


        // The match uses both the owning productId and relatedProductId, so the same related
        // product stored under another product keeps its own row.
        val updatedRows: Int = db.update(HEYQ_RELATED_PRODUCTS_LIST_TABLE, values, RELATED_PRODUCT_ID+"=? AND "+ACTUAL_RELATED_PRODUCT_ID+"=?", arrayOf(relatedProduct.relatedproductId, relatedProduct.actual_related_ProductId))

        if(updatedRows>=1){
            status =true
        }

        return status

    }



    //related products list all records related to the particular product id
    fun readRelatedProductsByProductId(productId:String): ArrayList<relatedProductsBos> {

        // Filters on the owning product's id in the productId column, so it returns the links
        // stored for that product, not rows that point at it; with none it returns an empty list.
        val db: SQLiteDatabase = this.readableDatabase
        val allRelatedProducts = ArrayList<relatedProductsBos>()

        val cursor=db.query(HEYQ_RELATED_PRODUCTS_LIST_TABLE,
                null,
                RELATED_PRODUCT_ID+"=?",
                arrayOf(productId),
                null,
                null,
                null)

        if(cursor.moveToFirst()) {
            do {
                val model: relatedProductsBos = relatedProductsBos()
                model.relatedproductId = cursor.getString(cursor.getColumnIndex(RELATED_PRODUCT_ID))
                model.actual_related_ProductId = cursor.getString(cursor.getColumnIndex(ACTUAL_RELATED_PRODUCT_ID))

                allRelatedProducts.add(model)
            } while (cursor.moveToNext())
        }

        cursor.close()
        return allRelatedProducts
    }


}
