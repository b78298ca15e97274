package com.melriro.heyq.API

/**
 * Reply to the user-validation post; a non-null body means success, no field is read.
 */
class ValidationParams
