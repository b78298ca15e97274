// A stand-in for the library com.github.smarteist:autoimageslider, which no registry here serves.
// Only the members the app calls.
package com.smarteist.autoimageslider.IndicatorView.animation.type;

/**
 * How the page indicator moves between dots; this stand-in only switches the dot colours.
 */
public enum IndicatorAnimationType {
    WORM
}
