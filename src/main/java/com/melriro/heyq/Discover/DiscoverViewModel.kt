/*
 * Declares a ViewModel subclass that holds no state or logic.
 */
package com.melriro.heyq.Discover

import androidx.lifecycle.ViewModel

class DiscoverViewModel : ViewModel() {
}
