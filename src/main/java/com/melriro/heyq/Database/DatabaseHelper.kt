package com.melriro.heyq.Database

/**
 * Database file name; changing it makes an open helper use a different file, and rows in the old
 * file are no longer read.
 */
const val DATABASE_NAME = "HEYQ_DB"
/**
 * As an SQLiteOpenHelper version this may only rise: raising it runs onUpgrade on existing
 * installs, and lowering it makes the default onDowngrade throw.
 */
const val VERSION = 6
/**
 * Lookups match on the string values, not on the Kotlin names, so renaming a constant is harmless
 * but editing a value changes which key it addresses.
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
/**
 * The values here differ in case from their neighbours, for example QRcode against qrcode; SQLite
 * compares column names without regard to case, but other consumers of these strings may not.
 */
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
 * COL_IMAGE_PRODUCT_ID, COL_PRODUCT_ID, COL_STORE_PRODUCT_ID and COL_RELATED_PRODUCT_ID all hold
 * "productId", so editing one of them leaves the others unchanged.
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
/**
 * COL_STORENAME and COL_STORE_NAME both hold "storeName"; they are separate constants with equal
 * values.
 */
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
 * This value is matched exactly as spelled, so it must stay in step with any table already created
 * with it.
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
const val COL_HEYQ_NUTRITION_UPDATE_URL = "heyq_nutrition_update"
const val COL_NUTRITION_ENABLE_URL = "heyq_nutritionenable"

const val COL_EVENTS_LIST_VIEW_URL = "eventlistview"

const val COL_SEARCH_EVENT_LOCATION_LIST_VIEW_URL = "search_event_locationlistview"


const val COL_FETCH_EVENT_LOCATION_EVENT_ID_URL = "fetcheventlocation_eventId"

const val COL_DISCOVER_IMAGE_LINK_URL = "discoveImageLink"



const val COL_HEY_Q_NUTRITION_GET_URL = "heyq_nutrition_get"
const val COL_HEY_Q_NUTRITION_INSERT_URL = "heyq_nutrition_insert"


/**
 * These constants drop the _URL suffix but share the naming pattern of the URL keys above.
 */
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



const val COL_COUPONCODE = "couponCode"

/**
 * Unlike its camel-case neighbours, this value is snake case, and it must be used exactly as
 * written.
 */
const val COL_DATECREATED = "date_created"


const val COL_ENDDATE = "endDate"
