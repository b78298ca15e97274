/*
 * Empty view model that SettingsFragment obtains in onActivityCreated.
 */
package com.melriro.heyq

import androidx.lifecycle.ViewModel

class SettingsViewModel : ViewModel() {
}
