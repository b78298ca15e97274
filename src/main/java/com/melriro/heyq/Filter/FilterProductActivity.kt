/*
 * Screen that fetches product categories, lets the user tick some, and returns them to the caller
 * as one comma-separated string. The caller passes an email and the previously chosen categories
 * as extras. The email goes to the fetch, and the string is split to pre-check matching items once
 * the fetch answers. The adapter and this activity share filterCategoriesArray, while
 * selectedFilterCategories is replaced by the adapter's checked list on every checkbox change.
 * Clear unchecks everything selected; apply joins the names and finishes with RESULT_OK.
 */
package com.melriro.heyq.Filter

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.ListView
import android.widget.SearchView
import androidx.appcompat.app.AppCompatActivity
import com.melriro.heyq.Database.DatabaseHelper
import com.melriro.heyq.GlobalClasses.Reachability
import com.melriro.heyq.R
import com.melriro.heyq.customViews.IndicatorView

class FilterProductActivity : AppCompatActivity(), CategoriesFilterListener, FilterListListener {
    /**
     * Backing list handed to the adapter; it stays empty until the server answers.
     */
    val filterCategoriesArray= ArrayList<FilterCategories>()
    private lateinit var myListAdapter: FilterListAdapter
    private var indicatorview: IndicatorView? = null

    private var searchView: SearchView? = null

    private lateinit var clearFilterButton: Button
    private lateinit var applyFilterButton: Button
    lateinit var databaseHelper: DatabaseHelper

    //selected filter categories
    lateinit var selectedFilterCategories: ArrayList<FilterCategories>
    lateinit var filteredCategoriesStr: String
    private lateinit var scannedEmailID: String

    override fun onCreate(savedInstanceState: Bundle?) {
        selectedFilterCategories  = ArrayList<FilterCategories>()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_filter)
        // Both extras must be present, since casting a missing (null) extra to String throws.
        scannedEmailID = intent.getStringExtra("email_id") as String
        filteredCategoriesStr = intent.getStringExtra("categories") as String
        myListAdapter = FilterListAdapter(this, filterCategoriesArray, this)
        val listSavedItems = findViewById<ListView>(R.id.filter_categories_list)
        listSavedItems.adapter = myListAdapter
        Reachability().updateNavigateEvent("FilterScreenLoad","FilterScreen")

        supportActionBar?.apply {
            this.setDisplayHomeAsUpEnabled(true)
        }
        supportActionBar?.setTitle("Filter")
        indicatorview = findViewById(R.id.indicatorView)
        // The indicator stays up until onProductCategoriesLoaded dismisses it, which happens only
        // when a fetch is started.
        indicatorview!!.setIndicatorLabel("We are fetching categories")
        indicatorview!!.show()

        databaseHelper = DatabaseHelper(this)



        //clear filter
        clearFilterButton = findViewById(R.id.clear_filter_button)
        clearFilterButton.setOnClickListener {
            if (selectedFilterCategories.isNotEmpty()){
                val selectedCategoriesSize = selectedFilterCategories.size
                // Items are matched by name, not by identity, against the full list before the
                // selection is emptied.
                for (clearItem in 0 until selectedCategoriesSize) {
                    val mainCatCount = filterCategoriesArray.size
                    for (item in 0 until mainCatCount) {
                        if (selectedFilterCategories.get(clearItem).categoryName == filterCategoriesArray.get(item).categoryName)
                        {
                            filterCategoriesArray.get(item).isChecked = false
                            break
                        }
                    }
                }
                    selectedFilterCategories.clear()
            }

            myListAdapter.notifyDataSetChanged()
            myListAdapter.notifyDataSetInvalidated()
        }

        //apply filter
        applyFilterButton = findViewById(R.id.apply_filter_button)
        // Stays empty when nothing is selected, so the caller then receives an empty string.
        var valueString = ""
        applyFilterButton.setOnClickListener {
            if (selectedFilterCategories.isNotEmpty()){
                // joinToString uses ", " by default, so Shoes and Bags become "Shoes, Bags", the
                // same separator the load callback splits on.
                valueString = selectedFilterCategories.joinToString { select -> select.categoryName.toString() }
                Reachability().updateActionEvent("Filter_Items","Filter_Items")
            }

            val returnIntent = Intent()
            returnIntent.putExtra("CATEGORIES",valueString)
            setResult(Activity.RESULT_OK, returnIntent);
            finish()
        }

        //fetch categories to filter from server
        val serverurl = databaseHelper.serverUrls.productcategories

        // With no configured URL, no request is made and the indicator is left showing.
        if (serverurl !=null){
            getProductCategoriestoFilterFromServer(scannedEmailID,this, serverurl)
        }
    }

    override fun onProductCategoriesLoaded(filterCategories: ArrayList<FilterCategories>?) {
        indicatorview!!.dismiss()
        if (filterCategories!=null){
            // Adding to the shared list is what makes the rows appear. The same objects are then
            // checked below, so the adapter sees those flags too.
            filterCategoriesArray.addAll(filterCategories)
            println("my products $filterCategoriesArray")
            println("my filter string $filteredCategoriesStr")
            if (filteredCategoriesStr.isNotEmpty())
            {
                // For example, "Shoes, Bags" becomes [Shoes, Bags]. Each name checks and selects
                // the first category with exactly that name, and names not in the fetched list are
                // ignored.
                val myArray = filteredCategoriesStr.split(", ")
                for (item  in myArray.indices){
                    var myCount = filterCategories.size
                    for (itemA in 0 until myCount) {
                            if (myArray.get(item) == filterCategories.get(itemA).categoryName) {
                                filterCategories.get(itemA).isChecked = true
                                selectedFilterCategories.add(filterCategories.get(itemA))
                                break
                            }
                    }
                }
            }
            myListAdapter.notifyDataSetChanged()
            myListAdapter.notifyDataSetInvalidated()
        }
    }

    override fun selectedCategories(selectedList: ArrayList<FilterCategories>) {
        // Takes the adapter's list object itself, so a later clear acts on that list.
        selectedFilterCategories = selectedList
    }

    override fun onDestroy() {
        println("i am calling saved items destroy")
        super.onDestroy()
        //cancel indicator view
        indicatorview = null
        databaseHelper.close()
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}
