/*
 * Publishes a fixed placeholder string as read-only LiveData, while the mutable holder stays
 * private to this ViewModel.
 */
package com.melriro.heyq.Profile.ui.gallery

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class SavedProductsViewModel : ViewModel() {

    private val _text = MutableLiveData<String>().apply {
        value = "This is saved Fragment"
    }
    val text: LiveData<String> = _text
}
