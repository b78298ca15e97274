/*
 * An empty ViewModel, scoped to AboutUsFragment through ViewModelProviders in onActivityCreated.
 */
package com.melriro.heyq.AboutUs

import androidx.lifecycle.ViewModel

class AboutUsViewModel : ViewModel() {

}
