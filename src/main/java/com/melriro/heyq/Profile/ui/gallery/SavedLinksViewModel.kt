/*
 * An empty ViewModel that SavedLinksFragment obtains but stores nothing in.
 */
package com.melriro.heyq.Profile.ui.gallery

import androidx.lifecycle.ViewModel

class SavedLinksViewModel : ViewModel() {


}
