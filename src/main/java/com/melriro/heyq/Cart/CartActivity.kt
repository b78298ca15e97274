package com.melriro.heyq.Cart

import com.melriro.heyq.API.OrderedProducts

import java.util.ArrayList

/**
 * Top-level mutable state, shared process-wide and outliving any activity.
 */
var previousOrdersItemArr = ArrayList<OrderedProducts>()
var previous_Order_Amount : String = String()
