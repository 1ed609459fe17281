/*
 * Lists whether the app is in the background or foreground.
 */
package ixrevo.com.comutils.enums

enum class AppState {
    BACKGROUND, FOREGROUND
}
