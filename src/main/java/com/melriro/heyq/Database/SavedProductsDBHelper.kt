/*
 * Keeps a separate SQLite database of product ids, each with a saved flag, in one table.
 * insertSavedProduct goes through updateSavedProduct first and inserts only when no row matched,
 * so each product id has at most one row written through this class; the read methods return the
 * stored ids.
 */
package com.melriro.heyq.Database

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

const val SAVED_PRODUCTS_DATABASE_NAME = "SAVED_PRODUCTS_DB"
const val SAVED_PRODUCTS_VERSION = 1

class SavedProductsDBHelper(context: Context):
    SQLiteOpenHelper(context, SAVED_PRODUCTS_DATABASE_NAME, null, SAVED_PRODUCTS_VERSION){
    private val savedProductTable = "SavedProductsTable"
    private val colId = "_id"
    private val colProductId = "productId"
    private val colissaved = "is_saved"

    override fun onCreate(db: SQLiteDatabase?) {

        val createProductsTableQuery = "CREATE TABLE $savedProductTable ("+
                "$colId INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "$colissaved TEXT, " +
                "$colProductId TEXT)"
        db?.execSQL(createProductsTableQuery)

    }

    /**
     * The CREATE in onCreate has no IF NOT EXISTS, so once SAVED_PRODUCTS_VERSION is raised this
     * call runs it against an installed database whose table already exists, and SQLite rejects
     * it.
     */
    override fun onUpgrade(db: SQLiteDatabase?, p1: Int, p2: Int) {

        onCreate(db)
    }
    // Updates the existing row for the product, or inserts a new one if none matched.
    fun insertSavedProduct(id: String?, is_saved: String): Boolean {
        // id must be non-null: it is the update's selection argument, and SQLiteDatabase rejects a
        // null one before any insert is tried.
        if(updateSavedProduct(id, is_saved)) {
            return true
        }
        val values = ContentValues()
        values.put(colProductId, id)
        values.put(colissaved, is_saved)
        val db = this.writableDatabase
        val result = db.insert(savedProductTable, null, values)
        // insert returns -1 on failure, so false here means no row was written.
        return result > -1
    }

    private fun updateSavedProduct(id: String?, is_saved: String?): Boolean {
        val values = ContentValues()
        values.put(colProductId, id)
        values.put(colissaved, is_saved)
        val db = this.writableDatabase
        val selections = arrayOf(id)
        val result = db.update(savedProductTable, values, "$colProductId=?", selections)
        return result >= 1
    }

    /**
     * Returns every stored productId whatever its is_saved value, so a product stored with "no" is
     * still listed; the order is whatever SQLite returns.
     */
    fun readSavedProductIds(): ArrayList<String> {
        val db = readableDatabase
        val cursor = db.query(savedProductTable, null, null, null, null, null, null)
        val records : ArrayList<String> = ArrayList()
        if(cursor.moveToFirst()) {
            do{
                val id = cursor.getString(cursor.getColumnIndex(colProductId))
                records.add(id)
            }while (cursor.moveToNext())
        }
        cursor.close()
        return records
    }

    /**
     * Works as a presence check: returns the id itself when a row exists, otherwise null; the
     * is_saved value is not read.
     */
    fun readSavedProductById(id: String): String? {
        val db = readableDatabase
        val cursor = db.query(savedProductTable, null, "$colProductId=?", arrayOf(id),null, null, null)
        var productId: String? = null
        if(cursor.moveToFirst()) {
            productId = cursor.getString(cursor.getColumnIndex(colProductId))

        }
        cursor.close()
        return productId
    }
}
