/*
 * Shows categories as checkbox rows and reports the checked set to a listener whenever a box
 * changes. The adapter uses the caller's list as its own data, so items the caller adds or checks
 * show up after a notify call. filter narrows that shared list by name against a copy taken at
 * construction.
 */
package com.melriro.heyq.Filter

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.TextView
import com.melriro.heyq.R
import java.util.Locale

class FilterListAdapter(
    private val context: Activity,
    private val title: ArrayList<FilterCategories>,
    private val listener: FilterListListener
) :
    ArrayAdapter<FilterCategories>(context, R.layout.activity_filter_listview, title) {

    // backup copy of the list, used to restore it when filtering
    val tempArrayList:ArrayList<FilterCategories> = ArrayList(title)

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val inflater = context.layoutInflater
        // A fresh row is inflated for every position and convertView is not reused, so each row
        // starts from the layout and only checked items are switched on.
        val rowView = inflater.inflate(R.layout.activity_filter_listview, null, true)
        val nameText = rowView.findViewById(R.id.filter_categories_row_text) as TextView
        nameText.text = title.get(position).categoryName

        val checkbox = rowView.findViewById<CheckBox>(R.id.filter_categories_row_checkbox)
        if (title.get(position).isChecked)  {
            checkbox.isChecked = true
        }

        // Each change rescans the whole current list, so the listener gets every checked item in
        // it; for example, checking two rows yields a two-item list.
        checkbox.setOnCheckedChangeListener { buttonView, isChecked ->
            title.get(position).isChecked = isChecked
            run {
                val filtered =
                    title.filterTo(ArrayList<FilterCategories>())
                {it.isChecked}
                listener.selectedCategories(filtered)
            }
        }
        return rowView
    }

    //  method to filter
    fun filter(text: String?) {
        var text = text
        text = text!!.toLowerCase(Locale.getDefault())
        println(text)
        title.clear()
        println(text)
        // Empty text restores the full copy; otherwise a case-insensitive substring match keeps,
        // for example, "Bags" for the text "ag".
        if (text.isEmpty()) {
            title.addAll(tempArrayList)
            println(tempArrayList)
        } else {
            println("text lengthy")
            println(tempArrayList)
            for (i in tempArrayList.indices) {
                if (tempArrayList[i].categoryName?.toLowerCase(Locale.getDefault())!!.contains(text)) {
                    val myText = tempArrayList[i].categoryName
                    println("my searched items")
                    title.add(tempArrayList[i])
                    println( tempArrayList[i].categoryName)
                    println(title)
                }
            }
        }
        notifyDataSetChanged()
    }


}
