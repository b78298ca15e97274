/*
 * Backs the country picker list with two parallel lists, country names and name/code maps, and
 * draws each row as a capitalized name with its code right-aligned. filter empties and refills
 * those same lists in place from copies taken at construction, so the caller holding them sees the
 * filtered contents. Index i of the names always pairs with index i of the maps.
 */
package com.melriro.heyq.CountryCode

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.melriro.heyq.R
import java.util.Locale

class CountriesListAdapter(context: Activity, private  val title: ArrayList<String>, private  val dictArray: ArrayList<HashMap<String, String>>) :
    ArrayAdapter<String>(context, R.layout.countries_custom_list, title) {

    private val context: Activity

    init { this.context = context }

    // to work on copy
   val tempArrayList = ArrayList(title)
    /**
     * Snapshots of the full lists, taken before any filtering; filter always rebuilds from these,
     * so clearing the query restores every country.
     */
    var tempNameCodeList = ArrayList(dictArray)


    override fun getView(position: Int, view: View?, parent: ViewGroup): View {
        System.out.println(tempArrayList)

           val inflater = context.layoutInflater
           val rowView = inflater.inflate(R.layout.countries_custom_list, null, true)
            // Views which need to be show on screen
           val titleText = rowView.findViewById(R.id.title) as TextView
           val codeText = rowView.findViewById(R.id.code) as TextView
           codeText.gravity = Gravity.END
           // -1 sets every ARGB bit, which is opaque white.
           codeText.setTextColor(-1)
           // position indexes the current, possibly filtered, lists, so the name and the code both
           // come from the same entry.
           titleText.text = title.get(position).capitalize()
           codeText.text = dictArray.get(position).get("code")
           return rowView
    }



    override fun getItem(p0: Int): String? {
        return title[p0]
    }

     override fun getCount(): Int {
        return title.size
     }

     override fun getItemId(p0: Int): Long {
        return 0L
     }


    fun filter(charText: String?){
        var charText = charText!!
        charText = charText.toLowerCase(Locale.getDefault())
        System.out.println(charText)
        title.clear()
        dictArray.clear()
        System.out.println(charText)

        // Example: the query "IN" becomes "in", so "india" and "argentina" are re-added with their
        // code maps in snapshot order, and "chad" is dropped.
        if (charText.length == 0){
            title.addAll(tempArrayList)
            dictArray.addAll(tempNameCodeList)
            System.out.println(tempArrayList)
        }
        else {
            System.out.println("text lengthy")
            System.out.println(tempArrayList)
            var i = 0
            while (i < tempArrayList.size) {
                val str = tempArrayList[i]
                if (str.toLowerCase(Locale.getDefault()).contains(charText)) {
                    title.add(tempArrayList[i])
                    dictArray.add(tempNameCodeList[i])
                    System.out.println("my searched items")
                    System.out.println(title)
                }
                ++i
            }
        }
        // Runs after the lists are rebuilt so the ListView redraws with the new count and rows.
        notifyDataSetChanged()
    }

    class ViewHolder {
        var mSubHeader: TextView? = null
        var mHeader: TextView? = null
    }
}
