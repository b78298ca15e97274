/*
 * Gson maps an order's JSON onto public fields. Ids, store, status and money are flat text,
 * payment and delivery address are nested objects, and the line items form a list. Money values
 * such as amount, orderCgst and heyqDiscount arrive as strings and must be parsed to be used as
 * numbers; Utils.amountInFormat, for one, turns "12.5" into "12.50".
 */
package com.melriro.heyq.API;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * An order record (OrderParams.bos). Java with public fields, because callers read the item
 * list both as order.Items (the field) and as order.items (getItems()).
 */
public class Orders {

    @SerializedName("orderId")
    @Expose
    public String orderId;
    @SerializedName("orderString")
    @Expose
    public String orderString;
    @SerializedName("storeId")
    @Expose
    public String storeId;
    @SerializedName("storeName")
    @Expose
    public String storeName;
    @SerializedName("storeAddress")
    @Expose
    public String storeAddress;
    @SerializedName("phone_number")
    @Expose
    public String phone_number;
    @SerializedName("emailId")
    @Expose
    public String emailId;
    @SerializedName("status")
    @Expose
    public String status;
    @SerializedName("type")
    @Expose
    public String type;
    @SerializedName("tableName")
    @Expose
    public String tableName;
    @SerializedName("country_code")
    @Expose
    public String country_code;
    @SerializedName("amount")
    @Expose
    public String amount;
    @SerializedName("paymentAmount")
    @Expose
    public String paymentAmount;
    @SerializedName("createdDate")
    @Expose
    public String createdDate;
    @SerializedName("orderTitle")
    @Expose
    public String orderTitle;
    @SerializedName("orderDescription")
    @Expose
    public String orderDescription;
    @SerializedName("image")
    @Expose
    public String image;
    @SerializedName("store_type")
    @Expose
    public String store_type;
    @SerializedName("orderCgst")
    @Expose
    public String orderCgst;
    @SerializedName("orderSgst")
    @Expose
    public String orderSgst;
    @SerializedName("heyqDiscount")
    @Expose
    public String heyqDiscount;
    @SerializedName("referralCredits")
    @Expose
    public String referralCredits;
    @SerializedName("orderAmountRefund")
    @Expose
    public String orderAmountRefund;
    @SerializedName("invoiceUrl")
    @Expose
    public String invoiceUrl;
    @SerializedName("accountId")
    @Expose
    public String accountId;
    @SerializedName("accountName")
    @Expose
    public String accountName;
    /**
     * A nested JSON object, null when the key is absent.
     */
    @SerializedName("paymentBo")
    @Expose
    public paymentBo paymentBo;
    /**
     * Typed addressList, which is a single address record, so this holds one address and not a
     * list.
     */
    @SerializedName("addressBo")
    @Expose
    public addressList addressBo;
    /**
     * Starts as an empty list because the implicit no-argument constructor runs when Gson builds
     * the object, so an order with no "items" key reads as having no items instead of null.
     */
    @SerializedName("items")
    @Expose
    public ArrayList<OrderedProducts> Items = new ArrayList<>();

    /**
     * Returns the same list object as Items, so a change made through either one is seen by both.
     */
    public ArrayList<OrderedProducts> getItems() {
        return Items;
    }
}
