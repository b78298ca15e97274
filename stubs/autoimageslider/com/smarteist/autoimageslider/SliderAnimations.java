// A stand-in for the library com.github.smarteist:autoimageslider, which no registry here serves.
// Only the members the app calls.
package com.smarteist.autoimageslider;

/**
 * Page change animations; SIMPLETRANSFORMATION is the plain slide.
 */
public enum SliderAnimations {
    SIMPLETRANSFORMATION
}
