package com.melriro.heyq.CountryCode

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.ListView
import android.widget.SearchView
import androidx.appcompat.app.AppCompatActivity
import com.melriro.heyq.GlobalClasses.Reachability
import com.melriro.heyq.R
import com.melriro.heyq.country.Country
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Collections
import java.util.HashMap

/**
 * Shows the country list. Leaving the screen returns the chosen name and code as the activity
 * result.
 */
class CountryCodesActivity: AppCompatActivity() {
    private lateinit var countryCodesTbale : ListView
    /**
     * Both stay empty until a row is tapped, so backing out without a choice returns empty
     * strings.
     */
    var codeToLogin = ""  // global variables for returning the country chosen
    var codeToLoginInt = ""
    private lateinit var searchView: SearchView

    override fun onCreate(savedInstanceState: Bundle?) {
        Log.i("Hello here i am", "in country code click page")
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_countrycodes)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle("Country Codes")
        Reachability().updateNavigateEvent("CountryCodesScreenLoad",  "CountryCodesActivity")

        this.createTableView()

    }

    fun createTableView(){
        // making the table from file
        val jsonData = getJsonDataFromAsset(applicationContext, "ContriesList.json")
        if(jsonData != null) { Log.i("data", jsonData)}
        val Obj = Gson()
        val countryType = object : TypeToken<List<Country>>() {}.type
        var countriesCodes: List<Country> = Obj.fromJson(jsonData, countryType)
           countriesCodes.forEachIndexed{ idx, country -> Log.i("data", "> Item $idx:\n$country") }

        // finding the views
        this.countryCodesTbale = findViewById(R.id.countrycodes_list)

        // getting the lists of codes and names from json file
        var namesList = ArrayList<String>()
        var codeList = ArrayList<String>()
        //  lowercasing the names, in order to be able to search by both cases of the strings
        var i = 0
        while (i < countriesCodes.indices.count()) {
            // Lowercased so the adapter's filter can compare without case. The adapter capitalizes
            // for display.
            namesList.add(countriesCodes[i].name.toLowerCase())
            codeList.add(countriesCodes[i].phoneCode)
            i ++
        }

        val uniqueNames  = Collections.unmodifiableList(namesList)

        System.out.println(uniqueNames)
        // A fresh mutable copy, because the adapter clears and refills this list when filtering.
        var nameList = ArrayList<String>(uniqueNames)
        //  List of name/code maps, so a searched country name keeps its code
        var dictArray = ArrayList<HashMap<String, String>>()
        val dict = HashMap<String, String>()
        i = 0
        // Map i pairs nameList[i] with codeList[i], so the pair stays together after filtering.
        while (i < nameList.indices.count()) {
            var dict = HashMap<String, String>()
            dict["name"] = nameList[i]
            dict["code"] = codeList[i]
            dictArray.add(dict)
            i ++
        }

        val adapter = CountriesListAdapter(this, nameList, dictArray)
        countryCodesTbale.adapter = adapter

        countryCodesTbale.onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(adapter: AdapterView<*>, v: View?, position: Int, id: Long) {
                Log.i("Hello here in click", codeList[position])
                // nameList and dictArray are the adapter's filtered lists, so position matches the
                // row on screen; the name handed back is the list's own (not the lowercased one).
                codeToLogin = countriesCodes.first { it.name.toLowerCase() == nameList[position] }.name
                codeToLoginInt = dictArray[position]["code"].toString()
                // Returns the result as soon as a row is picked.
                onBackPressed()

            }
        }

        // handling the searching

        searchView = findViewById(R.id.searchbar) as SearchView
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener{
            override fun onQueryTextSubmit(p0: String?): Boolean {
               // False leaves submit to SearchView's default. Filtering already happens on every
               // change.
               return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // Runs on every keystroke. Clearing the text restores the whole list.
                adapter.filter(newText)
                return true
            }
        })
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * The result is always RESULT_OK, with the two country extras set even when they are empty.
     */
    override fun onBackPressed() {
        val returnIntent = Intent()
        returnIntent.putExtra("country_code", codeToLogin)
        returnIntent.putExtra("country_code_int", codeToLoginInt)
        setResult(Activity.RESULT_OK, returnIntent)
        finish()
    }



}
