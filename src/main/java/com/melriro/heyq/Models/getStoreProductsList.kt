/*
 * Carries the current time and date, a record count, an email address and dbid, all as strings.
 */
package com.melriro.heyq.Models

data class getStoreProductsList(val currenttime:String,val currentdate:String,val numberofrecords:String,val emailaddress:String,val  dbid:String);
