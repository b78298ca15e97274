/*
 * Empty view model fetched by the orders fragment; it holds no state.
 */
package com.melriro.heyq.Orders

import androidx.lifecycle.ViewModel

class OrdersViewModel : ViewModel()
