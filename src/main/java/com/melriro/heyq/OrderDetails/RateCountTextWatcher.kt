/*
 * Shows a live character count in a label while the user types.
 */
package com.melriro.heyq.OrderDetails

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView

class RateCountTextWatcher(private val countText:TextView, private val maxLength:Int):TextWatcher {
    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Displays the text's length against the limit, so five characters with maxLength 150 read
        // "5/150"; the limit is only shown here, not enforced.
        countText.text = s?.toString()?.length.toString()+"/"+maxLength
    }
    override fun afterTextChanged(p0: Editable?) {}

}
