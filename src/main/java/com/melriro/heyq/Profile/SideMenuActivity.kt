package com.melriro.heyq.Profile

/**
 * Top-level var: one process-wide value that starts empty on every process start.
 */
var versionCheck = ""
