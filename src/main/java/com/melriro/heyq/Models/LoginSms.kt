/*
 * Groups an SMS type, a recipient number and the message text into one value.
 */
package com.melriro.heyq.Models

data class LoginSms(val type:String,val to:String,val message:String);
