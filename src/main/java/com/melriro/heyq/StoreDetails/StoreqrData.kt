/*
 * Holds one nutrition-facts record that Gson fills from JSON, with one nullable String property
 * for each key named in its @SerializedName annotation. Each nutrient comes as an amount per
 * serving and per package and, apart from calories, as a percentage per serving and per package.
 * No parsing, unit handling or validation happens here, so every value stays text and callers must
 * convert it and handle null themselves.
 */
package com.melriro.heyq.StoreDetails

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every property has an initializer, so the class has a no-argument constructor that Gson can
 * call, and a new instance starts with all fields null; any key absent from the JSON leaves its
 * field null.
 */
class StoreqrData {
    @SerializedName("calcium_per_package")
    @Expose
     var calcium_per_package: String? = null
    @SerializedName("total_sugars_perc_per_serving")
    @Expose
     var total_sugars_perc_per_serving: String? = null
    @SerializedName("iron_perc_per_package")
    @Expose
     var iron_perc_per_package: String? = null
    @SerializedName("dietary_fiber_perc_per_package")
    @Expose
     var dietary_fiber_perc_per_package: String? = null
    @SerializedName("calcium_per_serving")
    @Expose
     var calcium_per_serving: String? = null
    @SerializedName("potassium_per_package")
    @Expose
     var potassium_per_package: String? = null
    /**
     * Keys mix capitalization, e.g. "total_Sugars_per_serving" beside
     * "total_sugars_perc_per_serving", so the JSON must use each spelling exactly as annotated or
     * the field stays null.
     */
    @SerializedName("total_Sugars_per_serving")
    @Expose
     var total_Sugars_per_serving: String? = null
    @SerializedName("total_fat_per_serving")
    @Expose
     var total_fat_per_serving: String? = null
    @SerializedName("dietary_Fiber_per_serving")
    @Expose
     var dietary_Fiber_per_serving: String? = null
    @SerializedName("total_carbo_perc_per_package")
    @Expose
     var total_carbo_perc_per_package: String? = null
    /**
     * This per-package key reads "saturated_Fact" while the per-serving amount uses
     * "saturated_fat_per_serving"; editing either annotation changes which JSON key fills the
     * field.
     */
    @SerializedName("saturated_Fact_per_package")
    @Expose
     var saturated_Fact_per_package: String? = null
    @SerializedName("cholesterol_per_package")
    @Expose
     var cholesterol_per_package: String? = null
    @SerializedName("sodium_perc_per_package")
    @Expose
     var sodium_perc_per_package: String? = null
    @SerializedName("saturated_fact_perc_per_package")
    @Expose
     var saturated_fact_perc_per_package: String? = null
    @SerializedName("total_carbo_per_serving")
    @Expose
     var total_carbo_per_serving: String? = null
    @SerializedName("total_carbo_perc_per_serving")
    @Expose
     var total_carbo_perc_per_serving: String? = null
    @SerializedName("saturated_fat_per_serving")
    @Expose
     var saturated_fat_per_serving: String? = null
    @SerializedName("saturated_fat_perc_per_serving")
    @Expose
     var saturated_fat_perc_per_serving: String? = null
    @SerializedName("sodium_per_serving")
    @Expose
     var sodium_per_serving: String? = null
    @SerializedName("sodium_perc_per_serving")
    @Expose
     var sodium_perc_per_serving: String? = null
    @SerializedName("total_fat_perc_per_serving")
    @Expose
     var total_fat_perc_per_serving: String? = null
    @SerializedName("total_Sugars_per_package")
    @Expose
     var total_Sugars_per_package: String? = null
    @SerializedName("trans_Fat_per_serving")
    @Expose
     var trans_Fat_per_serving: String? = null
    @SerializedName("vitamin_D_per_serving")
    @Expose
     var vitamin_D_per_serving: String? = null
    @SerializedName("total_fat_per_package")
    @Expose
     var total_fat_per_package: String? = null
    @SerializedName("dietary_Fiber_per_package")
    @Expose
     var dietary_Fiber_per_package: String? = null
    @SerializedName("dietary_fiber_perc_per_serving")
    @Expose
     var dietary_fiber_perc_per_serving: String? = null
    @SerializedName("protein_perc_per_package")
    @Expose
     var protein_perc_per_package: String? = null
    @SerializedName("total_fat_perc_per_package")
    @Expose
     var total_fat_perc_per_package: String? = null
    @SerializedName("cholesterol_per_serving")
    @Expose
     var cholesterol_per_serving: String? = null
    @SerializedName("vitamin_D_perc_per_package")
    @Expose
     var vitamin_D_perc_per_package: String? = null
    @SerializedName("protein_per_serving")
    @Expose
     var protein_per_serving: String? = null
    @SerializedName("iron_per_package")
    @Expose
     var iron_per_package: String? = null
    @SerializedName("iron_per_serving")
    @Expose
     var iron_per_serving: String? = null
    @SerializedName("potassium_per_serving")
    @Expose
     var potassium_per_serving: String? = null
    @SerializedName("total_carbo_per_package")
    @Expose
     var total_carbo_per_package: String? = null
    @SerializedName("calcium_perc_per_serving")
    @Expose
     var calcium_perc_per_serving: String? = null
    @SerializedName("protein_perc_per_serving")
    @Expose
     var protein_perc_per_serving: String? = null
    @SerializedName("trans_fat_perc_per_serving")
    @Expose
     var trans_fat_perc_per_serving: String? = null
    @SerializedName("calcium_perc_per_package")
    @Expose
     var calcium_perc_per_package: String? = null
    @SerializedName("sodium_per_package")
    @Expose
     var sodium_per_package: String? = null
    @SerializedName("protein_per_package")
    @Expose
     var protein_per_package: String? = null
    @SerializedName("total_sugars_perc_per_package")
    @Expose
     var total_sugars_perc_per_package: String? = null
    @SerializedName("iron_perc_per_serving")
    @Expose
     var iron_perc_per_serving: String? = null
    @SerializedName("potassium_perc_per_package")
    @Expose
     var potassium_perc_per_package: String? = null
    @SerializedName("cholesterol_perc_per_package")
    @Expose
     var cholesterol_perc_per_package: String? = null
    @SerializedName("trans_fat_perc_per_package")
    @Expose
     var trans_fat_perc_per_package: String? = null
    @SerializedName("potassium_perc_per_serving")
    @Expose
     var potassium_perc_per_serving: String? = null
    /**
     * Unlike the other nutrients, calories have only these two amount fields and no percentage
     * fields.
     */
    @SerializedName("calories_per_package")
    @Expose
     var calories_per_package: String? = null
    @SerializedName("cholesterol_perc_per_serving")
    @Expose
     var cholesterol_perc_per_serving: String? = null
    @SerializedName("vitamin_D_perc_per_serving")
    @Expose
     var vitamin_D_perc_per_serving: String? = null
    @SerializedName("trans_Fat_per_package")
    @Expose
     var trans_Fat_per_package: String? = null
    @SerializedName("vitamin_D_per_package")
    @Expose
     var vitamin_D_per_package: String? = null
    /**
     * Gson matches by key name, not by declaration order, so a new field can go anywhere as long
     * as it carries both annotations.
     */
    @SerializedName("calories_per_serving")
    @Expose
     var calories_per_serving: String? = null
}
