/*
 * Single shared Runnable whose run method performs no work.
 */
package com.melriro.heyq.Profile

internal object NewUserRunnable:Runnable {
    override fun run() {
    }
}
