/*
 * Shows the saved-products screen. onCreate sets the storelist layout, opens a DatabaseHelper
 * bound to this activity, asks it to read all saved products from local data and records a
 * navigation event for the screen load. onItemClick opens FilterProductActivity for a chosen
 * product and passes its id as the "productId" extra.
 */
package com.melriro.heyq.SavedProducts

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.melriro.heyq.API.Products
import com.melriro.heyq.Database.DatabaseHelper
import com.melriro.heyq.Filter.FilterProductActivity
import com.melriro.heyq.GlobalClasses.Reachability
import com.melriro.heyq.R

class SavedProductsListActivity : AppCompatActivity() {
    //Data Declarations

    lateinit var databaseHelper: DatabaseHelper
    val productsAr = ArrayList<Products>()
    private var myListAdapter : SavedProductListAdapter? = null
    /// Instance methods

    protected  override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.storelist)
        // databaseHelper is lateinit, so it must be assigned here before any call that touches it
        // runs.
        databaseHelper = DatabaseHelper(this)
        val reachability = Reachability()
        databaseHelper.readAllSavedProductsInLocalData()
        reachability.updateNavigateEvent( "SavedItemsScreenLoad", "SavedProductsListActivity" )

    }




    private fun readProductsFromDatabase() {
        val prodAr = databaseHelper.readProducts()
        for(i in 0 until prodAr.size) {
            println("Product read "+prodAr[i].userBo?.address+" "+prodAr[i].productId+" "+prodAr[i].saveStoreRecord
                    +" "+prodAr[i].product_Name+" "+prodAr[i].categoryName+" "+prodAr[i].couponCode)
        }
    }



    fun onItemClick(product: Products) {
        //Navigate to new screen with product details
        val productId = product.productId
        // The receiving activity must read the id under the same "productId" key.
        val intent = Intent(this, FilterProductActivity::class.java)
        intent.putExtra("productId", productId)
        startActivity(intent)
    }
}
