/*
 * Builds rows for an array of titles. Every row is inflated fresh from profile_custom_list, its
 * EditText is tagged with position plus one, and the deals switch is hidden. The row at position 4
 * reverses this: the title and text field are hidden and the switch is shown. getValues reads the
 * lateinit firstText, which this class never assigns, so it must be set from outside before that
 * call.
 */
package com.melriro.heyq.Profile

import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Switch
import android.widget.TextView
import com.melriro.heyq.R

class ProfileAdapter(private val context: Activity, private val title:Array<String>) : ArrayAdapter<String>(context, R.layout.profile_custom_list, title) {

    /**
     * Must be assigned from outside before getValues runs; otherwise reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var firstText: EditText
   override fun getView(position: Int, convertView: View?, parent: ViewGroup): View{


       val inflater = context.layoutInflater
       // convertView is not reused, so each call inflates a new row and attaches a new text
       // watcher.
       val view = inflater.inflate(R.layout.profile_custom_list, null, true)

       val titleText = view.findViewById(R.id.title) as TextView
        val codeText =view.findViewById(R.id.code) as EditText

        // Tags start at 1, so the first row's field carries tag 1.
        codeText.setTag(position + 1)
        println("my tag all time $position")

       val dealsList = view.findViewById(R.id.deals_switch) as Switch
        dealsList.visibility = View.INVISIBLE
       titleText.text = title[position]

       codeText.addTextChangedListener(object : TextWatcher {
           override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
               Log.i("Hello here i am","in profile done click")
           }

           override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

           }

           override fun afterTextChanged(s: Editable) {

               if (s.length == 1) {

               }
           }
       })



        // Position 4 is the fifth row.
        if(position==4){
            println("reached 4")
            titleText.visibility = View.INVISIBLE
            codeText.visibility = View.INVISIBLE
            dealsList.visibility = View.VISIBLE
        }



        return view
    }

    fun getValues(): String {

        return firstText.getText().toString();


    }







}
