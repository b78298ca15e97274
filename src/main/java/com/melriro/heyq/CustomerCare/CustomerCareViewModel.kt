/*
 * Empty view model that CustomerCareFragment obtains for its screen.
 */
package com.melriro.heyq.CustomerCare

import androidx.lifecycle.ViewModel

class CustomerCareViewModel : ViewModel() {
}
