/*
 * Binds each scanned store to a list row that shows its name, address, photo, a type icon and a
 * block toggle, and passes row and button taps back to the owning fragment. getView inflates a
 * row, puts in fallback text when the name or address is empty, and loads the photo through
 * Picasso only when a photo reference exists. It labels the button from the store's blocked flag.
 * The click handlers send the store, plus the flag value it should switch to, to the fragment.
 */
package com.melriro.heyq.Stores

import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.melriro.heyq.API.Stores
import com.melriro.heyq.R
import com.squareup.picasso.Picasso

/**
 * One fragment supplies the layout inflater, the resources and both click callbacks, and the title
 * list backs both ArrayAdapter and the direct indexing done in getView.
 */
class ScannedStoresAdapter(private val context:ScannedStoresFragment, private val title: ArrayList<Stores>, private val itemClickListener: ScannedStoresFragment ) :
   ArrayAdapter<Stores>(context.requireContext(), R.layout.userscanned_stores_list, title) {
    override fun getView(position: Int, view: View?, parent: ViewGroup): View {
        val layoutInflater = context.layoutInflater

        val rowView = layoutInflater.inflate(R.layout.userscanned_stores_list,null, true)


        val titleText = rowView.findViewById(R.id.title) as TextView

        val subtitleText = rowView.findViewById(R.id.description) as TextView
        val blockbtn = rowView.findViewById(R.id.block_store) as Button
        val productImage = rowView.findViewById(R.id.productImage) as ImageView


        val store_type_image = rowView.findViewById(R.id.store_type_image) as ImageView

        // this code sets the values of the objects to values from the arrays
        titleText.setText(title[position].storeName)

        println("check here store name block "+title[position].is_blocked())
        println("check here store name id "+title[position].storeId)
        println(""+title[position].storeName)
        subtitleText.setText(title[position].address)


        // url becomes an empty string when photoReference is empty, so the Picasso load below is
        // skipped and the image keeps its inflated content.
        var url = if (title[position].photoReference!!.isNotEmpty()){title[position].photoReference!!.toString()}else{""}

        // An empty name or address is replaced with localized placeholder text, overwriting the
        // value set above.
        if(title[position].storeName!!.length < 1){

            titleText.text = context.resources.getString(R.string.no_name_title)

        }
        if(title[position].address!!.length < 1){

            subtitleText.text = context.resources.getString(R.string.no_address_title)

        }


        println("my url $url")


        if(url != null && url.isNotEmpty() ){

            Picasso.get().load(url).fit().centerInside().placeholder(R.drawable.launch_icon).into(productImage);

            println("my tag all time $position")

        }

        // A blocked flag of "1" labels the button Unblock; any other value, including an empty
        // one, labels it Block.
        if(title[position].is_blocked()!!.isNotEmpty()) {
            if(title[position].is_blocked()!! == "1"){
                blockbtn.setText("Unblock")

            }else{
                blockbtn.setText("Block")
            }

        }else{
            blockbtn.setText("Block")
        }
        blockbtn.setTag(position)
        blockbtn.setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View?) {
                Log.i("Hello here i am","in save click")
                // The requested state is the inverse of the current one: "1" asks for "0", and
                // anything else, including empty, asks for "1". For example, a store flagged "0"
                // sends "1".
                if(title[position].is_blocked()!!.isNotEmpty()) {

                    if(title[position].is_blocked()!! == "1"){

                        itemClickListener.onBlockButtonClick(title[position], "0")

                    }else{
                        itemClickListener.onBlockButtonClick(title[position], "1")

                    }
                }else{
                    itemClickListener.onBlockButtonClick(title[position], "1")

                }

            }

        })


       // Store types other than the four named here, including "Others" and any unknown value, get
       // the others icon.
       if(title[position].storeType == "Restaurant"){
           store_type_image.setBackgroundResource(R.drawable.restaurant_store_icon)
       }else if(title[position].storeType == "Books"){
           store_type_image.setBackgroundResource(R.drawable.books_store_icon)
       }else if(title[position].storeType == "Clothes"){
           store_type_image.setBackgroundResource(R.drawable.cloths_store_icon)
       }else if(title[position].storeType == "Grocery"){
           store_type_image.setBackgroundResource(R.drawable.grocery_store_icon)
       }else if(title[position].storeType == "Others"){
           store_type_image.setBackgroundResource(R.drawable.others_store_icon)
       }else{
           store_type_image.setBackgroundResource(R.drawable.others_store_icon)
       }

        // A tap anywhere else on the row hands the store at this position to the fragment's
        // onItemClick.
        rowView.setOnClickListener(object: View.OnClickListener{
            override fun onClick(view: View?) {
                itemClickListener.onItemClick(title[position])
            }

        })
        return rowView
    }

    /**
     * Returns the store at the position, printing it to standard output first.
     */
    override fun getItem(position: Int): Stores {
        print(title[position])
        return title[position]
    }
}
