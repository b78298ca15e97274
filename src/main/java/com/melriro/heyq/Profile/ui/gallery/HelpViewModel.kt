/*
 * Declares an empty ViewModel that HelpFragment obtains; it holds no state.
 */
package com.melriro.heyq.Profile.ui.gallery

import androidx.lifecycle.ViewModel

class HelpViewModel : ViewModel()
