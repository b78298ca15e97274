package com.melriro.heyq.StoreList

import com.melriro.heyq.API.OrderedProducts
import com.melriro.heyq.API.Products

/**
 * Cart state shared across screens; StoreListAdapter adds, updates and removes entries here.
 */
var cartItemsArr: ArrayList<Products> = ArrayList()
var previousOrdersItemArr :ArrayList<OrderedProducts>  = ArrayList()
var order_id = ""
var update_order_number = ""
var previous_Order_Amount = ""
