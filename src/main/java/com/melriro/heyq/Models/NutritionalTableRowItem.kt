/*
 * Holds one nutrition table row: a title plus per-serving and per-package amounts and percentages.
 */
package com.melriro.heyq.Models

data class NutritionalTableRowItem(val title:String,val perServing:String,val percPerServing:String,val perPackage:String,val percPerPackage:String)
