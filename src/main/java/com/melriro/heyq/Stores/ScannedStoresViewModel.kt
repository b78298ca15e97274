/*
 * Holds no state; the fragment obtains it scoped to itself.
 */
package com.melriro.heyq.Stores

import androidx.lifecycle.ViewModel

class ScannedStoresViewModel : ViewModel() {


}
